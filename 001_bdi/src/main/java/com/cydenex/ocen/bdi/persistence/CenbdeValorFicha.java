/*
 * Maps one row of table CENBDE_VALOR_FICHA to an object that keeps three things per column: its
 * value, whether it counts as SQL NULL, and whether it changed since the last load or write.
 * Setters set these flags. insert and update build their SQL only from modified columns, while
 * insertAll writes every column. loadResultSet, insert and insertAll clear the modified flags on
 * success, and so does update when it runs a statement. OPTIMIST_LOCK holds a version counter:
 * inserts store 1, update must match the stored value and then advances it, and delete must match
 * it too. Static helpers run queries with caller-supplied WHERE and ORDER BY text and return
 * loaded objects, a lazy iterator, a count, a sum or a MAX/MIN value.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances start empty: every Null flag is true and every Modified flag is false. Values then
 * come from the setters, from loadResultSet or from copy. Objects returned by read, search and the
 * iterator are filled through loadResultSet, so they start with no pending changes.
 */
public class CenbdeValorFicha {

	// <SQL transaction execution >

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_VALOR_FICHA(" + "COD_INVENTARIO,"
			+ "NOM_CARACTERISTICA," + "DES_CARACTERISTICA," + "COD_CARACTERISTICA," + "ID_SECUENCIAL_INVENTARIO,"
			+ "VALOR_CARACTERISTICA," + "VALOR_MAXIMO," + "VALOR_MINIMO," + "OBLIGATORIO," + "TAMANO,"
			+ "NUM_DECIMALES," + "COD_TIPO_DATO," + "DECOD_CONTRA," + "ID_VALOR_FICHA," + "FEC_HOR_CREACION,"
			+ "FEC_HOR_ACT," + "COD_USUARIO_ACT," + "PROGRAMA_ACT," + "OPTIMIST_LOCK"
			+ ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * The OPTIMIST_LOCK condition makes the delete match only while the row still carries the
	 * version this object holds. delete turns zero affected rows into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDE_VALOR_FICHA WHERE ID_VALOR_FICHA=? AND OPTIMIST_LOCK=?";

	/**
	 * Selects every column by key. loadResultSet reads them by name, so their order in the table
	 * does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDE_VALOR_FICHA WHERE ID_VALOR_FICHA=?";

	// </SQL transaction execution >

	// <SQL attributes implementation >

	private String codInventario; // COD_INVENTARIO

	/**
	 * Each column is held in three fields: the value, a Null flag that is true while the column
	 * counts as SQL NULL, and a Modified flag that decides whether insert and update send the
	 * column. Null starts true, so a new object treats every column as NULL until a setter or
	 * loadResultSet says otherwise.
	 */
	private boolean codInventarioNull = true;

	/**
	 * Modified starts false. Setters set it, and resetModifiedFlags clears it after a load or a
	 * successful write.
	 */
	private boolean codInventarioModified = false;

	private String nomCaracteristica; // NOM_CARACTERISTICA

	private boolean nomCaracteristicaNull = true;

	private boolean nomCaracteristicaModified = false;

	private String desCaracteristica; // DES_CARACTERISTICA

	private boolean desCaracteristicaNull = true;

	private boolean desCaracteristicaModified = false;

	/**
	 * A primitive field cannot be null, so it holds 0 while the Null flag is true. Callers must
	 * use isNullCodCaracteristica to tell a stored 0 from NULL.
	 */
	private long codCaracteristica; // COD_CARACTERISTICA

	private boolean codCaracteristicaNull = true;

	private boolean codCaracteristicaModified = false;

	private long idSecuencialInventario; // ID_SECUENCIAL_INVENTARIO

	private boolean idSecuencialInventarioNull = true;

	private boolean idSecuencialInventarioModified = false;

	private String valorCaracteristica; // VALOR_CARACTERISTICA

	private boolean valorCaracteristicaNull = true;

	private boolean valorCaracteristicaModified = false;

	/**
	 * Bound and read as DOUBLE, and holds 0.0 while the column is NULL.
	 */
	private double valorMaximo; // VALOR_MAXIMO

	private boolean valorMaximoNull = true;

	private boolean valorMaximoModified = false;

	private double valorMinimo; // VALOR_MINIMO

	private boolean valorMinimoNull = true;

	private boolean valorMinimoModified = false;

	private String obligatorio; // OBLIGATORIO

	private boolean obligatorioNull = true;

	private boolean obligatorioModified = false;

	private long tamano; // TAMANO

	private boolean tamanoNull = true;

	private boolean tamanoModified = false;

	private long numDecimales; // NUM_DECIMALES

	private boolean numDecimalesNull = true;

	private boolean numDecimalesModified = false;

	private String codTipoDato; // COD_TIPO_DATO

	private boolean codTipoDatoNull = true;

	private boolean codTipoDatoModified = false;

	private String decodContra; // DECOD_CONTRA

	private boolean decodContraNull = true;

	private boolean decodContraModified = false;

	private long idValorFicha; // ID_VALOR_FICHA

	private boolean idValorFichaNull = true;

	private boolean idValorFichaModified = false;

	/**
	 * Typed as java.sql.Date, but the full millisecond value is kept. loadResultSet copies a
	 * timestamp's milliseconds into it, and the write methods turn it back into a Timestamp, so
	 * the time of day survives unless setFecHorCreacion strips it.
	 */
	private Date fecHorCreacion; // FEC_HOR_CREACION

	private boolean fecHorCreacionNull = true;

	private boolean fecHorCreacionModified = false;

	private Date fecHorAct; // FEC_HOR_ACT

	private boolean fecHorActNull = true;

	private boolean fecHorActModified = false;

	private String codUsuarioAct; // COD_USUARIO_ACT

	private boolean codUsuarioActNull = true;

	private boolean codUsuarioActModified = false;

	private String programaAct; // PROGRAMA_ACT

	private boolean programaActNull = true;

	private boolean programaActModified = false;

	/**
	 * Version counter for optimistic locking. insert and insertAll store 1, and update writes the
	 * next value in the cycle 1 to 99 and keeps it here. update and delete only touch the row when
	 * the stored value equals this one.
	 */
	private long optimistLock; // OPTIMIST_LOCK

	private boolean optimistLockNull = true;

	private boolean optimistLockModified = false;

	// </SQL attributes implementation >

	// <SQL attributes accesors >

	public String getCodInventario() {
		// Two cases give an empty string: a Java null and the literal four-letter text null.
		// Through this getter a caller cannot tell either case from a stored empty string, and
		// isNullCodInventario reports only the first case.
		if (codInventario == null) {
			return "";
		}
		if (codInventario.equals("null")) {
			return "";
		}
		return codInventario;
	}

	/**
	 * Passing null has the same effect as setNullCodInventario, because the Null flag follows the
	 * argument. In every case the column becomes modified, even when the new value equals the old
	 * one.
	 */
	public void setCodInventario(String _codInventario) {
		codInventario = _codInventario;
		codInventarioModified = true;
		codInventarioNull = (codInventario == null);
	}

	/**
	 * Marks the column modified so that insert and update send an explicit NULL for it rather than
	 * leaving it out.
	 */
	public void setNullCodInventario() {
		codInventario = null;
		codInventarioModified = true;
		codInventarioNull = true;
	}

	@SuppressWarnings("all")
	public boolean isNullCodInventario() {
		return codInventarioNull;
	}

	/**
	 * Uses the same empty-string rule as getCodInventario for null and for the literal text null.
	 */
	public String getNomCaracteristica() {
		if (nomCaracteristica == null) {
			return "";
		}
		if (nomCaracteristica.equals("null")) {
			return "";
		}
		return nomCaracteristica;
	}

	public void setNomCaracteristica(String _nomCaracteristica) {
		nomCaracteristica = _nomCaracteristica;
		nomCaracteristicaModified = true;
		nomCaracteristicaNull = (nomCaracteristica == null);
	}

	public void setNullNomCaracteristica() {
		nomCaracteristica = null;
		nomCaracteristicaModified = true;
		nomCaracteristicaNull = true;
	}

	@SuppressWarnings("all")
	public boolean isNullNomCaracteristica() {
		return nomCaracteristicaNull;
	}

	public String getDesCaracteristica() {
		if (desCaracteristica == null) {
			return "";
		}
		if (desCaracteristica.equals("null")) {
			return "";
		}
		return desCaracteristica;
	}

	public void setDesCaracteristica(String _desCaracteristica) {
		desCaracteristica = _desCaracteristica;
		desCaracteristicaModified = true;
		desCaracteristicaNull = (desCaracteristica == null);
	}

	public void setNullDesCaracteristica() {
		desCaracteristica = null;
		desCaracteristicaModified = true;
		desCaracteristicaNull = true;
	}

	@SuppressWarnings("all")
	public boolean isNullDesCaracteristica() {
		return desCaracteristicaNull;
	}

	public long getCodCaracteristica() {
		return codCaracteristica;
	}

	/**
	 * A primitive argument cannot be null, so the Null flag always becomes false here. Only
	 * setNullCodCaracteristica makes the column NULL again.
	 */
	public void setCodCaracteristica(long _codCaracteristica) {
		codCaracteristica = _codCaracteristica;
		codCaracteristicaModified = true;
		codCaracteristicaNull = false;
	}

	public void setNullCodCaracteristica() {
		codCaracteristica = 0l;
		codCaracteristicaModified = true;
		codCaracteristicaNull = true;
	}

	/**
	 * Sums COD_CARACTERISTICA over the rows matching the caller's WHERE text, through
	 * sumByCriteria. The result is a double even though the column is held as long, and it is 0
	 * when no row matches.
	 */
	@SuppressWarnings("all")
	public static double sumCodCaracteristica(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CARACTERISTICA");
	}

	@SuppressWarnings("all")
	public boolean isNullCodCaracteristica() {
		return codCaracteristicaNull;
	}

	public long getIdSecuencialInventario() {
		return idSecuencialInventario;
	}

	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		idSecuencialInventario = _idSecuencialInventario;
		idSecuencialInventarioModified = true;
		idSecuencialInventarioNull = false;
	}

