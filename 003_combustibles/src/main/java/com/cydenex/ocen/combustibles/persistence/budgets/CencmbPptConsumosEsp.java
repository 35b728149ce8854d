/*
 * Maps one row of table CENCMB_PPT_CONSUMOS_ESP to an object and runs its SQL through JDBC. Each
 * column has a value, a null flag and a modified flag. Setters raise the modified flag, and insert
 * and update write only the flagged columns, then clear the flags. OPTIMIST_LOCK works as a
 * version counter: insert starts it at 1, and update and delete both match the object's current
 * value in their WHERE clause, so an object holding an old value makes them throw instead of
 * changing the row. Static finders build SELECTs from caller-supplied WHERE and ORDER BY text and
 * fill objects through loadResultSet.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Clase de manejo de la tabla CENCMB_PPT_CONSUMOS_ESP
 *
 * ClassName: CencmbPptConsumosEsp
 */
public class CencmbPptConsumosEsp {

	/**
	 * Fixed ten-column INSERT used by insertAll; the order of the column list must match the order
	 * in which insertAll binds its ten placeholders, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENCMB_PPT_CONSUMOS_ESP" + "("
			+ "ID_CONSUMOS_ESP" + ","  + "ID_PRESUPUESTO" + ","  + "ID_CFG_UNID_PRESUP" + ","  + "CENTRAL" + ","  + "GRUPO" + ","  + "ID_UNIDAD" + ","  + "N_USUARIO" + ","  + "FEC_HOR_ACT" + ","  + "COD_TERM_EN" + ","  + "OPTIMIST_LOCK" + ")" 
			+ " VALUES" + "(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matches both the key and the version, so a row whose OPTIMIST_LOCK has moved on since this
	 * object was loaded is not deleted and zero rows are affected.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_CONSUMOS_ESP WHERE ID_CONSUMOS_ESP=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_CONSUMOS_ESP WHERE ID_CONSUMOS_ESP=?";

	/**
	 * Each column uses the same three fields: the value, a Null flag that starts true, and a
	 * Modified flag that starts false. A new object therefore reports every column as null, and
	 * insert leaves out every column that no setter has touched, apart from FEC_HOR_ACT and
	 * OPTIMIST_LOCK.
	 */
	private long idConsumosEsp;
	private boolean idConsumosEspNull = true;
	private boolean idConsumosEspModified = false;
	private long idPresupuesto;
	private boolean idPresupuestoNull = true;
	private boolean idPresupuestoModified = false;
	private long idCfgUnidPresup;
	private boolean idCfgUnidPresupNull = true;
	private boolean idCfgUnidPresupModified = false;
	private long central;
	private boolean centralNull = true;
	private boolean centralModified = false;
	private long grupo;
	private boolean grupoNull = true;
	private boolean grupoModified = false;
	private long idUnidad;
	private boolean idUnidadNull = true;
	private boolean idUnidadModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;
	
	
	/**************************************************************/
	/*             Setters and getters of attributes              */
	/**************************************************************/
	
	/**
	 * Obtiene el atributo idConsumosEsp
	 */
	public long getIdConsumosEsp() {
		return idConsumosEsp;
	}
	
	/**
	 * Establece el atributo idConsumosEsp
	 */
	public void setIdConsumosEsp(long _idConsumosEsp) {
		// Any explicit set clears the null flag and marks the column for the next insert or
		// update, even when the value equals the current one.
		idConsumosEsp = _idConsumosEsp;
		idConsumosEspModified = true;
		idConsumosEspNull = false;
	}

	/**
	 * Coloca el atributo idConsumosEsp a NULL
	 */	
	public void setNullIdConsumosEsp() {
		// The primitive is zeroed, but the null flag is what insert, update and copy check, so
		// they write SQL NULL here rather than 0.
		idConsumosEsp = 0;
		idConsumosEspModified = true;
		idConsumosEspNull = true;
	}

