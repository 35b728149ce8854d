/*
 * Maps one row of the CENCMB_ALARMAS_CONSUMOS table to a Java object and back using plain JDBC.
 * Each column has three parts: a value field, a null flag and a modified flag. Setters raise both
 * flags as needed, and loadResultSet fills the fields from a row and then clears the modified
 * flags. insert and update write only the columns whose modified flag is set, binding parameters
 * in the same fixed column order used to build the SQL text. OPTIMIST_LOCK serves as a version
 * counter: inserts write 1, while update and delete match on N_ALARMAS_CONSUMOS plus the current
 * counter and throw GcgcCorruptedRegisterException when no row matches. Static helpers run search,
 * count, sum, max and min queries built from WHERE and ORDER BY fragments that the caller
 * supplies.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class CencmbAlarmasConsumos {
	/**
	 * Names all thirteen columns with thirteen placeholders; insertAll binds them in exactly this
	 * order, with OPTIMIST_LOCK last, so adding a column means changing both places together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENCMB_ALARMAS_CONSUMOS" + "(" +
			"N_ALARMAS_CONSUMOS" + ","  + "N_USUARIO" + ","  + "FEC_HOR_ACT" + ","  + "TIPO_ALARMA" + ","  + "FECHA" + ","  + "COD_CENTRAL" + ","  + "COD_GRUPO" + ","  + "CONSUMO_PROPUESTO" + ","  + "CONSUMO_TEORICO" + ","  + "CONSUMO_AUTORIZADO" + ","  + "VALOR_REFERENCIA" + ","  + "COD_UNIDAD" + "," + "OPTIMIST_LOCK" +
			") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Two parameters, key first and lock second; a row is removed only when both match the
	 * object's current values.
	 */
	private static final String SQL_DELETE = "DELETE FROM " + "CENCMB_ALARMAS_CONSUMOS" + " WHERE " + "N_ALARMAS_CONSUMOS=?" + " AND " + "OPTIMIST_LOCK=?";
	/**
	 * One parameter, the key; read binds it and loads at most the first matching row.
	 */
	private static final String SQL_READ = "SELECT * FROM " + "CENCMB_ALARMAS_CONSUMOS" + " WHERE " + "N_ALARMAS_CONSUMOS=?";
	/**
	 * Primary key value; newId fills it from a sequence, and update and delete use it in their
	 * WHERE clause.
	 */
	private long nAlarmasConsumos;
	/**
	 * Every null flag starts true and every modified flag starts false, so a fresh object reports
	 * each column as SQL NULL and has nothing to write until a setter runs.
	 */
	private boolean nAlarmasConsumosNull = true;
	private boolean nAlarmasConsumosModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Version counter that update and delete compare in their WHERE clause; the inserts set it to
	 * 1 and a successful update advances it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String tipoAlarma;
	private boolean tipoAlarmaNull = true;
	private boolean tipoAlarmaModified = false;
	private java.sql.Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;
	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;
	private double consumoPropuesto;
	private boolean consumoPropuestoNull = true;
	private boolean consumoPropuestoModified = false;
	private double consumoTeorico;
	private boolean consumoTeoricoNull = true;
	private boolean consumoTeoricoModified = false;
	private double consumoAutorizado;
	private boolean consumoAutorizadoNull = true;
	private boolean consumoAutorizadoModified = false;
	private double valorReferencia;
	private boolean valorReferenciaNull = true;
	private boolean valorReferenciaModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

	public long getNAlarmasConsumos() {
		return(nAlarmasConsumos);
	}

	/**
	 * Each primitive setter follows this pattern: store the value, mark the column for writing and
	 * clear its null flag.
	 */
	public void setNAlarmasConsumos(long _nAlarmasConsumos) {
		nAlarmasConsumos = _nAlarmasConsumos;
		nAlarmasConsumosModified = true;
		nAlarmasConsumosNull = false;
	}

	/**
	 * Zeroes the value but marks it both null and modified, so the next insert or update writes an
	 * explicit SQL NULL instead of skipping the column.
	 */
	public void setNullNAlarmasConsumos() {
		nAlarmasConsumos = 0L;
		nAlarmasConsumosModified = true;
		nAlarmasConsumosNull = true;
	}

	/**
	 * Delegates to sumByCriteria with this column's name; the result is a double even though the
	 * column is held as a long here.
	 */
	public static double sumNAlarmasConsumos(java.sql.Connection _connection, String _where) throws SQLException {
		return(sumByCriteria(_connection, _where, "N_ALARMAS_CONSUMOS"));
	}

	public boolean isNullNAlarmasConsumos() {
		return(nAlarmasConsumosNull);
	}

	public long getNUsuario() {
		return(nUsuario);
	}

	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(java.sql.Connection _connection, String _where) throws SQLException {
		return(sumByCriteria(_connection, _where, "N_USUARIO"));
	}

	public boolean isNullNUsuario() {
		return(nUsuarioNull);
	}

	public java.sql.Date getFecHorAct() {
		return(fecHorAct);
	}

	/**
	 * The null flag comes from the argument, so passing null behaves like setNullFecHorAct.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Stores the date exactly as setFecHorAct does, with no extra processing.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return(fecHorActNull);
	}

	public long getOptimistLock() {
		return(optimistLock);
	}

	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException {
		return(sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
	}

	public boolean isNullOptimistLock() {
		return(optimistLockNull);
	}

	/**
	 * Returns an empty string both for a real NULL and for the stored text "null", so callers must
	 * use isNullTipoAlarma to tell a database NULL apart from an empty value.
	 */
	public String getTipoAlarma() {
		if (tipoAlarma == null)
			return("");
		else if (tipoAlarma.equals("null"))
			return("");
		else
			return(tipoAlarma);
	}

	/**
	 * Stores the argument unchanged; a null argument sets the null flag, but the text "null" does
	 * not.
	 */
	public void setTipoAlarma(String _tipoAlarma) {
		tipoAlarma = _tipoAlarma;
		tipoAlarmaModified = true;
		tipoAlarmaNull = (tipoAlarma == null);
	}

	public void setNullTipoAlarma() {
		tipoAlarma = null;
		tipoAlarmaModified = true;
		tipoAlarmaNull = true;
	}

	public boolean isNullTipoAlarma() {
		return(tipoAlarmaNull);
	}

	public java.sql.Date getFecha() {
		return(fecha);
	}

	/**
	 * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
	 * derives the null flag from that helper's result rather than from the argument.
	 */
	public void setFecha(java.sql.Date _fecha) {
		fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified = true;
		fechaNull = (fecha == null);
	}

	/**
	 * Stores the date exactly as given, skipping the helper that setFecha applies.
	 */
	public void setFechaExtended(java.sql.Date _fecha) {
		fecha = _fecha;
		fechaModified = true;
		fechaNull = (fecha == null);
	}

	public void setNullFecha() {
		fecha = null;
		fechaModified = true;
		fechaNull = true;
	}

	public boolean isNullFecha() {
		return(fechaNull);
	}

	public long getCodCentral() {
		return(codCentral);
	}

	public void setCodCentral(long _codCentral) {
		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}

	public void setNullCodCentral() {
		codCentral = 0L;
		codCentralModified = true;
		codCentralNull = true;
	}

	public static double sumCodCentral(java.sql.Connection _connection, String _where) throws SQLException {
		return(sumByCriteria(_connection, _where, "COD_CENTRAL"));
	}

	public boolean isNullCodCentral() {
		return(codCentralNull);
	}

	public long getCodGrupo() {
		return(codGrupo);
	}

	public void setCodGrupo(long _codGrupo) {
		codGrupo = _codGrupo;
		codGrupoModified = true;
		codGrupoNull = false;
	}

	public void setNullCodGrupo() {
		codGrupo = 0L;
		codGrupoModified = true;
		codGrupoNull = true;
	}

	public static double sumCodGrupo(java.sql.Connection _connection, String _where) throws SQLException {
		return(sumByCriteria(_connection, _where, "COD_GRUPO"));
	}

	public boolean isNullCodGrupo() {
		return(codGrupoNull);
	}

	public double getConsumoPropuesto() {
		return(consumoPropuesto);
	}

	public void setConsumoPropuesto(double _consumoPropuesto) {
		consumoPropuesto = _consumoPropuesto;
		consumoPropuestoModified = true;
		consumoPropuestoNull = false;
	}

	public void setNullConsumoPropuesto() {
		consumoPropuesto = 0.0;
		consumoPropuestoModified = true;
		consumoPropuestoNull = true;
	}

	public static double sumConsumoPropuesto(java.sql.Connection _connection, String _where) throws SQLException {
		return(sumByCriteria(_connection, _where, "CONSUMO_PROPUESTO"));
	}

	public boolean isNullConsumoPropuesto() {
		return(consumoPropuestoNull);
	}

	public double getConsumoTeorico() {
		return(consumoTeorico);
	}

	public void setConsumoTeorico(double _consumoTeorico) {
		consumoTeorico = _consumoTeorico;
		consumoTeoricoModified = true;
		consumoTeoricoNull = false;
	}

	public void setNullConsumoTeorico() {
		consumoTeorico = 0.0;
		consumoTeoricoModified = true;
		consumoTeoricoNull = true;
	}

	public static double sumConsumoTeorico(java.sql.Connection _connection, String _where) throws SQLException {
		return(sumByCriteria(_connection, _where, "CONSUMO_TEORICO"));
	}

	public boolean isNullConsumoTeorico() {
		return(consumoTeoricoNull);
	}

	public double getConsumoAutorizado() {
		return(consumoAutorizado);
	}

	public void setConsumoAutorizado(double _consumoAutorizado) {
		consumoAutorizado = _consumoAutorizado;
		consumoAutorizadoModified = true;
		consumoAutorizadoNull = false;
	}

	public void setNullConsumoAutorizado() {
		consumoAutorizado = 0.0;
		consumoAutorizadoModified = true;
		consumoAutorizadoNull = true;
	}

	public static double sumConsumoAutorizado(java.sql.Connection _connection, String _where) throws SQLException {
		return(sumByCriteria(_connection, _where, "CONSUMO_AUTORIZADO"));
	}

	public boolean isNullConsumoAutorizado() {
		return(consumoAutorizadoNull);
	}

	public double getValorReferencia() {
		return(valorReferencia);
	}

	public void setValorReferencia(double _valorReferencia) {
		valorReferencia = _valorReferencia;
		valorReferenciaModified = true;
		valorReferenciaNull = false;
	}

	public void setNullValorReferencia() {
		valorReferencia = 0.0;
		valorReferenciaModified = true;
		valorReferenciaNull = true;
	}

	public static double sumValorReferencia(java.sql.Connection _connection, String _where) throws SQLException {
		return(sumByCriteria(_connection, _where, "VALOR_REFERENCIA"));
	}

	public boolean isNullValorReferencia() {
		return(valorReferenciaNull);
	}

	public long getCodUnidad() {
		return(codUnidad);
	}

	public void setCodUnidad(long _codUnidad) {
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}

	public void setNullCodUnidad() {
		codUnidad = 0L;
		codUnidadModified = true;
		codUnidadNull = true;
	}

	public static double sumCodUnidad(java.sql.Connection _connection, String _where) throws SQLException {
		return(sumByCriteria(_connection, _where, "COD_UNIDAD"));
	}

	public boolean isNullCodUnidad() {
		return(codUnidadNull);
	}

	/**
	 * Builds the copy by replaying the public setters, so every column in the copy, null ones
	 * included, is marked modified and an insert of the copy writes all of them. TIPO_ALARMA is
	 * read back through getTipoAlarma, so a stored text "null" arrives as an empty string. FECHA
	 * is copied through setFecha, so the copy holds the helper-processed date.
	 */
	public CencmbAlarmasConsumos copy() {
		CencmbAlarmasConsumos newObj= new CencmbAlarmasConsumos();
		if (nAlarmasConsumosNull)
			newObj.setNullNAlarmasConsumos();
		else
			newObj.setNAlarmasConsumos(getNAlarmasConsumos());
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
		if (tipoAlarmaNull)
			newObj.setNullTipoAlarma();
		else
			newObj.setTipoAlarma(getTipoAlarma());
		if (fechaNull)
			newObj.setNullFecha();
		else
			newObj.setFecha(getFecha());
		if (codCentralNull)
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(getCodCentral());
		if (codGrupoNull)
			newObj.setNullCodGrupo();
		else
			newObj.setCodGrupo(getCodGrupo());
		if (consumoPropuestoNull)
			newObj.setNullConsumoPropuesto();
		else
			newObj.setConsumoPropuesto(getConsumoPropuesto());
		if (consumoTeoricoNull)
			newObj.setNullConsumoTeorico();
		else
			newObj.setConsumoTeorico(getConsumoTeorico());
		if (consumoAutorizadoNull)
			newObj.setNullConsumoAutorizado();
		else
			newObj.setConsumoAutorizado(getConsumoAutorizado());
		if (valorReferenciaNull)
			newObj.setNullValorReferencia();
		else
			newObj.setValorReferencia(getValorReferencia());
		if (codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(getCodUnidad());
		return(newObj);
	}

	/**
	 * Runs after a successful insert, insertAll or update and at the end of loadResultSet, so a
	 * later update sends only the changes made since then.
	 */
	protected void resetModifiedFlags() {
		nAlarmasConsumosModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		tipoAlarmaModified = false;
		fechaModified = false;
		codCentralModified = false;
		codGrupoModified = false;
		consumoPropuestoModified = false;
		consumoTeoricoModified = false;
		consumoAutorizadoModified = false;
		valorReferenciaModified = false;
		codUnidadModified = false;
	}

	/**
	 * Used after delete, which marks every column for writing again, so inserting the same object
	 * afterwards writes all of its columns.
	 */
	protected void setModifiedFlags() {
		nAlarmasConsumosModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		tipoAlarmaModified = true;
		fechaModified = true;
		codCentralModified = true;
		codGrupoModified = true;
		consumoPropuestoModified = true;
		consumoTeoricoModified = true;
		consumoAutorizadoModified = true;
		valorReferenciaModified = true;
		codUnidadModified = true;
	}

	/**
	 * Builds an INSERT with only the modified columns plus OPTIMIST_LOCK. For example, if only
	 * setNUsuario and setCodCentral were called, FEC_HOR_ACT is stamped automatically and the
	 * statement becomes INSERT INTO CENCMB_ALARMAS_CONSUMOS(
	 * "N_USUARIO","FEC_HOR_ACT","COD_CENTRAL","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
	 */
	public boolean insert(java.sql.Connection _connection) throws SQLException {
		// These sizes are only initial capacities; StringBuffer grows past them as needed.
		StringBuffer sbColumns = new StringBuffer(202);
		StringBuffer sbValues = new StringBuffer(39);	
		StringBuffer sbStatement;
		java.sql.PreparedStatement psInsert = null;
		int iIndex=1;
		// Holds a space before the first item and a comma after it, so the column and value lists
		// get correct separators without any trimming.
		char cFirstTime=' ';
		// Stamps FEC_HOR_ACT with the current time unless the caller already set or nulled it;
		// setFecHorAct raises the modified flag, so this column is always part of the insert.
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if (nAlarmasConsumosModified) {
			sbColumns.append(cFirstTime);
			// Column names are wrapped in double quotes here, whereas update writes them bare.
			sbColumns.append('"');
			sbColumns.append("N_ALARMAS_CONSUMOS");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (nUsuarioModified) {
			sbColumns.append(cFirstTime);
			sbColumns.append('"');
			sbColumns.append("N_USUARIO");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (fecHorActModified) {
			sbColumns.append(cFirstTime);
			sbColumns.append('"');
			sbColumns.append("FEC_HOR_ACT");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (tipoAlarmaModified) {
			sbColumns.append(cFirstTime);
			sbColumns.append('"');
			sbColumns.append("TIPO_ALARMA");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (fechaModified) {
			sbColumns.append(cFirstTime);
			sbColumns.append('"');
			sbColumns.append("FECHA");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (codCentralModified) {
			sbColumns.append(cFirstTime);
			sbColumns.append('"');
			sbColumns.append("COD_CENTRAL");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (codGrupoModified) {
			sbColumns.append(cFirstTime);
			sbColumns.append('"');
			sbColumns.append("COD_GRUPO");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (consumoPropuestoModified) {
			sbColumns.append(cFirstTime);
			sbColumns.append('"');
			sbColumns.append("CONSUMO_PROPUESTO");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (consumoTeoricoModified) {
			sbColumns.append(cFirstTime);
			sbColumns.append('"');
			sbColumns.append("CONSUMO_TEORICO");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (consumoAutorizadoModified) {
			sbColumns.append(cFirstTime);
			sbColumns.append('"');
			sbColumns.append("CONSUMO_AUTORIZADO");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (valorReferenciaModified) {
			sbColumns.append(cFirstTime);
			sbColumns.append('"');
			sbColumns.append("VALOR_REFERENCIA");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (codUnidadModified) {
			sbColumns.append(cFirstTime);
			sbColumns.append('"');
			sbColumns.append("COD_UNIDAD");
			sbColumns.append('"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended unconditionally and always last, so the column list is never
		// empty and its placeholder is the final parameter.
		sbColumns.append(cFirstTime);
		sbColumns.append('"');
		sbColumns.append("OPTIMIST_LOCK");
		sbColumns.append('"');
		sbValues.append(cFirstTime);
		sbValues.append('?');
		cFirstTime=',';
		// The 47 only sizes the buffer for the fixed text around the two lists.
		sbStatement = new StringBuffer(47 + sbColumns.length() + sbValues.length());
		sbStatement.append("INSERT INTO " + "CENCMB_ALARMAS_CONSUMOS" + "(");
		sbStatement.append(sbColumns);
		sbStatement.append(") VALUES (");
		sbStatement.append(sbValues);
		sbStatement.append(")");
		// Parameters must be bound in the same order the columns were appended above; iIndex
		// advances once for each included column.
		iIndex = 1;
		try {
			psInsert = _connection.prepareStatement(sbStatement.toString());
			if (nAlarmasConsumosModified) {
				if (nAlarmasConsumosNull)
					psInsert.setNull(iIndex, Types.NUMERIC);
				else
					psInsert.setLong(iIndex, nAlarmasConsumos);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					psInsert.setNull(iIndex, Types.NUMERIC);
				else
					psInsert.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				// A non-null date is sent as a Timestamp built from its milliseconds, so any time
				// of day held in the value reaches the database.
				if (fecHorActNull)
					psInsert.setNull(iIndex, Types.DATE);
				else
					psInsert.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (tipoAlarmaModified) {
				if (tipoAlarmaNull)
					psInsert.setNull(iIndex, Types.VARCHAR);
				else
					psInsert.setString(iIndex, tipoAlarma);
				iIndex++;
			}
			if (fechaModified) {
				if (fechaNull)
					psInsert.setNull(iIndex, Types.DATE);
				else
					psInsert.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
				iIndex++;
			}
			if (codCentralModified) {
				if (codCentralNull)
					psInsert.setNull(iIndex, Types.NUMERIC);
				else
					psInsert.setLong(iIndex, codCentral);
				iIndex++;
			}
			if (codGrupoModified) {
				if (codGrupoNull)
					psInsert.setNull(iIndex, Types.NUMERIC);
				else
					psInsert.setLong(iIndex, codGrupo);
				iIndex++;
			}
			if (consumoPropuestoModified) {
				if (consumoPropuestoNull)
					psInsert.setNull(iIndex, Types.DOUBLE);
				else
					psInsert.setDouble(iIndex, consumoPropuesto);
				iIndex++;
			}
			if (consumoTeoricoModified) {
				if (consumoTeoricoNull)
					psInsert.setNull(iIndex, Types.DOUBLE);
				else
					psInsert.setDouble(iIndex, consumoTeorico);
				iIndex++;
			}
			if (consumoAutorizadoModified) {
				if (consumoAutorizadoNull)
					psInsert.setNull(iIndex, Types.DOUBLE);
				else
					psInsert.setDouble(iIndex, consumoAutorizado);
				iIndex++;
			}
			if (valorReferenciaModified) {
				if (valorReferenciaNull)
					psInsert.setNull(iIndex, Types.DOUBLE);
				else
					psInsert.setDouble(iIndex, valorReferencia);
				iIndex++;
			}
			if (codUnidadModified) {
				if (codUnidadNull)
					psInsert.setNull(iIndex, Types.NUMERIC);
				else
					psInsert.setLong(iIndex, codUnidad);
				iIndex++;
			}
			// The lock parameter is bound to 1 and the object's counter is set to 1 before
			// execution; if executeUpdate throws, the object keeps 1 and its modified flags stay
			// set because the reset below is skipped.
			psInsert.setLong(iIndex, 1);
			setOptimistLock(1);
			psInsert.executeUpdate();
		} finally {
			// The statement is closed whether execution succeeded or threw.
			if (psInsert != null) psInsert.close();
		}
		// Reached only on success, so a failed insert can be retried with the same pending
		// columns.
		resetModifiedFlags();
		return(true);
	}

	/**
	 * Writes every column regardless of modified flags, with the null flags choosing between NULL
	 * and the value. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset one is written as
	 * NULL.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws SQLException {
		java.sql.PreparedStatement psInsert = null;
		int iIndex =1;
		try {
			psInsert = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nAlarmasConsumosNull)
				psInsert.setNull(iIndex, Types.NUMERIC);
			else
				psInsert.setLong(iIndex, nAlarmasConsumos);
			iIndex++;
			if (nUsuarioNull)
				psInsert.setNull(iIndex, Types.NUMERIC);
			else
				psInsert.setLong(iIndex, nUsuario);
			iIndex++;
			if (fecHorActNull)
				psInsert.setNull(iIndex, Types.DATE);
			else
				psInsert.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (tipoAlarmaNull)
				psInsert.setNull(iIndex, Types.VARCHAR);
			else
				psInsert.setString(iIndex, tipoAlarma);
			iIndex++;
			if (fechaNull)
				psInsert.setNull(iIndex, Types.DATE);
			else
				psInsert.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
			iIndex++;
			if (codCentralNull)
				psInsert.setNull(iIndex, Types.NUMERIC);
			else
				psInsert.setLong(iIndex, codCentral);
			iIndex++;
			if (codGrupoNull)
				psInsert.setNull(iIndex, Types.NUMERIC);
			else
				psInsert.setLong(iIndex, codGrupo);
			iIndex++;
			if (consumoPropuestoNull)
				psInsert.setNull(iIndex, Types.DOUBLE);
			else
				psInsert.setDouble(iIndex, consumoPropuesto);
			iIndex++;
			if (consumoTeoricoNull)
				psInsert.setNull(iIndex, Types.DOUBLE);
			else
				psInsert.setDouble(iIndex, consumoTeorico);
			iIndex++;
			if (consumoAutorizadoNull)
				psInsert.setNull(iIndex, Types.DOUBLE);
			else
				psInsert.setDouble(iIndex, consumoAutorizado);
			iIndex++;
			if (valorReferenciaNull)
				psInsert.setNull(iIndex, Types.DOUBLE);
			else
				psInsert.setDouble(iIndex, valorReferencia);
			iIndex++;
			if (codUnidadNull)
				psInsert.setNull(iIndex, Types.NUMERIC);
			else
				psInsert.setLong(iIndex, codUnidad);
			iIndex++;
			psInsert.setLong(iIndex, 1);
			setOptimistLock(1);
			psInsert.executeUpdate();
		} finally {
			if (psInsert != null) psInsert.close();
		}
		resetModifiedFlags();
		return(true);
	}

	/**
	 * Issues UPDATE ... SET <modified columns>, OPTIMIST_LOCK=? WHERE N_ALARMAS_CONSUMOS=? AND
	 * OPTIMIST_LOCK=?, so the write succeeds only if the row still carries the counter this object
	 * last loaded or wrote.
	 */
	public boolean update(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer sbSet = new StringBuffer(228);
		StringBuffer sbStatement;
		java.sql.PreparedStatement psUpdate;
		int iIndex;
		char cFirstTime=' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// Because this either stamps FEC_HOR_ACT or finds it already modified, FEC_HOR_ACT is
		// always in the SET list, hasColumnToUpdate always ends true and the statement always
		// runs.
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if (nAlarmasConsumosModified) {
			sbSet.append(cFirstTime);
			// Column names go into the SET list unquoted, unlike the quoted names in insert.
			sbSet.append("N_ALARMAS_CONSUMOS");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			sbSet.append(cFirstTime);
			sbSet.append("N_USUARIO");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			sbSet.append(cFirstTime);
			sbSet.append("FEC_HOR_ACT");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (tipoAlarmaModified) {
			sbSet.append(cFirstTime);
			sbSet.append("TIPO_ALARMA");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fechaModified) {
			sbSet.append(cFirstTime);
			sbSet.append("FECHA");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codCentralModified) {
			sbSet.append(cFirstTime);
			sbSet.append("COD_CENTRAL");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codGrupoModified) {
			sbSet.append(cFirstTime);
			sbSet.append("COD_GRUPO");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (consumoPropuestoModified) {
			sbSet.append(cFirstTime);
			sbSet.append("CONSUMO_PROPUESTO");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (consumoTeoricoModified) {
			sbSet.append(cFirstTime);
			sbSet.append("CONSUMO_TEORICO");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (consumoAutorizadoModified) {
			sbSet.append(cFirstTime);
			sbSet.append("CONSUMO_AUTORIZADO");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (valorReferenciaModified) {
			sbSet.append(cFirstTime);
			sbSet.append("VALOR_REFERENCIA");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codUnidadModified) {
			sbSet.append(cFirstTime);
			sbSet.append("COD_UNIDAD");
			sbSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		// The lock column is always the last SET item, so its value is bound right after the data
		// columns.
		sbSet.append(cFirstTime);
		sbSet.append("OPTIMIST_LOCK");
		sbSet.append("=?");
		if (hasColumnToUpdate) {
			// The 82 only sizes the buffer for the fixed UPDATE and WHERE text.
			sbStatement = new StringBuffer(82 + sbSet.length());
			sbStatement.append("UPDATE " + "CENCMB_ALARMAS_CONSUMOS" + " SET ");
			sbStatement.append(sbSet);
			sbStatement.append(" WHERE " + "N_ALARMAS_CONSUMOS=?" + " AND " + "OPTIMIST_LOCK=?");
			psUpdate = null;
			iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(sbStatement.toString());
				if (nAlarmasConsumosModified) {
					if (nAlarmasConsumosNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nAlarmasConsumos);
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (tipoAlarmaModified) {
					if (tipoAlarmaNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, tipoAlarma);
					iIndex++;
				}
				if (fechaModified) {
					if (fechaNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
					iIndex++;
				}
				if (codCentralModified) {
					if (codCentralNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codCentral);
					iIndex++;
				}
				if (codGrupoModified) {
					if (codGrupoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codGrupo);
					iIndex++;
				}
				if (consumoPropuestoModified) {
					if (consumoPropuestoNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, consumoPropuesto);
					iIndex++;
				}
				if (consumoTeoricoModified) {
					if (consumoTeoricoNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, consumoTeorico);
					iIndex++;
				}
				if (consumoAutorizadoModified) {
					if (consumoAutorizadoNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, consumoAutorizado);
					iIndex++;
				}
				if (valorReferenciaModified) {
					if (valorReferenciaNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, valorReferencia);
					iIndex++;
				}
				if (codUnidadModified) {
					if (codUnidadNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codUnidad);
					iIndex++;
				}
				// The counter wraps: values below 99 rise by one, while 99 or more restart at 1.
				// For example, 5 becomes 6 and 99 becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// The last three parameters are bound in this order: the new counter for SET, then
				// the key and the old counter for WHERE.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key is bound from the field even when its null flag is set, in which case it
				// is 0.
				psUpdate.setLong(iIndex, nAlarmasConsumos);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the row is gone or its counter differs from the one held here;
				// the exception leaves the object's counter and modified flags unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_ALARMAS_CONSUMOS");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// Only after a successful write does the object adopt the new counter, so a second
			// update in a row matches the stored value.
			optimistLock = lNextOptimistLock;
			optimistLockModified = true;
			optimistLockNull = false;
			resetModifiedFlags();
		}
		return(true);
	}

	/**
	 * Deletes by key and current counter, throwing when no row matches, so a row changed since it
	 * was loaded is not removed.
	 */
	public boolean delete(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement psDelete = null;
		int iIndex =1;
		try {
			psDelete = _connection.prepareStatement(SQL_DELETE);
			psDelete.setLong(iIndex, nAlarmasConsumos);
			iIndex++;
			psDelete.setLong(iIndex, optimistLock);
			if (psDelete.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_ALARMAS_CONSUMOS");
		} finally {
			if (psDelete != null) psDelete.close();
		}
		// After a successful delete every column is marked modified again; the field values
		// themselves are kept.
		setModifiedFlags();
		return(true);
	}

	/**
	 * Returns null when no row has the key and otherwise an object loaded from the first matching
	 * row, with no modified flags set.
	 */
	public static CencmbAlarmasConsumos read(java.sql.Connection _connection, long _nAlarmasConsumos) throws SQLException {
		CencmbAlarmasConsumos refCencmbAlarmasConsumos = new CencmbAlarmasConsumos();
		java.sql.PreparedStatement psRead;
		java.sql.ResultSet rs;
		int iIndex;
		iIndex=1;
		psRead = _connection.prepareStatement(SQL_READ);
		psRead.setLong(iIndex, _nAlarmasConsumos);
		iIndex++;
		rs = psRead.executeQuery();
		if (rs.next()) {
			refCencmbAlarmasConsumos.loadResultSet(rs);
		} else {
			refCencmbAlarmasConsumos = null;
		}	
		psRead.close();
		return(refCencmbAlarmasConsumos);
	}

	/**
	 * Reads the current row by column name; the caller must already have moved the cursor onto a
	 * row. Calling wasNull right after each getter gives that column's null flag, so the two lines
	 * of each pair must stay together and in order.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws SQLException {
		nAlarmasConsumos = _rs.getLong("N_ALARMAS_CONSUMOS");
		nAlarmasConsumosNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// getDate is called twice; the second call supplies the value, which is copied into a new
		// java.sql.Date from its milliseconds.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		tipoAlarma = _rs.getString("TIPO_ALARMA");
		tipoAlarmaNull = _rs.wasNull();
		if (_rs.getDate("FECHA") != null) {
			fecha = new java.sql.Date(_rs.getDate("FECHA").getTime());
		} else {
			fecha = null;
		}
		fechaNull = _rs.wasNull();
		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		codGrupo = _rs.getLong("COD_GRUPO");
		codGrupoNull = _rs.wasNull();
		consumoPropuesto = _rs.getDouble("CONSUMO_PROPUESTO");
		consumoPropuestoNull = _rs.wasNull();
		consumoTeorico = _rs.getDouble("CONSUMO_TEORICO");
		consumoTeoricoNull = _rs.wasNull();
		consumoAutorizado = _rs.getDouble("CONSUMO_AUTORIZADO");
		consumoAutorizadoNull = _rs.wasNull();
		valorReferencia = _rs.getDouble("VALOR_REFERENCIA");
		valorReferenciaNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		// Clearing the flags makes a freshly loaded object report no pending changes, so a
		// following update sends only later edits plus FEC_HOR_ACT and the lock.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are inserted verbatim after WHERE and ORDER BY; when null or blank, that
	 * clause is left out. The result is a Vector of loaded objects in ResultSet order, and it is
	 * empty when no row matches.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM " + "CENCMB_ALARMAS_CONSUMOS" + " ";
		if (_where != null) {
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}
		if (_sort != null) {
			if (_sort.trim().length() > 0)
				query += " ORDER BY " + _sort + " ";
		}
		// The statement and result set are closed only after the loop has loaded every row.
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbAlarmasConsumoses = new java.util.Vector();
		while (ls_rs.next()) {
			CencmbAlarmasConsumos myCencmbAlarmasConsumos = new CencmbAlarmasConsumos();
			myCencmbAlarmasConsumos.loadResultSet(ls_rs);
			myCencmbAlarmasConsumoses.addElement(myCencmbAlarmasConsumos);
		}
		ls_rs.close();
		myStatement.close();
		return(myCencmbAlarmasConsumoses);
	}

	/**
	 * Unlike search, this leaves the statement and result set open and hands them to the iterator;
	 * the caller must call close on the returned iterator to release both.
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM " + "CENCMB_ALARMAS_CONSUMOS" + " ";
		if (_where != null) {
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}
		if (_sort != null) {
			if (_sort.trim().length() > 0)
				query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		isf.persistence.ISQLIterator itCencmbAlarmasConsumoses = new SQLIterator(ls_rs);
		return(itCencmbAlarmasConsumoses);
	}

	/**
	 * COUNT(*) always returns exactly one row, which is why next is called without checking its
	 * result.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENCMB_ALARMAS_CONSUMOS" + " ";
		if (_where != null) {
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return(ll_recordCount);
	}

	/**
	 * SUM over no matching rows yields SQL NULL, which getDouble returns as 0.0, so "no rows" and
	 * "rows summing to zero" both give 0.0.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENCMB_ALARMAS_CONSUMOS" + " ";
		if (_where != null) {
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return(ld_sumatory);
	}

	/**
	 * _function and _columnName are concatenated straight into the SELECT. The result is
	 * normalised: BigDecimal becomes Double, Timestamp becomes java.sql.Date, and other types are
	 * returned as JDBC gives them. The method returns null only when the query yields no row.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENCMB_ALARMAS_CONSUMOS" + " ";
		if (_where != null) {
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}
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
		return(obj_result);
	}

	/**
	 * Returns the MAX of the given column over rows matching _where, typed as described for
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return(functionByCriteria(_connection, _where, _columnName, "MAX"));
	}

	/**
	 * Returns the MIN of the given column over rows matching _where, typed as described for
	 * functionByCriteria.
	 */
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return(functionByCriteria(_connection, _where, _columnName, "MIN"));
	}

	/**
	 * Asks the default sequence generator for the next value of CENCMB_SEQ_ALARMAS_CONSUMOS,
	 * passing this class's name, and stores it through setNAlarmasConsumos so the key is marked
	 * for the next insert.
	 */
	public void newId(java.sql.Connection _connection) throws SQLException {
		setNAlarmasConsumos(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_ALARMAS_CONSUMOS", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared pool for newId(Connection) and returns it in the
	 * finally block, even when sequence generation throws.
	 */
	public void newId() throws SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Read-ahead iterator over a search result: ne records whether the cursor currently rests on
	 * an unread row.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Advancing once here lets hasNext answer without moving the cursor, so repeated
			// hasNext calls are harmless.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return(ne);
		}

		/**
		 * Loads the row under the cursor, then advances and records whether another row exists;
		 * once the rows are exhausted it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbAlarmasConsumos myCencmbAlarmasConsumos = new CencmbAlarmasConsumos();
				myCencmbAlarmasConsumos.loadResultSet(rs);
				ne = rs.next();
				return(myCencmbAlarmasConsumos);
			} else
				throw new java.util.NoSuchElementException();
		}

		/**
		 * Closes the owning statement first and then the result set, releasing everything
		 * searchIterator opened.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
