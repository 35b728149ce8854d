/*
 * Maps one row of table CENCMB_MEDIDAS_GRUPOS to an object with eleven columns and gives JDBC
 * insert, update, delete, read and query helpers for it. Each column is held as a value plus a
 * null flag and a modified flag. Setters mark a column modified. insert and update build their SQL
 * from the modified columns only and bind parameters in one fixed column order, while insertAll
 * writes every column. An OPTIMIST_LOCK version guards update and delete: each matches the version
 * held in the object and throws GcgcCorruptedRegisterException when no row matches. read, search
 * and searchIterator all fill objects through loadResultSet, which clears the modified flags, and
 * newId can draw a new key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.util.Vector;

public class CencmbMedidasGrupos {
	
	/**
	 * Each column is kept as three fields: the value, a Null flag that starts true so an unset
	 * column counts as SQL NULL, and a Modified flag that starts false and decides whether insert
	 * and update include the column; numeric setNull methods also reset the value to 0.
	 */
	private long nMedidasGrupos;
	private boolean nMedidasGruposNull = true;
	private boolean nMedidasGruposModified = false;
	/**
	 * Held as java.sql.Date, but insert, insertAll and update bind it with setTimestamp built from
	 * its milliseconds, so the time of day held in the object reaches the driver.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Row version matched by update and delete; both insert methods set it to 1 and update
	 * advances it, wrapping from 99 back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;
	/**
	 * String getters in this class return an empty string for a null reference and for the literal
	 * text "null", while the matching isNull method reflects only a null reference.
	 */
	private String tipoMedida;
	private boolean tipoMedidaNull = true;
	private boolean tipoMedidaModified = false;
	private long codMedida;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;
	private String nombreMedida;
	private boolean nombreMedidaNull = true;
	private boolean nombreMedidaModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private String codInterfase;
	private boolean codInterfaseNull = true;
	private boolean codInterfaseModified = false;
	private String codFichero;
	private boolean codFicheroNull = true;
	private boolean codFicheroModified = false;

	/**
	 * The order of columns here must match the binding order in insertAll, with OPTIMIST_LOCK as
	 * the eleventh parameter.
	 */
	private static final String INSERT_ALL = "INSERT INTO CENCMB_MEDIDAS_GRUPOS(N_MEDIDAS_GRUPOS,FEC_HOR_ACT,N_USUARIO,COD_GRUPO,TIPO_MEDIDA,COD_MEDIDA,NOMBRE_MEDIDA,COD_UNIDAD,COD_INTERFASE,COD_FICHERO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both key and version match, so an object holding an outdated version
	 * deletes nothing.
	 */
	private static final String DELETE = "DELETE FROM CENCMB_MEDIDAS_GRUPOS WHERE N_MEDIDAS_GRUPOS=? AND OPTIMIST_LOCK=?";
	private static final String READ = "SELECT * FROM CENCMB_MEDIDAS_GRUPOS WHERE N_MEDIDAS_GRUPOS=?";

	public CencmbMedidasGrupos() {
	}

	public long getNMedidasGrupos() {
		return this.nMedidasGrupos;
	}

	/**
	 * Marks the key non-null and modified, so insert and update include it; newId also goes
	 * through this setter.
	 */
	public void setNMedidasGrupos(long _nMedidasGrupos) {
		this.nMedidasGrupos =  _nMedidasGrupos;
		this.nMedidasGruposModified = true;
		this.nMedidasGruposNull = false;
	}

	public void setNullNMedidasGrupos() {
		this.nMedidasGrupos = 0;
		this.nMedidasGruposModified = true;
		this.nMedidasGruposNull = true;
	}
	
	/**
	 * Sums the column over rows matching _where through sumByCriteria; a null or blank condition
	 * sums the whole table, and the other sum methods work the same way.
	 */
	public static double sumNMedidasGrupos(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_MEDIDAS_GRUPOS");
	}

	public boolean isNullNMedidasGrupos() {
		return this.nMedidasGruposNull;
	}

	public java.sql.Date getFecHorAct() {
		return this.fecHorAct;
	}

	public void setFecHorAct(java.sql.Date _fecHorAct) {
		this.fecHorAct =  _fecHorAct;
		this.fecHorActModified = true;
		// A null argument marks the column null, so setFecHorAct(null) and setNullFecHorAct leave
		// the same state.
		this.fecHorActNull = (fecHorAct == null);
	}

	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	public long getNUsuario() {
		return this.nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		this.nUsuario =  _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}
	
	public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	public long getOptimistLock() {
		return this.optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		this.optimistLock =  _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public long getCodGrupo() {
		return this.codGrupo;
	}

	public void setCodGrupo(long _codGrupo) {
		this.codGrupo =  _codGrupo;
		this.codGrupoModified = true;
		this.codGrupoNull = false;
	}

	public void setNullCodGrupo() {
		this.codGrupo = 0;
		this.codGrupoModified = true;
		this.codGrupoNull = true;
	}
	
	public static double sumCodGrupo(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_GRUPO");
	}

	public boolean isNullCodGrupo() {
		return this.codGrupoNull;
	}

	/**
	 * Never returns null, which lets callers use the result without checks; for example a stored
	 * "null" text comes back as "".
	 */
	public String getTipoMedida() {
		if (this.tipoMedida == null) return "";
		if (this.tipoMedida.equals("null")) return "";
		return this.tipoMedida;
	}

	public void setTipoMedida(String _tipoMedida) {
		this.tipoMedida =  _tipoMedida;
		this.tipoMedidaModified = true;
		this.tipoMedidaNull = (tipoMedida == null);
	}

	public void setNullTipoMedida() {
		this.tipoMedida = null;
		this.tipoMedidaModified = true;
		this.tipoMedidaNull = true;
	}

	public boolean isNullTipoMedida() {
		return this.tipoMedidaNull;
	}

	public long getCodMedida() {
		return this.codMedida;
	}

	public void setCodMedida(long _codMedida) {
		this.codMedida =  _codMedida;
		this.codMedidaModified = true;
		this.codMedidaNull = false;
	}

	public void setNullCodMedida() {
		this.codMedida = 0;
		this.codMedidaModified = true;
		this.codMedidaNull = true;
	}
	
	public static double sumCodMedida(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_MEDIDA");
	}

	public boolean isNullCodMedida() {
		return this.codMedidaNull;
	}

	public String getNombreMedida() {
		if (this.nombreMedida == null) return "";
		if (this.nombreMedida.equals("null")) return "";
		return this.nombreMedida;
	}

	public void setNombreMedida(String _nombreMedida) {
		this.nombreMedida =  _nombreMedida;
		this.nombreMedidaModified = true;
		this.nombreMedidaNull = (nombreMedida == null);
	}

	public void setNullNombreMedida() {
		this.nombreMedida = null;
		this.nombreMedidaModified = true;
		this.nombreMedidaNull = true;
	}

	public boolean isNullNombreMedida() {
		return this.nombreMedidaNull;
	}

	public long getCodUnidad() {
		return this.codUnidad;
	}

	public void setCodUnidad(long _codUnidad) {
		this.codUnidad =  _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}

	public void setNullCodUnidad() {
		this.codUnidad = 0;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}
	
	public static double sumCodUnidad(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	public boolean isNullCodUnidad() {
		return this.codUnidadNull;
	}

	public String getCodInterfase() {
		if (this.codInterfase == null) return "";
		if (this.codInterfase.equals("null")) return "";
		return this.codInterfase;
	}

	public void setCodInterfase(String _codInterfase) {
		this.codInterfase =  _codInterfase;
		this.codInterfaseModified = true;
		this.codInterfaseNull = (codInterfase == null);
	}

	public void setNullCodInterfase() {
		this.codInterfase = null;
		this.codInterfaseModified = true;
		this.codInterfaseNull = true;
	}

	public boolean isNullCodInterfase() {
		return this.codInterfaseNull;
	}

	public String getCodFichero() {
		if (this.codFichero == null) return "";
		if (this.codFichero.equals("null")) return "";
		return this.codFichero;
	}

	public void setCodFichero(String _codFichero) {
		this.codFichero =  _codFichero;
		this.codFicheroModified = true;
		this.codFicheroNull = (codFichero == null);
	}

	public void setNullCodFichero() {
		this.codFichero = null;
		this.codFicheroModified = true;
		this.codFicheroNull = true;
	}

	public boolean isNullCodFichero() {
		return this.codFicheroNull;
	}

	/**
	 * Builds the new object column by column through the setters, so every Modified flag in the
	 * copy is true and inserting it writes every column. The Date instance is shared rather than
	 * cloned, and string columns pass through their getters, so a stored "null" text becomes an
	 * empty string in the copy.
	 */
	public CencmbMedidasGrupos copy() {
		CencmbMedidasGrupos newObj = new CencmbMedidasGrupos();

		if (this.nMedidasGruposNull) 
			newObj.setNullNMedidasGrupos();
		else
			newObj.setNMedidasGrupos(this.getNMedidasGrupos());

		if (this.fecHorActNull) 
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());

		if (this.nUsuarioNull) 
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());

		if (this.optimistLockNull) 
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		if (this.codGrupoNull) 
			newObj.setNullCodGrupo();
		else
			newObj.setCodGrupo(this.getCodGrupo());

		if (this.tipoMedidaNull) 
			newObj.setNullTipoMedida();
		else
			newObj.setTipoMedida(this.getTipoMedida());

		if (this.codMedidaNull) 
			newObj.setNullCodMedida();
		else
			newObj.setCodMedida(this.getCodMedida());

		if (this.nombreMedidaNull) 
			newObj.setNullNombreMedida();
		else
			newObj.setNombreMedida(this.getNombreMedida());

		if (this.codUnidadNull) 
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(this.getCodUnidad());

		if (this.codInterfaseNull) 
			newObj.setNullCodInterfase();
		else
			newObj.setCodInterfase(this.getCodInterfase());

		if (this.codFicheroNull) 
			newObj.setNullCodFichero();
		else
			newObj.setCodFichero(this.getCodFichero());

		return newObj;
	}

	/**
	 * Called after a successful write or load, so that the next update sends only columns changed
	 * afterwards.
	 */
	protected void resetModifiedFlags() {
		this.nMedidasGruposModified = false;
		this.fecHorActModified = false;
		this.nUsuarioModified = false;
		this.optimistLockModified = false;
		this.codGrupoModified = false;
		this.tipoMedidaModified = false;
		this.codMedidaModified = false;
		this.nombreMedidaModified = false;
		this.codUnidadModified = false;
		this.codInterfaseModified = false;
		this.codFicheroModified = false;
	}

	/**
	 * Used by delete so that a later insert of the same object sends every column again.
	 */
	protected void setModifiedFlags() {
		this.nMedidasGruposModified = true;
		this.fecHorActModified = true;
		this.nUsuarioModified = true;
		this.optimistLockModified = true;
		this.codGrupoModified = true;
		this.tipoMedidaModified = true;
		this.codMedidaModified = true;
		this.nombreMedidaModified = true;
		this.codUnidadModified = true;
		this.codInterfaseModified = true;
		this.codFicheroModified = true;
	}


	/**
	 * Builds an INSERT naming only the modified columns, each in double quotes, then binds values
	 * in exactly the same order. The two if-chains must be kept in step, or values land in the
	 * wrong columns.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(159);
		StringBuffer strValues = new StringBuffer(33);
		// A space before the first column and a comma after it: with the key and COD_GRUPO set,
		// the text becomes INSERT INTO CENCMB_MEDIDAS_GRUPOS(
		// "N_MEDIDAS_GRUPOS","FEC_HOR_ACT","COD_GRUPO","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
		char cFirstTime = ' ';
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		// When the caller has not set FEC_HOR_ACT it is stamped with the current time; the setter
		// also marks it modified, so it joins the column list below.
		if (!this.fecHorActModified) 
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		try {
			if (this.nMedidasGruposModified) {
				strColumns.append(cFirstTime).append('"').append("N_MEDIDAS_GRUPOS").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (this.fecHorActModified) {
				strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (this.nUsuarioModified) {
				strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (this.codGrupoModified) {
				strColumns.append(cFirstTime).append('"').append("COD_GRUPO").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (this.tipoMedidaModified) {
				strColumns.append(cFirstTime).append('"').append("TIPO_MEDIDA").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (this.codMedidaModified) {
				strColumns.append(cFirstTime).append('"').append("COD_MEDIDA").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (this.nombreMedidaModified) {
				strColumns.append(cFirstTime).append('"').append("NOMBRE_MEDIDA").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (this.codUnidadModified) {
				strColumns.append(cFirstTime).append('"').append("COD_UNIDAD").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (this.codInterfaseModified) {
				strColumns.append(cFirstTime).append('"').append("COD_INTERFASE").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			if (this.codFicheroModified) {
				strColumns.append(cFirstTime).append('"').append("COD_FICHERO").append('"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
			}
			// OPTIMIST_LOCK is always the last column whatever else is modified, so its
			// placeholder is bound after all the others.
			strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
			StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
			strSentence.append("INSERT INTO CENCMB_MEDIDAS_GRUPOS(");
			strSentence.append(strColumns);
			strSentence.append(") VALUES (");
			strSentence.append(strValues);
			strSentence.append(")");
			ps = _connection.prepareStatement(strSentence.toString());
			// iIndex advances only for included columns, so with three modified columns the
			// version is bound at index 4.
			if (this.nMedidasGruposModified) {
				if (this.nMedidasGruposNull) 
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex, this.nMedidasGrupos);
				iIndex++;
			}
			if (this.fecHorActModified) {
				if (this.fecHorActNull) 
					ps.setNull(iIndex,java.sql.Types.DATE);
				else 
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}
			if (this.nUsuarioModified) {
				if (this.nUsuarioNull) 
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex, this.nUsuario);
				iIndex++;
			}
			if (this.codGrupoModified) {
				if (this.codGrupoNull) 
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex, this.codGrupo);
				iIndex++;
			}
			if (this.tipoMedidaModified) {
				if (this.tipoMedidaNull) 
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex, this.tipoMedida);
				iIndex++;
			}
			if (this.codMedidaModified) {
				if (this.codMedidaNull) 
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex, this.codMedida);
				iIndex++;
			}
			if (this.nombreMedidaModified) {
				if (this.nombreMedidaNull) 
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex, this.nombreMedida);
				iIndex++;
			}
			if (this.codUnidadModified) {
				if (this.codUnidadNull) 
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex, this.codUnidad);
				iIndex++;
			}
			if (this.codInterfaseModified) {
				if (this.codInterfaseNull) 
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex, this.codInterfase);
				iIndex++;
			}
			if (this.codFicheroModified) {
				if (this.codFicheroNull) 
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex, this.codFichero);
				iIndex++;
			}
			// New rows always start at version 1, and the object records that value so that a
			// following update or delete on it matches the row.
			ps.setLong(iIndex, 1l);
			this.setOptimistLock(1l);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		// Flags are cleared only after executeUpdate succeeds; on an exception they stay set and a
		// retry sends the same columns.
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes all eleven columns with the fixed INSERT_ALL text regardless of Modified flags;
	 * unlike insert it does not stamp FEC_HOR_ACT, so a date that was never set is written as
	 * NULL.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(INSERT_ALL);
			if (this.nMedidasGruposNull) 
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex, this.nMedidasGrupos);
			iIndex++;
			if (this.fecHorActNull) 
				ps.setNull(iIndex,java.sql.Types.DATE);
			else 
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;
			if (this.nUsuarioNull) 
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex, this.nUsuario);
			iIndex++;
			if (this.codGrupoNull) 
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex, this.codGrupo);
			iIndex++;
			if (this.tipoMedidaNull) 
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else 
				ps.setString(iIndex, this.tipoMedida);
			iIndex++;
			if (this.codMedidaNull) 
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex, this.codMedida);
			iIndex++;
			if (this.nombreMedidaNull) 
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else 
				ps.setString(iIndex, this.nombreMedida);
			iIndex++;
			if (this.codUnidadNull) 
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex, this.codUnidad);
			iIndex++;
			if (this.codInterfaseNull) 
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else 
				ps.setString(iIndex, this.codInterfase);
			iIndex++;
			if (this.codFicheroNull) 
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else 
				ps.setString(iIndex, this.codFichero);
			iIndex++;
			// Eleventh parameter is the version; as in insert, new rows start at 1.
			ps.setLong(iIndex, 1l);
			this.setOptimistLock(1l);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds an UPDATE that sets only the modified columns plus a new OPTIMIST_LOCK, matched on
	 * the key and the version held in the object. Zero affected rows means no row has that key
	 * with that version, and GcgcCorruptedRegisterException is thrown.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(181);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1l;
		// Stamping the time here also marks FEC_HOR_ACT modified, so it is written together with
		// the other changed columns.
		if (!this.fecHorActModified) 
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		if (this.nMedidasGruposModified) {
			strSet.append(cFirstTime).append("N_MEDIDAS_GRUPOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nUsuarioModified) {
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codGrupoModified) {
			strSet.append(cFirstTime).append("COD_GRUPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.tipoMedidaModified) {
			strSet.append(cFirstTime).append("TIPO_MEDIDA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codMedidaModified) {
			strSet.append(cFirstTime).append("COD_MEDIDA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nombreMedidaModified) {
			strSet.append(cFirstTime).append("NOMBRE_MEDIDA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codUnidadModified) {
			strSet.append(cFirstTime).append("COD_UNIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codInterfaseModified) {
			strSet.append(cFirstTime).append("COD_INTERFASE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codFicheroModified) {
			strSet.append(cFirstTime).append("COD_FICHERO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always set; its placeholder follows those of the modified columns and
		// comes before the two in the WHERE clause.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			strSentence.append("UPDATE CENCMB_MEDIDAS_GRUPOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_MEDIDAS_GRUPOS=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
					if (this.nMedidasGruposModified) {
						if (this.nMedidasGruposNull) 
							psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						else 
							psUpdate.setLong(iIndex, this.nMedidasGrupos);
						iIndex++;
					}
					if (this.fecHorActModified) {
						if (this.fecHorActNull) 
							psUpdate.setNull(iIndex,java.sql.Types.DATE);
						else 
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
						iIndex++;
					}
					if (this.nUsuarioModified) {
						if (this.nUsuarioNull) 
							psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						else 
							psUpdate.setLong(iIndex, this.nUsuario);
						iIndex++;
					}
					if (this.codGrupoModified) {
						if (this.codGrupoNull) 
							psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						else 
							psUpdate.setLong(iIndex, this.codGrupo);
						iIndex++;
					}
					if (this.tipoMedidaModified) {
						if (this.tipoMedidaNull) 
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						else 
							psUpdate.setString(iIndex, this.tipoMedida);
						iIndex++;
					}
					if (this.codMedidaModified) {
						if (this.codMedidaNull) 
							psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						else 
							psUpdate.setLong(iIndex, this.codMedida);
						iIndex++;
					}
					if (this.nombreMedidaModified) {
						if (this.nombreMedidaNull) 
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						else 
							psUpdate.setString(iIndex, this.nombreMedida);
						iIndex++;
					}
					if (this.codUnidadModified) {
						if (this.codUnidadNull) 
							psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						else 
							psUpdate.setLong(iIndex, this.codUnidad);
						iIndex++;
					}
					if (this.codInterfaseModified) {
						if (this.codInterfaseNull) 
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						else 
							psUpdate.setString(iIndex, this.codInterfase);
						iIndex++;
					}
					if (this.codFicheroModified) {
						if (this.codFicheroNull) 
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						else 
							psUpdate.setString(iIndex, this.codFichero);
						iIndex++;
					}
				// The version advances by one and wraps: 5 becomes 6 and 99 becomes 1, so versions
				// written by this class stay within 1 to 99.
				if (this.optimistLock < 99l) {
					lNextOptimistLock = this.optimistLock + 1l;
				} else { //exceeded the maximum
					lNextOptimistLock = 1l;
				}
				// The last three parameters are the new version, the key and the old version; with
				// two modified columns they are bound at indexes 3, 4 and 5.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.nMedidasGrupos);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_MEDIDAS_GRUPOS");
				}
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// The new version and cleared flags are kept only after the row was written; on an
			// exception the object still holds the old version.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}


	/**
	 * Deletes the row only if key and version both match the object, throwing
	 * GcgcCorruptedRegisterException when no row is deleted.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(DELETE);
			ps.setLong(iIndex, this.nMedidasGrupos);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_MEDIDAS_GRUPOS");
			}
		} finally {
			if (ps != null) ps.close();
		}
		// After deletion every Modified flag is set, so inserting this object again sends all its
		// columns.
		this.setModifiedFlags();
		return true;
	}

    /**
     * Looks up one row by key and returns null when there is none; otherwise the object comes back
     * filled, with all Modified flags clear.
     */
    public static CencmbMedidasGrupos read(Connection _connection, long _nMedidasGrupos) throws java.sql.SQLException {
		CencmbMedidasGrupos refCencmbMedidasGrupos = new CencmbMedidasGrupos();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(READ);
		ps.setLong(iIndex, _nMedidasGrupos);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		// At most one row is loaded; a miss replaces the prepared object with null.
		if (rs.next()) refCencmbMedidasGrupos.loadResultSet(rs);
		else refCencmbMedidasGrupos = null;
		ps.close();
		return refCencmbMedidasGrupos;
	}

	
	/**
	 * Fills every field from the current row of _rs by column name, taking each null flag from
	 * wasNull right after the matching get, then clears the Modified flags so a following update
	 * writes only later changes.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
		this.nMedidasGrupos = _rs.getLong("N_MEDIDAS_GRUPOS");
		this.nMedidasGruposNull = _rs.wasNull();
		// When the date is present getDate is called twice and wasNull below refers to the second
		// call; a SQL NULL leaves fecHorAct null and its flag true.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else { 
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codGrupo = _rs.getLong("COD_GRUPO");
		this.codGrupoNull = _rs.wasNull();
		this.tipoMedida = _rs.getString("TIPO_MEDIDA");
		this.tipoMedidaNull = _rs.wasNull();
		this.codMedida = _rs.getLong("COD_MEDIDA");
		this.codMedidaNull = _rs.wasNull();
		this.nombreMedida = _rs.getString("NOMBRE_MEDIDA");
		this.nombreMedidaNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();
		this.codInterfase = _rs.getString("COD_INTERFASE");
		this.codInterfaseNull = _rs.wasNull();
		this.codFichero = _rs.getString("COD_FICHERO");
		this.codFicheroNull = _rs.wasNull();

		resetModifiedFlags();
	}

    /**
     * _where and _sort are added to the SQL text as given, after WHERE and ORDER BY, and are
     * skipped when null or blank; all matching rows are loaded into a Vector, which is empty when
     * nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_MEDIDAS_GRUPOS ";
		if (_where != null && _where.trim().length() > 0) 
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) 
			query =	query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbMedidasGruposes = new Vector();
		while (ls_rs.next()) {
			CencmbMedidasGrupos myCencmbMedidasGrupos = new CencmbMedidasGrupos();
			myCencmbMedidasGrupos.loadResultSet(ls_rs);
			myCencmbMedidasGruposes.addElement(myCencmbMedidasGrupos);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbMedidasGruposes;
	}
	
    /**
     * Runs the same query as search but loads rows one at a time; the Statement stays open until
     * the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_MEDIDAS_GRUPOS ";
		if (_where != null && _where.trim().length() > 0) 
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) 
			query =	query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbMedidasGruposes = new SQLIterator(ls_rs);
		return itCencmbMedidasGruposes;
	}
	
	/**
	 * Reads one row ahead: ne is true while the result set sits on a row that has not yet been
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			// Moving to the first row here lets hasNext answer without touching the result set.
			ne = rs.next();			
		}
		
		public boolean hasNext() throws java.sql.SQLException {
		    return ne;
		}
		
		/**
		 * Loads an object from the current row and only then advances, so each call returns the
		 * row hasNext reported; past the end it throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {
		    if (hasNext()) {
				CencmbMedidasGrupos myCencmbMedidasGrupos = new CencmbMedidasGrupos();
				myCencmbMedidasGrupos.loadResultSet(rs);
				ne = rs.next();
				return (myCencmbMedidasGrupos);
			} else {
			    throw new java.util.NoSuchElementException();
			}
		}
		
		/**
		 * Closes the Statement that produced the rows, then the result set itself.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}		
	}

    /**
     * COUNT(*) always yields exactly one row, so next() needs no check; a null or blank _where
     * counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MEDIDAS_GRUPOS ";
		if (_where != null && _where.trim().length() > 0) 
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * Called only by the public sum methods, with fixed column names. SUM over no matching rows is
	 * SQL NULL, which getDouble reads as 0, so an empty match returns 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_MEDIDAS_GRUPOS ";
		if (_where != null && _where.trim().length() > 0) 
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * Runs MAX or MIN over any column named by the caller. BigDecimal results become Double and
	 * Timestamp results become java.sql.Date, other types pass through unchanged, and a SQL NULL
	 * result comes back as null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_MEDIDAS_GRUPOS ";
		if (_where != null && _where.trim().length() > 0) 
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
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
	
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}	
	
	
	/**
	 * Takes the next value of sequence CENCMB_SEQ_MEDIDAS_GRUPOS and sets it as the key, marking
	 * it modified so insert includes it; if no row comes back the key is left as it was.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_MEDIDAS_GRUPOS.NEXTVAL FROM DUAL");
			if (rs.next())
				this.setNMedidasGrupos(rs.getLong(1));
			rs.close();				
		} finally {
			if (st != null) 
				st.close();
		}
    }
    
    /**
     * Borrows a connection from isf.db.Pool for the sequence query and hands it back in finally,
     * even when the query fails.
     */
    public void newId() throws java.sql.SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if(conn!=null)
				refPool.freeConnection(conn);
		}	
	}

		
}