	/**
	 * Calcula la suma de la columna idConsumosEsp para un criterio dado
	 */	
	public static double sumIdConsumosEsp(Connection _connection, String _where) throws SQLException {
		// _where is raw SQL condition text passed through to sumByCriteria; null or blank sums
		// over the whole table.
		return sumByCriteria(_connection, _where, "ID_CONSUMOS_ESP");
	}
	
	/**
	 * Indica si idConsumosEsp es NULL o no
	 * @return <code>true</code> indica que idConsumosEsp es NULL.
	 */
	public boolean isNullIdConsumosEsp() {
		return idConsumosEspNull;
	}
	
	/**
	 * Obtiene el atributo idPresupuesto
	 */
	public long getIdPresupuesto() {
		return idPresupuesto;
	}
	
	/**
	 * Establece el atributo idPresupuesto
	 */
	public void setIdPresupuesto(long _idPresupuesto) {
		idPresupuesto = _idPresupuesto;
		idPresupuestoModified = true;
		idPresupuestoNull = false;
	}

	/**
	 * Coloca el atributo idPresupuesto a NULL
	 */	
	public void setNullIdPresupuesto() {
		idPresupuesto = 0;
		idPresupuestoModified = true;
		idPresupuestoNull = true;
	}

	/**
	 * Calcula la suma de la columna idPresupuesto para un criterio dado
	 */	
	public static double sumIdPresupuesto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PRESUPUESTO");
	}
	
	/**
	 * Indica si idPresupuesto es NULL o no
	 * @return <code>true</code> indica que idPresupuesto es NULL.
	 */
	public boolean isNullIdPresupuesto() {
		return idPresupuestoNull;
	}
	
	/**
	 * Obtiene el atributo idCfgUnidPresup
	 */
	public long getIdCfgUnidPresup() {
		return idCfgUnidPresup;
	}
	
	/**
	 * Establece el atributo idCfgUnidPresup
	 */
	public void setIdCfgUnidPresup(long _idCfgUnidPresup) {
		idCfgUnidPresup = _idCfgUnidPresup;
		idCfgUnidPresupModified = true;
		idCfgUnidPresupNull = false;
	}

	/**
	 * Coloca el atributo idCfgUnidPresup a NULL
	 */	
	public void setNullIdCfgUnidPresup() {
		idCfgUnidPresup = 0;
		idCfgUnidPresupModified = true;
		idCfgUnidPresupNull = true;
	}

	/**
	 * Calcula la suma de la columna idCfgUnidPresup para un criterio dado
	 */	
	public static double sumIdCfgUnidPresup(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CFG_UNID_PRESUP");
	}
	
	/**
	 * Indica si idCfgUnidPresup es NULL o no
	 * @return <code>true</code> indica que idCfgUnidPresup es NULL.
	 */
	public boolean isNullIdCfgUnidPresup() {
		return idCfgUnidPresupNull;
	}
	
	/**
	 * Obtiene el atributo central
	 */
	public long getCentral() {
		return central;
	}
	
	/**
	 * Establece el atributo central
	 */
	public void setCentral(long _central) {
		central = _central;
		centralModified = true;
		centralNull = false;
	}

	/**
	 * Coloca el atributo central a NULL
	 */	
	public void setNullCentral() {
		central = 0;
		centralModified = true;
		centralNull = true;
	}

	/**
	 * Calcula la suma de la columna central para un criterio dado
	 */	
	public static double sumCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CENTRAL");
	}
	
	/**
	 * Indica si central es NULL o no
	 * @return <code>true</code> indica que central es NULL.
	 */
	public boolean isNullCentral() {
		return centralNull;
	}
	
	/**
	 * Obtiene el atributo grupo
	 */
	public long getGrupo() {
		return grupo;
	}
	
	/**
	 * Establece el atributo grupo
	 */
	public void setGrupo(long _grupo) {
		grupo = _grupo;
		grupoModified = true;
		grupoNull = false;
	}

	/**
	 * Coloca el atributo grupo a NULL
	 */	
	public void setNullGrupo() {
		grupo = 0;
		grupoModified = true;
		grupoNull = true;
	}

	/**
	 * Calcula la suma de la columna grupo para un criterio dado
	 */	
	public static double sumGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "GRUPO");
	}
	
	/**
	 * Indica si grupo es NULL o no
	 * @return <code>true</code> indica que grupo es NULL.
	 */
	public boolean isNullGrupo() {
		return grupoNull;
	}
	
	/**
	 * Obtiene el atributo idUnidad
	 */
	public long getIdUnidad() {
		return idUnidad;
	}
	
	/**
	 * Establece el atributo idUnidad
	 */
	public void setIdUnidad(long _idUnidad) {
		idUnidad = _idUnidad;
		idUnidadModified = true;
		idUnidadNull = false;
	}

	/**
	 * Coloca el atributo idUnidad a NULL
	 */	
	public void setNullIdUnidad() {
		idUnidad = 0;
		idUnidadModified = true;
		idUnidadNull = true;
	}

	/**
	 * Calcula la suma de la columna idUnidad para un criterio dado
	 */	
	public static double sumIdUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_UNIDAD");
	}
	
	/**
	 * Indica si idUnidad es NULL o no
	 * @return <code>true</code> indica que idUnidad es NULL.
	 */
	public boolean isNullIdUnidad() {
		return idUnidadNull;
	}
	
	/**
	 * Obtiene el atributo nUsuario
	 */
	public long getNUsuario() {
		return nUsuario;
	}
	
	/**
	 * Establece el atributo nUsuario
	 */
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Coloca el atributo nUsuario a NULL
	 */	
	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Calcula la suma de la columna nUsuario para un criterio dado
	 */	
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	
	/**
	 * Indica si nUsuario es NULL o no
	 * @return <code>true</code> indica que nUsuario es NULL.
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}
	
	/**
	 * Obtiene el atributo fecHorAct
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}
	
	/**
	 * Establece el atributo fecHorAct
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// Passing null here acts like setNullFecHorAct: the flag follows the argument, so the
		// column is written as SQL NULL.
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Establece el atributo fecHorAct
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Coloca el atributo fecHorAct a NULL
	 */	
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	
	/**
	 * Indica si fecHorAct es NULL o no
	 * @return <code>true</code> indica que fecHorAct es NULL.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	
	/**
	 * Obtiene el atributo optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * Establece el atributo optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Coloca el atributo optimistLock a NULL
	 */	
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Calcula la suma de la columna optimistLock para un criterio dado
	 */	
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
	 * Indica si optimistLock es NULL o no
	 * @return <code>true</code> indica que optimistLock es NULL.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	/**
	 * Obtiene el atributo codTermEn
	 */
	public String getCodTermEn() {
		// Returns "" both for a missing value and for the literal text "null", so callers cannot
		// tell these apart from an empty code; isNullCodTermEn reports only the real null state.
		if(codTermEn == null) return "";
		if(codTermEn.equals("null")) return "";
		return codTermEn;
	}
	
	/**
	 * Establece el atributo codTermEn
	 */
	public void setCodTermEn(String _codTermEn) {
		codTermEn = _codTermEn;
		codTermEnModified = true;
		codTermEnNull = (codTermEn == null);
	}

	/**
	 * Coloca el atributo codTermEn a NULL
	 */	
	public void setNullCodTermEn() {
		codTermEn = null;
		codTermEnModified = true;
		codTermEnNull = true;
	}
	
	/**
	 * Indica si codTermEn es NULL o no
	 * @return <code>true</code> indica que codTermEn es NULL.
	 */
	public boolean isNullCodTermEn() {
		return codTermEnNull;
	}
	
	/**
	 * Crea una copia de este objeto
	 * @return Objeto copiado
	 */
	public CencmbPptConsumosEsp copy() {
		CencmbPptConsumosEsp newObj = new CencmbPptConsumosEsp();
		// Every attribute is passed through a setter or setNull, so the copy has all modified
		// flags raised whatever the source flags were, and an insert of the copy writes every
		// column. codTermEn is read through getCodTermEn, so a source text of "null" arrives in
		// the copy as "".
		if (idConsumosEspNull) 
			newObj.setNullIdConsumosEsp(); 
		else 
			newObj.setIdConsumosEsp(getIdConsumosEsp());
		if (idPresupuestoNull) 
			newObj.setNullIdPresupuesto(); 
		else 
			newObj.setIdPresupuesto(getIdPresupuesto());
		if (idCfgUnidPresupNull) 
			newObj.setNullIdCfgUnidPresup(); 
		else 
			newObj.setIdCfgUnidPresup(getIdCfgUnidPresup());
		if (centralNull) 
			newObj.setNullCentral(); 
		else 
			newObj.setCentral(getCentral());
		if (grupoNull) 
			newObj.setNullGrupo(); 
		else 
			newObj.setGrupo(getGrupo());
		if (idUnidadNull) 
			newObj.setNullIdUnidad(); 
		else 
			newObj.setIdUnidad(getIdUnidad());
		if (nUsuarioNull) 
			newObj.setNullNUsuario(); 
		else 
			newObj.setNUsuario(getNUsuario());
		if (fecHorActNull) 
			newObj.setNullFecHorAct(); 
		else 
			newObj.setFecHorAct(getFecHorAct());
		if (optimistLockNull) 
			newObj.setNullOptimistLock(); 
		else 
			newObj.setOptimistLock(getOptimistLock());
		if (codTermEnNull) 
			newObj.setNullCodTermEn(); 
		else 
			newObj.setCodTermEn(getCodTermEn());
		return newObj;
	}
	/**
	 * Restablece los indicadores de atributos modificados
	 */	
	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll, update or loadResultSet, so the next update
		// writes only the columns changed since then.
		idConsumosEspModified = false;
		idPresupuestoModified = false;
		idCfgUnidPresupModified = false;
		centralModified = false;
		grupoModified = false;
		idUnidadModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codTermEnModified = false;

	}
	
	/**
	 * Establece los indicadores de atributos modificados
	 */	
	protected void setModifiedFlags() {
		// Used after delete so that inserting the same object again writes every column, including
		// those held as null.
		idConsumosEspModified = true;
		idPresupuestoModified = true;
		idCfgUnidPresupModified = true;
		centralModified = true;
		grupoModified = true;
		idUnidadModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codTermEnModified = true;

	}
	
	/**************************************************************/
	/*                Sentencias de acceso a datos                */
	/**************************************************************/
	
	public boolean insert(Connection _connection) throws SQLException {
		// Builds the column list and the placeholder list side by side; the initial capacities
		// only size the buffers and do not limit the statement.
		StringBuffer strColumns = new StringBuffer(142);
		StringBuffer strValues = new StringBuffer(30);
		// Holds a space before the first column and a comma after it. For example, with only
		// idPresupuesto set, the column list becomes `
		// "ID_PRESUPUESTO","FEC_HOR_ACT","OPTIMIST_LOCK"` and the values become ` ?,?,?`.
		char cFirstTime = ' ';

		// A FEC_HOR_ACT not set by the caller is stamped with the current time. This also raises
		// fecHorActModified, so the column is always part of the INSERT.
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		// Columns are appended in a fixed order. The binding loop below must test the same flags
		// in the same order, or values would land in the wrong placeholders.
		if (idConsumosEspModified) {
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("ID_CONSUMOS_ESP");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (idPresupuestoModified) {
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("ID_PRESUPUESTO");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (idCfgUnidPresupModified) {
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("ID_CFG_UNID_PRESUP");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (centralModified) {
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("CENTRAL");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (grupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("GRUPO");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (idUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("ID_UNIDAD");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("N_USUARIO");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("FEC_HOR_ACT");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (codTermEnModified) {
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("COD_TERM_EN");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
			// OPTIMIST_LOCK is appended without a flag check, so it is always the last column and
			// the last placeholder.
			strColumns.append(cFirstTime);
			strColumns.append("\"");
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append("\"");
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO " + "CENCMB_PPT_CONSUMOS_ESP" + "(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Placeholder positions start at 1 and advance only for the columns that were appended
		// above.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idConsumosEspModified) {
				if (idConsumosEspNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idConsumosEsp);
				}
				iIndex++;
			}
			if (idPresupuestoModified) {
				if (idPresupuestoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPresupuesto);
				}
				iIndex++;
			}
			if (idCfgUnidPresupModified) {
				if (idCfgUnidPresupNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCfgUnidPresup);
				}
				iIndex++;
			}
			if (centralModified) {
				if (centralNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, central);
				}
				iIndex++;
			}
			if (grupoModified) {
				if (grupoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, grupo);
				}
				iIndex++;
			}
			if (idUnidadModified) {
				if (idUnidadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idUnidad);
				}
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// The date is bound as a Timestamp built from the same milliseconds, so the
					// time of day reaches the driver rather than a date-only value.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codTermEnModified) {
				if (codTermEnNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTermEn);
				}
				iIndex++;
			}

			// A new row always starts at version 1. The object is set to the same value so that a
			// following update or delete matches the stored row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}

		}

		// Clearing the flags here means a later update on this object sends only the columns
		// changed after the insert.
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes all ten columns, sending SQL NULL for each attribute whose null flag is set, whatever
	 * the modified flags say. FEC_HOR_ACT is not stamped here, so an attribute left unset is
	 * stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		
		PreparedStatement ps = null;
		int iIndex = 1;
		try {

			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idConsumosEspNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idConsumosEsp);
			}
			iIndex++;

			if (idPresupuestoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idPresupuesto);
			}
			iIndex++;

			if (idCfgUnidPresupNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCfgUnidPresup);
			}
			iIndex++;

			if (centralNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, central);
			}
			iIndex++;

			if (grupoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, grupo);
			}
			iIndex++;

			if (idUnidadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idUnidad);
			}
			iIndex++;

			if (nUsuarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;

			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if (codTermEnNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTermEn);
			}
			iIndex++;

			// The tenth placeholder is OPTIMIST_LOCK, which starts at 1 exactly as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}

		}

		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Returns true both when a row was changed and when no column was flagged. It throws
	 * GcgcCorruptedRegisterException when the key and version no longer match any row.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(162);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// Stamping the time raises fecHorActModified, so hasColumnToUpdate always ends up true and
		// the UPDATE below always runs.
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

			// A changed ID_CONSUMOS_ESP is included in SET, but the WHERE clause binds the same
			// field, so the row is looked up by the new value.
			if (idConsumosEspModified) {
				strSet.append(cFirstTime);
				strSet.append("ID_CONSUMOS_ESP");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (idPresupuestoModified) {
				strSet.append(cFirstTime);
				strSet.append("ID_PRESUPUESTO");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (idCfgUnidPresupModified) {
				strSet.append(cFirstTime);
				strSet.append("ID_CFG_UNID_PRESUP");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (centralModified) {
				strSet.append(cFirstTime);
				strSet.append("CENTRAL");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (grupoModified) {
				strSet.append(cFirstTime);
				strSet.append("GRUPO");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (idUnidadModified) {
				strSet.append(cFirstTime);
				strSet.append("ID_UNIDAD");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (nUsuarioModified) {
				strSet.append(cFirstTime);
				strSet.append("N_USUARIO");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (fecHorActModified) {
				strSet.append(cFirstTime);
				strSet.append("FEC_HOR_ACT");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (codTermEnModified) {
				strSet.append(cFirstTime);
				strSet.append("COD_TERM_EN");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

		// OPTIMIST_LOCK is always the last SET column. It needs no flag because its next value is
		// computed here rather than taken from the setter.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(79 + strSet.length());
			strSentence.append("UPDATE " + "CENCMB_PPT_CONSUMOS_ESP" + " SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CONSUMOS_ESP=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idConsumosEspModified) {
					if (idConsumosEspNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idConsumosEsp);
					}
					iIndex++;
				}
				if (idPresupuestoModified) {
					if (idPresupuestoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idPresupuesto);
					}
					iIndex++;
				}
				if (idCfgUnidPresupModified) {
					if (idCfgUnidPresupNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCfgUnidPresup);
					}
					iIndex++;
				}
				if (centralModified) {
					if (centralNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, central);
					}
					iIndex++;
				}
				if (grupoModified) {
					if (grupoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, grupo);
					}
					iIndex++;
				}
				if (idUnidadModified) {
					if (idUnidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idUnidad);
					}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codTermEnModified) {
					if (codTermEnNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTermEn);
					}
					iIndex++;
				}

				// El bloqueo optimista va de 1 a 99 y vuelve a empezar
				if (optimistLock < 99) {
					// Example: a stored version of 42 becomes 43; 99 wraps back to 1. A null
					// version, held as 0, also becomes 1.
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE placeholders take the key and the version as they are before the
				// update; the new version appears only in SET.
				psUpdate.setLong(iIndex, idConsumosEsp);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means the key is gone or another writer has already moved the version.
				// The object keeps its old version and its flags, so nothing local claims success.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_PPT_CONSUMOS_ESP");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}

			}

			// The new version is stored only after the row was updated, then the flags are
			// cleared; this also clears the modified flag that setOptimistLock raised.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		
		}
		return true;
	}
	
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			// Binds the key and the version the object currently holds. After a successful update
			// these are the new values, so the delete matches.
			ps.setLong(iIndex, idConsumosEsp);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_PPT_CONSUMOS_ESP");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// The object is left marked as fully modified, so a following insert recreates every
		// column.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Returns null when no row has the given key, so callers must check for null before use.
	 */
	public static CencmbPptConsumosEsp read(Connection _connection, long _idConsumosEsp) throws SQLException {
		CencmbPptConsumosEsp refCencmbPptConsumosEsp = new CencmbPptConsumosEsp();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idConsumosEsp);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbPptConsumosEsp.loadResultSet(rs);
		} else {
			refCencmbPptConsumosEsp = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
		return refCencmbPptConsumosEsp;
	}
	
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each getLong is followed at once by wasNull, because wasNull refers only to the most
		// recent getter call. A SQL NULL gives value 0 with the null flag set.
		idConsumosEsp = _rs.getLong("ID_CONSUMOS_ESP");
	    idConsumosEspNull = _rs.wasNull();
		idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
	    idPresupuestoNull = _rs.wasNull();
		idCfgUnidPresup = _rs.getLong("ID_CFG_UNID_PRESUP");
	    idCfgUnidPresupNull = _rs.wasNull();
		central = _rs.getLong("CENTRAL");
	    centralNull = _rs.wasNull();
		grupo = _rs.getLong("GRUPO");
	    grupoNull = _rs.wasNull();
		idUnidad = _rs.getLong("ID_UNIDAD");
	    idUnidadNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
	    nUsuarioNull = _rs.wasNull();
		// FEC_HOR_ACT is read twice. When it is not null, wasNull below refers to the second
		// getDate call, which returns the same column.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new java.sql.Date( _rs.getDate( "FEC_HOR_ACT" ).getTime() );
		} else {
			fecHorAct = null;
		}
	    fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
	    optimistLockNull = _rs.wasNull();
		codTermEn = _rs.getString("COD_TERM_EN");
	    codTermEnNull = _rs.wasNull();
		// A freshly loaded object counts as unchanged, so an update right after loading sends only
		// OPTIMIST_LOCK and the FEC_HOR_ACT stamp.
		resetModifiedFlags();
	}
	
	/**
	 * _where and _sort are raw SQL fragments appended as given; each is skipped when it is null or
	 * blank. For example, "ID_PRESUPUESTO=5" and "GRUPO" give "SELECT * FROM
	 * CENCMB_PPT_CONSUMOS_ESP WHERE ID_PRESUPUESTO=5  ORDER BY GRUPO ".
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		
		String query = "SELECT * FROM CENCMB_PPT_CONSUMOS_ESP ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Every matching row is loaded into memory before returning; an empty result gives an
		// empty Vector, not null.
		Vector myCencmbPptConsumosEspes = new Vector();
		while (ls_rs.next()) {
			CencmbPptConsumosEsp myCencmbPptConsumosEsp = new CencmbPptConsumosEsp();
			myCencmbPptConsumosEsp.loadResultSet(ls_rs);
			myCencmbPptConsumosEspes.addElement(myCencmbPptConsumosEsp);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPptConsumosEspes;
	}
	
	
	/**************************************************************/
	/*                 Clase para los iteradores                  */
	/**************************************************************/
	
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * ne holds whether rs currently sits on an unread row, so hasNext needs no database call.
		 */
		ResultSet rs;
	    boolean ne;

	    public SQLIterator(ResultSet _rs) throws SQLException {
	    	rs = _rs;
	    	// Reads one row ahead at construction, so an empty result makes hasNext false from the
	    	// start.
	    	ne = rs.next();
	    }

	    @Override
	    public boolean hasNext() throws SQLException {
	    	return ne;
	    }
    
	    @Override
	    public Object next() throws SQLException {
	    	if (hasNext()) {
	    		CencmbPptConsumosEsp myCencmbPptConsumosEsp = new CencmbPptConsumosEsp();
	    		myCencmbPptConsumosEsp.loadResultSet(rs);
		    	// Advances only after the current row has been copied into the new object, which
		    	// keeps ne one row ahead.
		    	ne = rs.next();
		    	return myCencmbPptConsumosEsp;
	    	} else {
	    		throw new NoSuchElementException();
	    	}
	    }
		@Override
		public void close()	throws SQLException {
			// Closes the Statement that searchIterator created as well as the ResultSet; the
			// caller must call close because nothing else releases them.
			rs.getStatement().close();
			rs.close();
		}
	}
	
	/**
	 * Builds the same query text as search but streams rows through SQLIterator instead of loading
	 * them all; the Statement stays open until the iterator is closed.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		
		String query = "SELECT * FROM CENCMB_PPT_CONSUMOS_ESP ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbPptConsumosEspes = new SQLIterator(ls_rs);
		return itCencmbPptConsumosEspes;
	}
	

	/**
	 * COUNT(*) always yields exactly one row, even for an empty table, so next is called without
	 * checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		
		String query = "SELECT COUNT(*)" + " AS RECORD_COUNT" + " FROM CENCMB_PPT_CONSUMOS_ESP ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * _columnName is placed into the SQL text as given; the public sum methods pass fixed column
	 * names. SUM over no rows is SQL NULL, which getDouble returns as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CONSUMOS_ESP ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
	 * Result types are normalised: BigDecimal becomes Double and Timestamp becomes java.sql.Date,
	 * while other types pass through. The result is null when no row comes back or the aggregate
	 * is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CONSUMOS_ESP ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if( obj_result instanceof java.math.BigDecimal ){
				obj_result = new Double((( java.math.BigDecimal) obj_result).doubleValue());	
			}else if( obj_result instanceof java.sql.Timestamp ){
				obj_result = new java.sql.Date(((java.sql.Timestamp )obj_result).getTime());	
			}
		}		 
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName is used as raw SQL text, so it must name a column of this table; the result type
	 * depends on that column, as normalised by functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException {
	
		// Takes the next value of sequence CENCMB_SEQ_PPT_CONSUMOS_ESP through the default
		// generator and sets it as the key. This marks the key as modified, so the next insert
		// includes it.
		setIdConsumosEsp(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENCMB_SEQ_PPT_CONSUMOS_ESP", getClass().getName(),_connection));
	}
	
	public void newId() throws SQLException {
	
		// Borrows a connection from the shared Pool and returns it in finally, so the connection
		// is released even if fetching the sequence throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId( conn);
		}
		finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}
	

}