	public void setNullIdSecuencialInventario() {
		idSecuencialInventario = 0l;
		idSecuencialInventarioModified = true;
		idSecuencialInventarioNull = true;
	}

	@SuppressWarnings("all")
	public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}

	@SuppressWarnings("all")
	public boolean isNullIdSecuencialInventario() {
		return idSecuencialInventarioNull;
	}

	public String getValorCaracteristica() {
		if (valorCaracteristica == null) {
			return "";
		}
		if (valorCaracteristica.equals("null")) {
			return "";
		}
		return valorCaracteristica;
	}

	public void setValorCaracteristica(String _valorCaracteristica) {
		valorCaracteristica = _valorCaracteristica;
		valorCaracteristicaModified = true;
		valorCaracteristicaNull = (valorCaracteristica == null);
	}

	public void setNullValorCaracteristica() {
		valorCaracteristica = null;
		valorCaracteristicaModified = true;
		valorCaracteristicaNull = true;
	}

	@SuppressWarnings("all")
	public boolean isNullValorCaracteristica() {
		return valorCaracteristicaNull;
	}

	/**
	 * Returns 0.0 while the column is NULL, so check isNullValorMaximo before trusting a zero.
	 */
	public double getValorMaximo() {
		return valorMaximo;
	}

	public void setValorMaximo(double _valorMaximo) {
		valorMaximo = _valorMaximo;
		valorMaximoModified = true;
		valorMaximoNull = false;
	}

	public void setNullValorMaximo() {
		valorMaximo = 0.0;
		valorMaximoModified = true;
		valorMaximoNull = true;
	}

	@SuppressWarnings("all")
	public static double sumValorMaximo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_MAXIMO");
	}

	@SuppressWarnings("all")
	public boolean isNullValorMaximo() {
		return valorMaximoNull;
	}

	public double getValorMinimo() {
		return valorMinimo;
	}

	public void setValorMinimo(double _valorMinimo) {
		valorMinimo = _valorMinimo;
		valorMinimoModified = true;
		valorMinimoNull = false;
	}

	public void setNullValorMinimo() {
		valorMinimo = 0.0;
		valorMinimoModified = true;
		valorMinimoNull = true;
	}

	@SuppressWarnings("all")
	public static double sumValorMinimo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_MINIMO");
	}

	@SuppressWarnings("all")
	public boolean isNullValorMinimo() {
		return valorMinimoNull;
	}

	public String getObligatorio() {
		if (obligatorio == null) {
			return "";
		}
		if (obligatorio.equals("null")) {
			return "";
		}
		return obligatorio;
	}

	public void setObligatorio(String _obligatorio) {
		obligatorio = _obligatorio;
		obligatorioModified = true;
		obligatorioNull = (obligatorio == null);
	}

	public void setNullObligatorio() {
		obligatorio = null;
		obligatorioModified = true;
		obligatorioNull = true;
	}

	@SuppressWarnings("all")
	public boolean isNullObligatorio() {
		return obligatorioNull;
	}

	public long getTamano() {
		return tamano;
	}

	public void setTamano(long _tamano) {
		tamano = _tamano;
		tamanoModified = true;
		tamanoNull = false;
	}

	public void setNullTamano() {
		tamano = 0l;
		tamanoModified = true;
		tamanoNull = true;
	}

	@SuppressWarnings("all")
	public static double sumTamano(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "TAMANO");
	}

	@SuppressWarnings("all")
	public boolean isNullTamano() {
		return tamanoNull;
	}

	public long getNumDecimales() {
		return numDecimales;
	}

	public void setNumDecimales(long _numDecimales) {
		numDecimales = _numDecimales;
		numDecimalesModified = true;
		numDecimalesNull = false;
	}

	public void setNullNumDecimales() {
		numDecimales = 0l;
		numDecimalesModified = true;
		numDecimalesNull = true;
	}

	@SuppressWarnings("all")
	public static double sumNumDecimales(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_DECIMALES");
	}

	@SuppressWarnings("all")
	public boolean isNullNumDecimales() {
		return numDecimalesNull;
	}

	public String getCodTipoDato() {
		if (codTipoDato == null) {
			return "";
		}
		if (codTipoDato.equals("null")) {
			return "";
		}
		return codTipoDato;
	}

	public void setCodTipoDato(String _codTipoDato) {
		codTipoDato = _codTipoDato;
		codTipoDatoModified = true;
		codTipoDatoNull = (codTipoDato == null);
	}

	public void setNullCodTipoDato() {
		codTipoDato = null;
		codTipoDatoModified = true;
		codTipoDatoNull = true;
	}

	@SuppressWarnings("all")
	public boolean isNullCodTipoDato() {
		return codTipoDatoNull;
	}

	public String getDecodContra() {
		if (decodContra == null) {
			return "";
		}
		if (decodContra.equals("null")) {
			return "";
		}
		return decodContra;
	}

	public void setDecodContra(String _decodContra) {
		decodContra = _decodContra;
		decodContraModified = true;
		decodContraNull = (decodContra == null);
	}

	public void setNullDecodContra() {
		decodContra = null;
		decodContraModified = true;
		decodContraNull = true;
	}

	@SuppressWarnings("all")
	public boolean isNullDecodContra() {
		return decodContraNull;
	}

	/**
	 * This is the key that update, delete and read match on. It holds 0 until it is loaded, set or
	 * generated by newId.
	 */
	public long getIdValorFicha() {
		return idValorFicha;
	}

	public void setIdValorFicha(long _idValorFicha) {
		idValorFicha = _idValorFicha;
		idValorFichaModified = true;
		idValorFichaNull = false;
	}

	public void setNullIdValorFicha() {
		idValorFicha = 0l;
		idValorFichaModified = true;
		idValorFichaNull = true;
	}

	@SuppressWarnings("all")
	public static double sumIdValorFicha(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_VALOR_FICHA");
	}

	@SuppressWarnings("all")
	public boolean isNullIdValorFicha() {
		return idValorFichaNull;
	}

	/**
	 * Returns the field reference itself, and null while the column is NULL.
	 */
	public Date getFecHorCreacion() {
		return fecHorCreacion;
	}

	/**
	 * This method sets a new value to the autosetable ddbb attribute
	 * fecHorCreacion and cast the value to java.sql date without time.
	 * 
	 * @param _fecHorCreacion
	 *            Object having the data to be set.
	 */
	public void setFecHorCreacion(Date _fecHorCreacion) {
		// The Null flag is derived from what simpleDateWithoutTime returns, not from the argument
		// directly.
		fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	/**
	 * This method sets a new value to the autosetable ddbb attribute
	 * fecHorCreacion and preserves the date original time.
	 * 
	 * @param _fecHorCreacion
	 *            Object having the data to be set.
	 */
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		// Stores the given object as it is, so a later insert or update writes its full time of
		// day as a Timestamp.
		fecHorCreacion = _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	public void setNullFecHorCreacion() {
		fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}

	@SuppressWarnings("all")
	public boolean isNullFecHorCreacion() {
		return fecHorCreacionNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * This method sets a new value to the autosetable ddbb attribute fecHorAct
	 * and cast the value to java.sql date without time.
	 * 
	 * @param _fecHorAct
	 *            Object having the data to be set.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * This method sets a new value to the autosetable ddbb attribute fecHorAct
	 * and preserves the date original time.
	 * 
	 * @param _fecHorAct
	 *            Object having the data to be set.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	@SuppressWarnings("all")
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		}
		if (codUsuarioAct.equals("null")) {
			return "";
		}
		return codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	@SuppressWarnings("all")
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	public String getProgramaAct() {
		if (programaAct == null) {
			return "";
		}
		if (programaAct.equals("null")) {
			return "";
		}
		return programaAct;
	}

	public void setProgramaAct(String _programaAct) {
		programaAct = _programaAct;
		programaActModified = true;
		programaActNull = (programaAct == null);
	}

	public void setNullProgramaAct() {
		programaAct = null;
		programaActModified = true;
		programaActNull = true;
	}

	@SuppressWarnings("all")
	public boolean isNullProgramaAct() {
		return programaActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert, insertAll and update call this themselves to keep the field in step with the row. A
	 * caller who sets it by hand changes which version update and delete expect to find in the
	 * table.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0l;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	@SuppressWarnings("all")
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	@SuppressWarnings("all")
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	// </SQL attributes accesors >

	/**
	 * This method makes a copy of the object through its accessors.
	 * 
	 * @return A Copy of this object.
	 */
	@SuppressWarnings("all")
	public CenbdeValorFicha copy() {
		// Copies column by column through the setters, so every column in the copy ends up marked
		// modified. Inserting the copy therefore sends all columns, NULL ones included.
		CenbdeValorFicha newObj = new CenbdeValorFicha();

		if (codInventarioNull) {
			newObj.setNullCodInventario();
		} else {
			// The value goes through the getter, so a non-null value that is the literal text null
			// is copied as an empty string.
			newObj.setCodInventario(getCodInventario());
		}

		if (nomCaracteristicaNull) {
			newObj.setNullNomCaracteristica();
		} else {
			newObj.setNomCaracteristica(getNomCaracteristica());
		}

		if (desCaracteristicaNull) {
			newObj.setNullDesCaracteristica();
		} else {
			newObj.setDesCaracteristica(getDesCaracteristica());
		}

		if (codCaracteristicaNull) {
			newObj.setNullCodCaracteristica();
		} else {
			newObj.setCodCaracteristica(getCodCaracteristica());
		}

		if (idSecuencialInventarioNull) {
			newObj.setNullIdSecuencialInventario();
		} else {
			newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		}

		if (valorCaracteristicaNull) {
			newObj.setNullValorCaracteristica();
		} else {
			newObj.setValorCaracteristica(getValorCaracteristica());
		}

		if (valorMaximoNull) {
			newObj.setNullValorMaximo();
		} else {
			newObj.setValorMaximo(getValorMaximo());
		}

		if (valorMinimoNull) {
			newObj.setNullValorMinimo();
		} else {
			newObj.setValorMinimo(getValorMinimo());
		}

		if (obligatorioNull) {
			newObj.setNullObligatorio();
		} else {
			newObj.setObligatorio(getObligatorio());
		}

		if (tamanoNull) {
			newObj.setNullTamano();
		} else {
			newObj.setTamano(getTamano());
		}

		if (numDecimalesNull) {
			newObj.setNullNumDecimales();
		} else {
			newObj.setNumDecimales(getNumDecimales());
		}

		if (codTipoDatoNull) {
			newObj.setNullCodTipoDato();
		} else {
			newObj.setCodTipoDato(getCodTipoDato());
		}

		if (decodContraNull) {
			newObj.setNullDecodContra();
		} else {
			newObj.setDecodContra(getDecodContra());
		}

		if (idValorFichaNull) {
			newObj.setNullIdValorFicha();
		} else {
			newObj.setIdValorFicha(getIdValorFicha());
		}

		if (fecHorCreacionNull) {
			newObj.setNullFecHorCreacion();
		} else {
			// The plain setter is used, not the Extended one, so the copy's date passes through
			// simpleDateWithoutTime.
			newObj.setFecHorCreacion(getFecHorCreacion());
		}

		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}

		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}

		if (programaActNull) {
			newObj.setNullProgramaAct();
		} else {
			newObj.setProgramaAct(getProgramaAct());
		}

		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			// The copy keeps the same key and version counter, so update or delete on the copy
			// expects the same stored row and version as the original.
			newObj.setOptimistLock(getOptimistLock());
		}

		return newObj;
	}

	// <SQL attributes modified flags>

	protected void resetModifiedFlags() {

		// Clears only the Modified flags. Values and Null flags stay, so the object still mirrors
		// the row it was loaded from or last written to.
		codInventarioModified = false;
		nomCaracteristicaModified = false;
		desCaracteristicaModified = false;
		codCaracteristicaModified = false;
		idSecuencialInventarioModified = false;
		valorCaracteristicaModified = false;
		valorMaximoModified = false;
		valorMinimoModified = false;
		obligatorioModified = false;
		tamanoModified = false;
		numDecimalesModified = false;
		codTipoDatoModified = false;
		decodContraModified = false;
		idValorFichaModified = false;
		fecHorCreacionModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		programaActModified = false;
		optimistLockModified = false;
	}

	/**
	 * This method forces the modified flags to true.
	 */
	protected void setModifiedFlags() {

		// After this every column counts as changed, so the next insert lists all columns and the
		// next update sets all of them, NULL ones included.
		codInventarioModified = true;
		nomCaracteristicaModified = true;
		desCaracteristicaModified = true;
		codCaracteristicaModified = true;
		idSecuencialInventarioModified = true;
		valorCaracteristicaModified = true;
		valorMaximoModified = true;
		valorMinimoModified = true;
		obligatorioModified = true;
		tamanoModified = true;
		numDecimalesModified = true;
		codTipoDatoModified = true;
		decodContraModified = true;
		idValorFichaModified = true;
		fecHorCreacionModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		programaActModified = true;
		optimistLockModified = true;
	}

	// </SQL attributes modified flags>

	// <SQL - JDBC implementation methods>

	/**
	 * This method adds the object to the database. It of course only considers
	 * the modified attributes to create a dynamic sentence. After a successful
	 * execution it resets all the modified flags.
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @exception java.sql.SQLException
	 */
	@SuppressWarnings("all")
	public boolean insert(Connection _connection) throws SQLException {

		// The column list and the placeholder list are built in parallel. cFirstTime is a space
		// before the first entry and a comma after it, so the lists never start with a comma.
		StringBuffer strColumns = new StringBuffer(329);
		StringBuffer strValues = new StringBuffer(57);
		char cFirstTime = ' ';

		if (codInventarioModified) {

			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes here, which makes the database match them
			// exactly as written. update does not quote them.
			strColumns.append('"');
			strColumns.append("COD_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nomCaracteristicaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOM_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (desCaracteristicaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codCaracteristicaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idSecuencialInventarioModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valorCaracteristicaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_CARACTERISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valorMaximoModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_MAXIMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valorMinimoModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_MINIMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (obligatorioModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBLIGATORIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (tamanoModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TAMANO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (numDecimalesModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_DECIMALES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codTipoDatoModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_DATO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (decodContraModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DECOD_CONTRA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// The key column is sent only when modified. A new row gets its key from this object only
		// after setIdValorFicha or newId.
		if (idValorFichaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_VALOR_FICHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorCreacionModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUsuarioActModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (programaActModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always appended, so the statement is never empty even when nothing else
		// changed. Example: with only COD_INVENTARIO and ID_VALOR_FICHA modified, the text becomes
		// INSERT INTO CENBDE_VALOR_FICHA( "COD_INVENTARIO","ID_VALOR_FICHA","OPTIMIST_LOCK")
		// VALUES ( ?,?,?).
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENBDE_VALOR_FICHA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// iIndex must advance in exactly the same order as the column list. The binding blocks
		// repeat each Modified check so that the nth placeholder gets the nth listed column.
		int iIndex = 1;

		try {

			// The statement text changes with the set of modified columns, so it is prepared on
			// every call.
			ps = _connection.prepareStatement(strSentence.toString());

			if (codInventarioModified) {
				if (codInventarioNull) {
					// An explicit NULL is sent when the column was set to null. This differs from
					// leaving the column out, where the table's own default applies.
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codInventario);
				}
				iIndex++;
			}

			if (nomCaracteristicaModified) {
				if (nomCaracteristicaNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, nomCaracteristica);
				}
				iIndex++;
			}

			if (desCaracteristicaModified) {
				if (desCaracteristicaNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, desCaracteristica);
				}
				iIndex++;
			}

			if (codCaracteristicaModified) {
				if (codCaracteristicaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codCaracteristica);
				}
				iIndex++;
			}

			if (idSecuencialInventarioModified) {
				if (idSecuencialInventarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialInventario);
				}
				iIndex++;
			}

			if (valorCaracteristicaModified) {
				if (valorCaracteristicaNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, valorCaracteristica);
				}
				iIndex++;
			}

			if (valorMaximoModified) {
				if (valorMaximoNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valorMaximo);
				}
				iIndex++;
			}

			if (valorMinimoModified) {
				if (valorMinimoNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valorMinimo);
				}
				iIndex++;
			}

			if (obligatorioModified) {
				if (obligatorioNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, obligatorio);
				}
				iIndex++;
			}

			if (tamanoModified) {
				if (tamanoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, tamano);
				}
				iIndex++;
			}

			if (numDecimalesModified) {
				if (numDecimalesNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, numDecimales);
				}
				iIndex++;
			}

			if (codTipoDatoModified) {
				if (codTipoDatoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTipoDato);
				}
				iIndex++;
			}

			if (decodContraModified) {
				if (decodContraNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, decodContra);
				}
				iIndex++;
			}

			if (idValorFichaModified) {
				if (idValorFichaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idValorFicha);
				}
				iIndex++;
			}

			// A NULL date is sent with type DATE, while a present value goes as a Timestamp.
			if (fecHorCreacionModified) {
				if (fecHorCreacionNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// The stored date is widened to a Timestamp with the same milliseconds, so any
					// time of day kept in the field is written.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
				}
				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}

			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}

			if (programaActModified) {
				if (programaActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, programaAct);
				}
				iIndex++;
			}

			// The OPTIMIST_LOCK placeholder always gets 1, whatever was set before, and the field
			// is set to match before the statement runs. If executeUpdate throws, the field
			// already holds 1 and the flags are not reset.
			ps.setLong(iIndex, 1);
			setOptimistLock(1l);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Reached only after executeUpdate returns. An SQLException skips this, leaving every
		// Modified flag set so a retry sends the same columns. The result is always true, and
		// failures show up only as exceptions.
		resetModifiedFlags();
		return true;
	}

	/**
	 * This method adds the object to the database. It add all the attributes.
	 * After a successful execution it resets all the modified flags.
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @exception java.sql.SQLException
	 */
	@SuppressWarnings("all")
	public boolean insertAll(Connection _connection) throws SQLException {

		// Unlike insert, this sends every column regardless of its Modified flag, with NULL for
		// each column whose Null flag is set. A fresh object inserted this way writes NULL
		// everywhere except OPTIMIST_LOCK.
		PreparedStatement ps = null;
		int iIndex = 1;

		try {

			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (codInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codInventario);
			}

			// iIndex advances after each column whether or not it was NULL, keeping the positions
			// aligned with SQL_INSERT_ALL.
			iIndex++;

			if (nomCaracteristicaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, nomCaracteristica);
			}

			iIndex++;

			if (desCaracteristicaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, desCaracteristica);
			}

			iIndex++;

			if (codCaracteristicaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codCaracteristica);
			}

			iIndex++;

			if (idSecuencialInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialInventario);
			}

			iIndex++;

			if (valorCaracteristicaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, valorCaracteristica);
			}

			iIndex++;

			if (valorMaximoNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valorMaximo);
			}

			iIndex++;

			if (valorMinimoNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valorMinimo);
			}

			iIndex++;

			if (obligatorioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, obligatorio);
			}

			iIndex++;

			if (tamanoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, tamano);
			}

			iIndex++;

			if (numDecimalesNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, numDecimales);
			}

			iIndex++;

			if (codTipoDatoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTipoDato);
			}

			iIndex++;

			if (decodContraNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, decodContra);
			}

			iIndex++;

			if (idValorFichaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idValorFicha);
			}

			iIndex++;

			if (fecHorCreacionNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
			}

			iIndex++;

			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}

			iIndex++;

			if (codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}

			iIndex++;

			if (programaActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, programaAct);
			}

			iIndex++;

			// Here iIndex is 19, the position of OPTIMIST_LOCK in SQL_INSERT_ALL, so every row
			// inserted this way starts at version 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1l);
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
	 * This method updates the object on the database. It of course only
	 * considers the modified attributes to create a dynamic sentence. After a
	 * successful execution it resets all the modified flags.
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @exception java.sql.SQLException
	 *                , GcgcCorruptedRegisterException
	 */
	@SuppressWarnings("all")
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		// Only modified columns enter the SET list, separated by cFirstTime as in insert, but the
		// names are not quoted here. hasColumnToUpdate records whether any data column, not
		// counting OPTIMIST_LOCK, was modified.
		StringBuffer strSet = new StringBuffer(367);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Next version to store. It is recomputed from optimistLock just before binding.
		long lNextOptimistLock = 1;

		if (codInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INVENTARIO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nomCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("NOM_CARACTERISTICA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (desCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_CARACTERISTICA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CARACTERISTICA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idSecuencialInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (valorCaracteristicaModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_CARACTERISTICA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (valorMaximoModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_MAXIMO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (valorMinimoModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_MINIMO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (obligatorioModified) {
			strSet.append(cFirstTime);
			strSet.append("OBLIGATORIO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tamanoModified) {
			strSet.append(cFirstTime);
			strSet.append("TAMANO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (numDecimalesModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_DECIMALES");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codTipoDatoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_DATO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (decodContraModified) {
			strSet.append(cFirstTime);
			strSet.append("DECOD_CONTRA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idValorFichaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_VALOR_FICHA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorCreacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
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

		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (programaActModified) {
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always in the SET list, so every update that runs also advances the
		// version.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// When nothing but the lock would change, no statement runs. The version stays as it is,
		// the flags are untouched and the result is still true.
		if (hasColumnToUpdate) {

			StringBuffer strSentence = new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE CENBDE_VALOR_FICHA SET ");
			strSentence.append(strSet);
			// Both conditions must match: the key held in this object and the version it last saw.
			// The key bound is the in-memory idValorFicha, so the object must hold the key of the
			// stored row when update is called.
			strSentence.append(" WHERE ID_VALOR_FICHA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {

				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Parameters follow the SET list order, so each Modified check here must match the
				// one that built strSet.
				if (codInventarioModified) {
					if (codInventarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codInventario);
					}
					iIndex++;
				}

				if (nomCaracteristicaModified) {
					if (nomCaracteristicaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, nomCaracteristica);
					}
					iIndex++;
				}

				if (desCaracteristicaModified) {
					if (desCaracteristicaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, desCaracteristica);
					}
					iIndex++;
				}

				if (codCaracteristicaModified) {
					if (codCaracteristicaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codCaracteristica);
					}
					iIndex++;
				}

				if (idSecuencialInventarioModified) {
					if (idSecuencialInventarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSecuencialInventario);
					}
					iIndex++;
				}

				if (valorCaracteristicaModified) {
					if (valorCaracteristicaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, valorCaracteristica);
					}
					iIndex++;
				}

				if (valorMaximoModified) {
					if (valorMaximoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valorMaximo);
					}
					iIndex++;
				}

				if (valorMinimoModified) {
					if (valorMinimoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valorMinimo);
					}
					iIndex++;
				}

				if (obligatorioModified) {
					if (obligatorioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, obligatorio);
					}
					iIndex++;
				}

				if (tamanoModified) {
					if (tamanoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, tamano);
					}
					iIndex++;
				}

				if (numDecimalesModified) {
					if (numDecimalesNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, numDecimales);
					}
					iIndex++;
				}

				if (codTipoDatoModified) {
					if (codTipoDatoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoDato);
					}
					iIndex++;
				}

				if (decodContraModified) {
					if (decodContraNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, decodContra);
					}
					iIndex++;
				}

				if (idValorFichaModified) {
					if (idValorFichaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idValorFicha);
					}
					iIndex++;
				}

				if (fecHorCreacionModified) {
					if (fecHorCreacionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
					}
					iIndex++;
				}

				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}

				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}

				if (programaActModified) {
					if (programaActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, programaAct);
					}
					iIndex++;
				}

				// Versions cycle from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1. An
				// object whose lock is still 0 asks for 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}

				// The trailing parameters follow the statement text: first the new version in SET,
				// then the key and the old version in WHERE.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idValorFicha);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means either no row has this key or the stored version no longer
				// equals the one held here. Both cases raise GcgcCorruptedRegisterException and
				// leave this object's version and flags as they were.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_VALOR_FICHA");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// The new version is kept only after the row was written, so the next update or delete
			// from this object matches the row. setOptimistLock marks the column modified, and
			// resetModifiedFlags then clears that flag.
			setOptimistLock(lNextOptimistLock);

			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * This method deletes the object on the database. After a successful
	 * execution it sets all the modified flags to true.
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @exception java.sql.SQLException
	 *                , GcgcCorruptedRegisterException
	 */
	@SuppressWarnings("all")
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		// Matching uses only the key and the version, and the Null flags are ignored. A NULL key
		// is bound as 0.
		PreparedStatement ps = null;
		int iIndex = 1;

		try {

			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idValorFicha);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero affected rows is handled as in update and raises
			// GcgcCorruptedRegisterException.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_VALOR_FICHA");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// After a delete every column is marked modified, so calling insert on the same object
		// writes every column back, with the version reset to 1.
		setModifiedFlags();
		return true;
	}

	/**
	 * This static method reads an object from the database. It returns a null
	 * object if no entry is found.
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @exception java.sql.SQLException
	 */
	@SuppressWarnings("all")
	public static CenbdeValorFicha read(Connection _connection,

			long _idValorFicha)

			throws SQLException {

		// Returns a filled object for the key, or null when no row matches, so callers must check
		// for null.
		CenbdeValorFicha refCenbdeValorFicha = new CenbdeValorFicha();

		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idValorFicha);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		// Only the first returned row is read.
		if (rs.next()) {
			refCenbdeValorFicha.loadResultSet(rs);
		} else {
			refCenbdeValorFicha = null;
		}

		ps.close();
		return refCenbdeValorFicha;
	}

	/**
	 * This method builds a java object having information from the java sql
	 * ResultSet
	 * 
	 * @param _rs
	 *            Result set having the data.
	 * @exception java.sql.SQLException
	 */
	@SuppressWarnings("all")
	public void loadResultSet(ResultSet _rs) throws SQLException {

		// Every column is read by name. Each wasNull call must come straight after the read for
		// its column, because it reports on the most recent value read.
		codInventario = _rs.getString("COD_INVENTARIO");
		codInventarioNull = _rs.wasNull();

		nomCaracteristica = _rs.getString("NOM_CARACTERISTICA");
		nomCaracteristicaNull = _rs.wasNull();

		desCaracteristica = _rs.getString("DES_CARACTERISTICA");
		desCaracteristicaNull = _rs.wasNull();

		// getLong returns 0 for SQL NULL, so the flag from wasNull is what tells NULL apart from a
		// stored 0.
		codCaracteristica = _rs.getLong("COD_CARACTERISTICA");
		codCaracteristicaNull = _rs.wasNull();

		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		idSecuencialInventarioNull = _rs.wasNull();

		valorCaracteristica = _rs.getString("VALOR_CARACTERISTICA");
		valorCaracteristicaNull = _rs.wasNull();

		valorMaximo = _rs.getDouble("VALOR_MAXIMO");
		valorMaximoNull = _rs.wasNull();

		valorMinimo = _rs.getDouble("VALOR_MINIMO");
		valorMinimoNull = _rs.wasNull();

		obligatorio = _rs.getString("OBLIGATORIO");
		obligatorioNull = _rs.wasNull();

		tamano = _rs.getLong("TAMANO");
		tamanoNull = _rs.wasNull();

		numDecimales = _rs.getLong("NUM_DECIMALES");
		numDecimalesNull = _rs.wasNull();

		codTipoDato = _rs.getString("COD_TIPO_DATO");
		codTipoDatoNull = _rs.wasNull();

		decodContra = _rs.getString("DECOD_CONTRA");
		decodContraNull = _rs.wasNull();

		idValorFicha = _rs.getLong("ID_VALOR_FICHA");
		idValorFichaNull = _rs.wasNull();

		// The timestamp's milliseconds are copied into a java.sql.Date, so the time of day is kept
		// in memory. When the column is not null the timestamp is read twice, and the following
		// wasNull still refers to this column because that was the last read.
		if (_rs.getTimestamp("FEC_HOR_CREACION") != null) {
			fecHorCreacion = new java.sql.Date(((java.sql.Timestamp) _rs.getTimestamp("FEC_HOR_CREACION")).getTime());
		} else {
			fecHorCreacion = null;
		}

		fecHorCreacionNull = _rs.wasNull();

		if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
			fecHorAct = new java.sql.Date(((java.sql.Timestamp) _rs.getTimestamp("FEC_HOR_ACT")).getTime());
		} else {
			fecHorAct = null;
		}

		fecHorActNull = _rs.wasNull();

		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();

		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		// Loading leaves no pending changes. The object now mirrors the row, including the version
		// that later update or delete calls must match.
		resetModifiedFlags();
	}

	/**
	 * This static method searchs for the objects on the database.
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @param _where
	 *            Where clause ("COD_INVENTARIO='1'")
	 * @param _sort
	 *            Sort clause ("COD_INVENTARIO DESC")
	 * @exception java.sql.SQLException
	 */
	@SuppressWarnings("all")
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		// The WHERE and ORDER BY texts are inserted into the SQL exactly as given, so they must be
		// valid SQL for this table, and null or blank text leaves the clause out. Example:
		// COD_INVENTARIO='1' and COD_INVENTARIO DESC produce SELECT * FROM CENBDE_VALOR_FICHA
		// WHERE COD_INVENTARIO='1'  ORDER BY COD_INVENTARIO DESC.
		String query = "SELECT * FROM CENBDE_VALOR_FICHA ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Every matching row is loaded into memory before returning. No match gives an empty
		// Vector, never null.
		Vector myCenbdeValorFichaes = new Vector();

		while (ls_rs.next()) {
			CenbdeValorFicha myCenbdeValorFicha = new CenbdeValorFicha();
			myCenbdeValorFicha.loadResultSet(ls_rs);
			myCenbdeValorFichaes.addElement(myCenbdeValorFicha);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdeValorFichaes;
	}

	/**
	 * This static method searchs for the objects on the database and returns an
	 * lazy iterator. Lazy iterator means the data is readed according to the
	 * need, not at the moment of the iterator creation.
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @param _where
	 *            Where clause ("COD_INVENTARIO='1'")
	 * @param _sort
	 *            Sort clause ("COD_INVENTARIO DESC")
	 * @exception java.sql.SQLException
	 */
	@SuppressWarnings("all")
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

		// Builds the same query as search but hands the open ResultSet to SQLIterator instead of
		// reading it. The Statement stays open until the iterator's close is called, and the
		// connection must stay open while iterating.
		String query = "SELECT * FROM CENBDE_VALOR_FICHA ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The SQLIterator constructor moves the cursor once, so the first row is fetched before
		// this method returns.
		ISQLIterator itCenbdeValorFichaes = new SQLIterator(ls_rs);
		return itCenbdeValorFichaes;
	}

	/**
	 * This static method calculates the row count on the database
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @param _where
	 *            Where clause.
	 * @exception java.sql.SQLException
	 */
	@SuppressWarnings("all")
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		// COUNT(*) always yields exactly one row, so next is called without checking its result.
		// The count is 0 when nothing matches.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_VALOR_FICHA ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * This static method calculates the sum on the database
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @param _where
	 *            Where clause.
	 * @param _columnName
	 *            String having the column name to calculate the sum over.
	 * @exception java.sql.SQLException
	 */
	@SuppressWarnings("all")
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		// The column name is placed directly into the SQL text. SUM over no rows gives SQL NULL,
		// which getDouble returns as 0, so an empty match and a real sum of zero look the same.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_VALOR_FICHA ";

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
	 * This static method calculates a function on the database
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @param _where
	 *            Where clause.
	 * @param _columnName
	 *            String having the column name to calculate the function over.
	 * @param _function
	 *            String having the function sql sentence ("MAX").
	 * @exception java.sql.SQLException
	 */
	@SuppressWarnings("all")
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException {

		// Both _function and _columnName are inserted into the SQL text. maxByCriteria and
		// minByCriteria pass MAX and MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_VALOR_FICHA ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		// The result stays null when no row comes back or the aggregate is SQL NULL, as with MAX
		// over no matching rows.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			// A numeric result that the driver returns as BigDecimal reaches the caller as a
			// Double. A Timestamp is turned into a java.sql.Date with the same milliseconds, and
			// any other type passes through unchanged.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				// Get a pure date instead of a timestamp.
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * This static method calculates the MAX over a column on the database
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @param _where
	 *            Where clause.
	 * @param _columnName
	 *            String having the column name to calculate the max over.
	 * @exception java.sql.SQLException
	 */
	@SuppressWarnings("all")
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		// The result type depends on the column and driver: a Double for BigDecimal results, a
		// java.sql.Date for timestamps, the driver's own object otherwise, and null when nothing
		// matches.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * This static method calculates the Min over a column on the database
	 * 
	 * @param _connection
	 *            Java sql connection object.
	 * @param _where
	 *            Where clause.
	 * @param _columnName
	 *            String having the column name to calculate the min over.
	 * @exception java.sql.SQLException
	 */
	@SuppressWarnings("all")
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * This method generates a new sequence value and assigns it, using the
	 * default data base sequence generation manager.
	 * 
	 * @param _connection
	 *            Open connection to the data base
	 * @throws SQLException
	 */
	public void newId(Connection _connection) throws SQLException {

		// Asks the default sequence generator for the next value of CENBDE_SEQ_VALOR_FICHA on the
		// given connection, also passing this class's name. The value is stored through
		// setIdValorFicha, which marks the key modified so a following insert includes it.
		setIdValorFicha(SequenceGeneratorManager.getInstance().getDefaultGenerator()
				.getSequence("CENBDE_SEQ_VALOR_FICHA", this.getClass().getName(), _connection));
	}

	/**
	 * This method generates a new sequence value and assigns it, using a
	 * connection taken from the pool.
	 * 
	 * @throws SQLException
	 */
	public void newId() throws SQLException {

		// Borrows a pooled connection only for the sequence call and returns it in finally, even
		// when the generator throws. The row itself is not written here.
		Pool refPool = Pool.getInstance();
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

	// </SQL - JDBC implementation methods>

	// <SQL - Iterator implementation>

	/**
	 * This is an lazy iterator because it iterates over the result set
	 * instantiating a new object when needed.
	 */
	protected static class SQLIterator implements ISQLIterator {

		/**
		 * rs is the open cursor, and ne tells whether it currently sits on an unread row. The
		 * constructor reads the first row ahead so that hasNext can answer without touching the
		 * database.
		 */
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Builds an object from the current row, then moves the cursor so that ne reflects the
		 * following row. Calling next after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException {

			if (hasNext()) {
				CenbdeValorFicha myCenbdeValorFicha = new CenbdeValorFicha();
				myCenbdeValorFicha.loadResultSet(rs);
				ne = rs.next();
				return myCenbdeValorFicha;
			} else {
				throw new NoSuchElementException();
			}

		}

		/**
		 * Closes the Statement that produced the result set, then the set itself. searchIterator
		 * leaves both open, so this call is what releases them.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

	// </SQL - Iterator implementation>
}
