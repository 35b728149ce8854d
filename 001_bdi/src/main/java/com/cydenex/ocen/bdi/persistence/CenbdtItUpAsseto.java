/*
 * Maps one row of table CENBDT_IT_UP_ASSETO onto an object and holds the JDBC code that reads,
 * writes, deletes and aggregates those rows. Every column is kept as a value field, a Null flag
 * and a Modified flag. Setters raise these flags, insert and update turn the Modified flags into a
 * column list, and loadResultSet or a successful write clears them again. OPTIMIST_LOCK acts as a
 * row version: inserts store 1, and each update that has modified columns stores the next value,
 * matching the row only while its stored version equals the one held in memory; delete needs the
 * same match. Static search, count, sum, max and min methods splice caller-supplied WHERE and
 * ORDER BY text into plain SQL statements.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Keeps three fields per column: the value, a Null flag that starts true so a new object reads as
 * an all-NULL row, and a Modified flag that starts false so insert and update skip the column
 * until a setter runs. Numeric columns use primitives that cannot hold null, so for them the Null
 * flag is the only record of NULL and the value itself is zeroed.
 */
public class CenbdtItUpAsseto {
	/**
	 * Names all 19 columns in one fixed order, with OPTIMIST_LOCK last rather than where its field
	 * is declared. insertAll binds its parameters by position in exactly this order, so a column
	 * added or moved here must be moved there too.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_IT_UP_ASSETO" +
		"(COD_UP," +
		"COD_ASSETO_RUP," +
		"FEC_HOR_DIV," +
		"ID_ASSETO_RUP," +
		"FEC_HOR_ACT," +
		"COD_USUARIO_ACT," +
		"POT_MAX_NETA," +
		"POT_MIN_NETA," +
		"BANDA_SECUNDARIA," +
		"GRADIENTE_UP," +
		"GRADIENTE_DOWN," +
		"TCA_UP," +
		"TCA_DOWN," +
		"TIPO_FUNCION," +
		"N_GRUPOS," +
		"TIEMPO_RESPUESTA," +
		"TIEMPO_ARRANQUE," +
		"TIEMPO_PARADA," +
		"OPTIMIST_LOCK" +
		") " +
		"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes by the three key columns and the in-memory lock value together. A row whose
	 * OPTIMIST_LOCK was changed by another update since this object was loaded is therefore not
	 * matched, and delete sees zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_IT_UP_ASSETO" +
		" WHERE COD_UP=? AND COD_ASSETO_RUP=? AND FEC_HOR_DIV=? AND OPTIMIST_LOCK=?";
	/**
	 * Looks the row up by key only; the lock is not part of this match, and FEC_HOR_DIV is
	 * compared with a Timestamp, so the time part of the given date takes part in the comparison.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_IT_UP_ASSETO" +
		" WHERE COD_UP=? AND COD_ASSETO_RUP=? AND FEC_HOR_DIV=?";

	private String codUp;
	/**
	 * True until a non-null value is set or loaded; while it is true, insert, insertAll and update
	 * bind SQL NULL for this column, whatever codUp holds.
	 */
	private boolean codUpNull = true;
	/**
	 * Raised by every setter, even when the value does not change, and cleared by
	 * resetModifiedFlags; only columns with this flag raised appear in the statements built by
	 * insert and update.
	 */
	private boolean codUpModified = false;
	private String codAssetoRup;
	private boolean codAssetoRupNull = true;
	private boolean codAssetoRupModified = false;
	/**
	 * Key column together with codUp and codAssetoRup. Whether it carries a time part depends on
	 * which setter stored it, setFecHorDiv or setFecHorDivExtended, and that exact value is what
	 * insert, update and delete send.
	 */
	private Date fecHorDiv;
	private boolean fecHorDivNull = true;
	private boolean fecHorDivModified = false;
	private String idAssetoRup;
	private boolean idAssetoRupNull = true;
	private boolean idAssetoRupModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	 * Row version read from OPTIMIST_LOCK. insert and insertAll set it to 1 and update moves it to
	 * the next value; update and delete send it as the version the stored row must still have.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * Zeroed, not nulled, by setNullPotMaxNeta, so check isNullPotMaxNeta before trusting a 0 read
	 * from getPotMaxNeta; the same holds for every double and long column below.
	 */
	private double potMaxNeta;
	private boolean potMaxNetaNull = true;
	private boolean potMaxNetaModified = false;
	private double potMinNeta;
	private boolean potMinNetaNull = true;
	private boolean potMinNetaModified = false;
	private double bandaSecundaria;
	private boolean bandaSecundariaNull = true;
	private boolean bandaSecundariaModified = false;
	private double gradienteUp;
	private boolean gradienteUpNull = true;
	private boolean gradienteUpModified = false;
	private double gradienteDown;
	private boolean gradienteDownNull = true;
	private boolean gradienteDownModified = false;
	private double tcaUp;
	private boolean tcaUpNull = true;
	private boolean tcaUpModified = false;
	private double tcaDown;
	private boolean tcaDownNull = true;
	private boolean tcaDownModified = false;
	private String tipoFuncion;
	private boolean tipoFuncionNull = true;
	private boolean tipoFuncionModified = false;
	/**
	 * Bound with setLong and typed NUMERIC when NULL, unlike the double columns, which are typed
	 * DOUBLE.
	 */
	private long nGrupos;
	private boolean nGruposNull = true;
	private boolean nGruposModified = false;
	private double tiempoRespuesta;
	private boolean tiempoRespuestaNull = true;
	private boolean tiempoRespuestaModified = false;
	private double tiempoArranque;
	private boolean tiempoArranqueNull = true;
	private boolean tiempoArranqueModified = false;
	private double tiempoParada;
	private boolean tiempoParadaNull = true;
	private boolean tiempoParadaModified = false;

	/**
	 * Leaves every column NULL and unmodified; insertAll on such an object writes a row of NULLs
	 * with OPTIMIST_LOCK 1.
	 */
	public CenbdtItUpAsseto() {
	}
	/**
	 * Folds both a null value and the literal text "null" into an empty string, so the result
	 * cannot tell NULL, "" and "null" apart; isNullCodUp is the reliable test. Example: after
	 * setCodUp("null") this returns "", while isNullCodUp is false and insert still writes the
	 * four characters null.
	 */
	public String getCodUp() {
		if (codUp == null) {
			return "";
		} else if (codUp.equals("null")) {
			return "";
		} else {
			return codUp;
		}
	}
	/**
	 * Passing null behaves like setNullCodUp. The value is stored exactly as given, without the
	 * "null" folding that getCodUp applies when reading it back.
	 */
	public void setCodUp(String _codUp) {
		codUp = _codUp;
		codUpModified = true;
		if (codUp == null) {
			codUpNull = true;
		} else {
			codUpNull = false;
		}
	}
	/**
	 * Marks the column modified so that the next insert or update writes SQL NULL to COD_UP rather
	 * than leaving the column out.
	 */
	public void setNullCodUp() {
		codUp = null;
		codUpModified = true;
		codUpNull = true;
	}
	public boolean isNullCodUp() {
		return codUpNull;
	}
	/**
	 * Same folding as getCodUp: both null and the text "null" come back as "".
	 */
	public String getCodAssetoRup() {
		if (codAssetoRup == null) {
			return "";
		} else if (codAssetoRup.equals("null")) {
			return "";
		} else {
			return codAssetoRup;
		}
	}
	public void setCodAssetoRup(String _codAssetoRup) {
		codAssetoRup = _codAssetoRup;
		codAssetoRupModified = true;
		if (codAssetoRup == null) {
			codAssetoRupNull = true;
		} else {
			codAssetoRupNull = false;
		}
	}
	public void setNullCodAssetoRup() {
		codAssetoRup = null;
		codAssetoRupModified = true;
		codAssetoRupNull = true;
	}
	public boolean isNullCodAssetoRup() {
		return codAssetoRupNull;
	}
	/**
	 * Returns the stored object itself, not a copy, so changing its time through its own setters
	 * changes the key that update and delete will bind.
	 */
	public Date getFecHorDiv() {
		return fecHorDiv;
	}
	/**
	 * The Null flag is taken from the helper's result, not from the argument, so it follows
	 * whatever simpleDateWithoutTime returns for a null input.
	 */
	public void setFecHorDiv(Date _fecHorDiv) {
		// Without time...
		fecHorDiv = SQLLanguageHelper.simpleDateWithoutTime(_fecHorDiv);
		fecHorDivModified = true;
		if (fecHorDiv == null) {
			fecHorDivNull = true;
		} else {
			fecHorDivNull = false;
		}
	}
	/**
	 * Stores the reference unchanged, so its time of day reaches FEC_HOR_DIV through the Timestamp
	 * bound in insert, update and delete; copy uses this variant so that a copied key keeps its
	 * time.
	 */
	public void setFecHorDivExtended(Date _fecHorDiv) {
		// With time...
		fecHorDiv = _fecHorDiv;
		fecHorDivModified = true;
		if (fecHorDiv == null) {
			fecHorDivNull = true;
		} else {
			fecHorDivNull = false;
		}
	}
	/**
	 * Once this is null, update and delete cannot run, because both call getTime on this field to
	 * bind the key.
	 */
	public void setNullFecHorDiv() {
		fecHorDiv = null;
		fecHorDivModified = true;
		fecHorDivNull = true;
	}
	public boolean isNullFecHorDiv() {
		return fecHorDivNull;
	}
	/**
	 * Same folding of null and "null" into "" as getCodUp.
	 */
	public String getIdAssetoRup() {
		if (idAssetoRup == null) {
			return "";
		} else if (idAssetoRup.equals("null")) {
			return "";
		} else {
			return idAssetoRup;
		}
	}
	public void setIdAssetoRup(String _idAssetoRup) {
		idAssetoRup = _idAssetoRup;
		idAssetoRupModified = true;
		if (idAssetoRup == null) {
			idAssetoRupNull = true;
		} else {
			idAssetoRupNull = false;
		}
	}
	public void setNullIdAssetoRup() {
		idAssetoRup = null;
		idAssetoRupModified = true;
		idAssetoRupNull = true;
	}
	public boolean isNullIdAssetoRup() {
		return idAssetoRupNull;
	}
	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * Truncates the time in the same way as setFecHorDiv, through the same helper;
	 * setFecHorActExtended keeps it.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		if (fecHorAct == null) {
			fecHorActNull = true;
		} else {
			fecHorActNull = false;
		}
	}
	/**
	 * Keeps the time part in memory, although loadResultSet later reads FEC_HOR_ACT through
	 * getDate.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		if (fecHorAct == null) {
			fecHorActNull = true;
		} else {
			fecHorActNull = false;
		}
	}
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	/**
	 * Same folding of null and "null" into "" as getCodUp.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		} else if (codUsuarioAct.equals("null")) {
			return "";
		} else {
			return codUsuarioAct;
		}
	}
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		if (codUsuarioAct == null) {
			codUsuarioActNull = true;
		} else {
			codUsuarioActNull = false;
		}
	}
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	/**
	 * Returns 0 while the lock is NULL; update then sends 1 as the next version and requires the
	 * stored row to hold 0.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Also called by insert, insertAll and update. Setting it by hand changes the version that the
	 * next update or delete requires the stored row to have.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * insert, insertAll and update write OPTIMIST_LOCK on their own terms, whatever the lock's
	 * Null and Modified flags say; only the in-memory value of 0 feeds into the next update.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * Sums OPTIMIST_LOCK over the rows matching the raw WHERE text by going through sumByCriteria;
	 * the total comes back as a double even though the column is held as a long.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	public double getPotMaxNeta() {
		return potMaxNeta;
	}

	public void setPotMaxNeta(double _potMaxNeta) {
		potMaxNeta = _potMaxNeta;
		potMaxNetaModified = true;
		potMaxNetaNull = false;
	}

	public void setNullPotMaxNeta() {
		potMaxNeta = 0;
		potMaxNetaModified = true;
		potMaxNetaNull = true;
	}
	/**
	 * Delegates to sumByCriteria with the column name fixed. _where is spliced into the SQL as
	 * written, and when no rows match the result is 0.
	 */
	public static double sumPotMaxNeta(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"POT_MAX_NETA");
	}
	public boolean isNullPotMaxNeta() {
		return potMaxNetaNull;
	}
	public double getPotMinNeta() {
		return potMinNeta;
	}

	public void setPotMinNeta(double _potMinNeta) {
		potMinNeta = _potMinNeta;
		potMinNetaModified = true;
		potMinNetaNull = false;
	}

	public void setNullPotMinNeta() {
		potMinNeta = 0;
		potMinNetaModified = true;
		potMinNetaNull = true;
	}
	public static double sumPotMinNeta(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"POT_MIN_NETA");
	}
	public boolean isNullPotMinNeta() {
		return potMinNetaNull;
	}
	public double getBandaSecundaria() {
		return bandaSecundaria;
	}

	public void setBandaSecundaria(double _bandaSecundaria) {
		bandaSecundaria = _bandaSecundaria;
		bandaSecundariaModified = true;
		bandaSecundariaNull = false;
	}

	public void setNullBandaSecundaria() {
		bandaSecundaria = 0;
		bandaSecundariaModified = true;
		bandaSecundariaNull = true;
	}
	public static double sumBandaSecundaria(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"BANDA_SECUNDARIA");
	}
	public boolean isNullBandaSecundaria() {
		return bandaSecundariaNull;
	}
	public double getGradienteUp() {
		return gradienteUp;
	}

	public void setGradienteUp(double _gradienteUp) {
		gradienteUp = _gradienteUp;
		gradienteUpModified = true;
		gradienteUpNull = false;
	}

	public void setNullGradienteUp() {
		gradienteUp = 0;
		gradienteUpModified = true;
		gradienteUpNull = true;
	}
	public static double sumGradienteUp(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"GRADIENTE_UP");
	}
	public boolean isNullGradienteUp() {
		return gradienteUpNull;
	}
	public double getGradienteDown() {
		return gradienteDown;
	}

	public void setGradienteDown(double _gradienteDown) {
		gradienteDown = _gradienteDown;
		gradienteDownModified = true;
		gradienteDownNull = false;
	}

	public void setNullGradienteDown() {
		gradienteDown = 0;
		gradienteDownModified = true;
		gradienteDownNull = true;
	}
	public static double sumGradienteDown(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"GRADIENTE_DOWN");
	}
	public boolean isNullGradienteDown() {
		return gradienteDownNull;
	}
	public double getTcaUp() {
		return tcaUp;
	}

	public void setTcaUp(double _tcaUp) {
		tcaUp = _tcaUp;
		tcaUpModified = true;
		tcaUpNull = false;
	}

	public void setNullTcaUp() {
		tcaUp = 0;
		tcaUpModified = true;
		tcaUpNull = true;
	}
	public static double sumTcaUp(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"TCA_UP");
	}
	public boolean isNullTcaUp() {
		return tcaUpNull;
	}
	public double getTcaDown() {
		return tcaDown;
	}

	public void setTcaDown(double _tcaDown) {
		tcaDown = _tcaDown;
		tcaDownModified = true;
		tcaDownNull = false;
	}

	public void setNullTcaDown() {
		tcaDown = 0;
		tcaDownModified = true;
		tcaDownNull = true;
	}
	public static double sumTcaDown(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"TCA_DOWN");
	}
	public boolean isNullTcaDown() {
		return tcaDownNull;
	}
	public String getTipoFuncion() {
		if (tipoFuncion == null) {
			return "";
		} else if (tipoFuncion.equals("null")) {
			return "";
		} else {
			return tipoFuncion;
		}
	}
	public void setTipoFuncion(String _tipoFuncion) {
		tipoFuncion = _tipoFuncion;
		tipoFuncionModified = true;
		if (tipoFuncion == null) {
			tipoFuncionNull = true;
		} else {
			tipoFuncionNull = false;
		}
	}
	public void setNullTipoFuncion() {
		tipoFuncion = null;
		tipoFuncionModified = true;
		tipoFuncionNull = true;
	}
	public boolean isNullTipoFuncion() {
		return tipoFuncionNull;
	}
	public long getNGrupos() {
		return nGrupos;
	}

	public void setNGrupos(long _nGrupos) {
		nGrupos = _nGrupos;
		nGruposModified = true;
		nGruposNull = false;
	}

	public void setNullNGrupos() {
		nGrupos = 0;
		nGruposModified = true;
		nGruposNull = true;
	}
	/**
	 * The long column N_GRUPOS is summed through the same double-returning helper, so very large
	 * totals lose integer precision.
	 */
	public static double sumNGrupos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_GRUPOS");
	}
	public boolean isNullNGrupos() {
		return nGruposNull;
	}
	public double getTiempoRespuesta() {
		return tiempoRespuesta;
	}

	public void setTiempoRespuesta(double _tiempoRespuesta) {
		tiempoRespuesta = _tiempoRespuesta;
		tiempoRespuestaModified = true;
		tiempoRespuestaNull = false;
	}

	public void setNullTiempoRespuesta() {
		tiempoRespuesta = 0;
		tiempoRespuestaModified = true;
		tiempoRespuestaNull = true;
	}
	public static double sumTiempoRespuesta(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"TIEMPO_RESPUESTA");
	}
	public boolean isNullTiempoRespuesta() {
		return tiempoRespuestaNull;
	}
	public double getTiempoArranque() {
		return tiempoArranque;
	}

	public void setTiempoArranque(double _tiempoArranque) {
		tiempoArranque = _tiempoArranque;
		tiempoArranqueModified = true;
		tiempoArranqueNull = false;
	}

	public void setNullTiempoArranque() {
		tiempoArranque = 0;
		tiempoArranqueModified = true;
		tiempoArranqueNull = true;
	}
	public static double sumTiempoArranque(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"TIEMPO_ARRANQUE");
	}
	public boolean isNullTiempoArranque() {
		return tiempoArranqueNull;
	}
	public double getTiempoParada() {
		return tiempoParada;
	}

	public void setTiempoParada(double _tiempoParada) {
		tiempoParada = _tiempoParada;
		tiempoParadaModified = true;
		tiempoParadaNull = false;
	}

	public void setNullTiempoParada() {
		tiempoParada = 0;
		tiempoParadaModified = true;
		tiempoParadaNull = true;
	}
	public static double sumTiempoParada(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"TIEMPO_PARADA");
	}
	public boolean isNullTiempoParada() {
		return tiempoParadaNull;
	}
	/**
	 * Builds the copy through the public setters, so every column of the new object is marked
	 * modified whatever the source flags were, and an insert of the copy writes every column.
	 * String columns pass through their getters, so a stored text "null" arrives in the copy as
	 * "". The FEC_HOR_DIV Date is shared by reference through setFecHorDivExtended, while
	 * FEC_HOR_ACT goes through setFecHorAct and has its time truncated.
	 */
	public CenbdtItUpAsseto copy() {
		CenbdtItUpAsseto newObj = new CenbdtItUpAsseto();
		if (codUpNull) {
			newObj.setNullCodUp();
		} else {
			newObj.setCodUp(getCodUp());
		}
		if (codAssetoRupNull) {
			newObj.setNullCodAssetoRup();
		} else {
			newObj.setCodAssetoRup(getCodAssetoRup());
		}
		if (fecHorDivNull) {
			newObj.setNullFecHorDiv();
		} else {
			// Uses the Extended setter so the key keeps its time part; setFecHorDiv would truncate
			// it, and the copy could then fail to match the row in update or delete.
			newObj.setFecHorDivExtended(getFecHorDiv());
		}
		if (idAssetoRupNull) {
			newObj.setNullIdAssetoRup();
		} else {
			newObj.setIdAssetoRup(getIdAssetoRup());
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
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			// The copy inherits the version, so either object can update or delete the row once;
			// after that the other object holds a stale version and its own write finds no row.
			newObj.setOptimistLock(getOptimistLock());
		}
		if (potMaxNetaNull) {
			newObj.setNullPotMaxNeta();
		} else {
			newObj.setPotMaxNeta(getPotMaxNeta());
		}
		if (potMinNetaNull) {
			newObj.setNullPotMinNeta();
		} else {
			newObj.setPotMinNeta(getPotMinNeta());
		}
		if (bandaSecundariaNull) {
			newObj.setNullBandaSecundaria();
		} else {
			newObj.setBandaSecundaria(getBandaSecundaria());
		}
		if (gradienteUpNull) {
			newObj.setNullGradienteUp();
		} else {
			newObj.setGradienteUp(getGradienteUp());
		}
		if (gradienteDownNull) {
			newObj.setNullGradienteDown();
		} else {
			newObj.setGradienteDown(getGradienteDown());
		}
		if (tcaUpNull) {
			newObj.setNullTcaUp();
		} else {
			newObj.setTcaUp(getTcaUp());
		}
		if (tcaDownNull) {
			newObj.setNullTcaDown();
		} else {
			newObj.setTcaDown(getTcaDown());
		}
		if (tipoFuncionNull) {
			newObj.setNullTipoFuncion();
		} else {
			newObj.setTipoFuncion(getTipoFuncion());
		}
		if (nGruposNull) {
			newObj.setNullNGrupos();
		} else {
			newObj.setNGrupos(getNGrupos());
		}
		if (tiempoRespuestaNull) {
			newObj.setNullTiempoRespuesta();
		} else {
			newObj.setTiempoRespuesta(getTiempoRespuesta());
		}
		if (tiempoArranqueNull) {
			newObj.setNullTiempoArranque();
		} else {
			newObj.setTiempoArranque(getTiempoArranque());
		}
		if (tiempoParadaNull) {
			newObj.setNullTiempoParada();
		} else {
			newObj.setTiempoParada(getTiempoParada());
		}
		return newObj;
	}
	/**
	 * Called after each successful insert, insertAll and update and at the end of loadResultSet.
	 * The object then counts as matching the stored row, and an update with no setter calls in
	 * between sends nothing.
	 */
	protected void resetModifiedFlags() {
		codUpModified = false;
		codAssetoRupModified = false;
		fecHorDivModified = false;
		idAssetoRupModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		potMaxNetaModified = false;
		potMinNetaModified = false;
		bandaSecundariaModified = false;
		gradienteUpModified = false;
		gradienteDownModified = false;
		tcaUpModified = false;
		tcaDownModified = false;
		tipoFuncionModified = false;
		nGruposModified = false;
		tiempoRespuestaModified = false;
		tiempoArranqueModified = false;
		tiempoParadaModified = false;
	}

	/**
	 * Called after a successful delete so that a later insert writes every column again, not only
	 * those set since the row was loaded.
	 */
	protected void setModifiedFlags() {
		codUpModified = true;
		codAssetoRupModified = true;
		fecHorDivModified = true;
		idAssetoRupModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		potMaxNetaModified = true;
		potMinNetaModified = true;
		bandaSecundariaModified = true;
		gradienteUpModified = true;
		gradienteDownModified = true;
		tcaUpModified = true;
		tcaDownModified = true;
		tipoFuncionModified = true;
		nGruposModified = true;
		tiempoRespuestaModified = true;
		tiempoArranqueModified = true;
		tiempoParadaModified = true;
	}

	/**
	 * Inserts only the columns whose Modified flag is raised, leaving the rest to the table's
	 * defaults, and always adds OPTIMIST_LOCK bound to 1. Column names go in as double-quoted
	 * identifiers. Example: with only setCodUp and setPotMaxNeta called, the statement is INSERT
	 * INTO CENBDT_IT_UP_ASSETO( "COD_UP","POT_MAX_NETA","OPTIMIST_LOCK") VALUES ( ?,?,?). It
	 * returns true on every path that does not throw.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// These are initial capacities only; StringBuffer grows past them, so they need no change
		// when columns are added.
		final int INITIAL_COLUMN_SIZE = 284;
		final int INITIAL_VALUES_SIZE = 19 * 3;
		StringBuffer strColumns = new StringBuffer(INITIAL_COLUMN_SIZE);
		StringBuffer strValues = new StringBuffer(INITIAL_VALUES_SIZE);
		// Separator written before each entry: a space before the first and a comma before every
		// later one, which avoids both a leading and a trailing comma.
		char cFirstTime = ' ';
		if (codUpModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAssetoRupModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ASSETO_RUP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorDivModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_DIV");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idAssetoRupModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ASSETO_RUP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (potMaxNetaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("POT_MAX_NETA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (potMinNetaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("POT_MIN_NETA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (bandaSecundariaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("BANDA_SECUNDARIA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (gradienteUpModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("GRADIENTE_UP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (gradienteDownModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("GRADIENTE_DOWN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tcaUpModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TCA_UP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tcaDownModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TCA_DOWN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoFuncionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_FUNCION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nGruposModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_GRUPOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tiempoRespuestaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIEMPO_RESPUESTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tiempoArranqueModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIEMPO_ARRANQUE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tiempoParadaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIEMPO_PARADA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Appended unconditionally. With no column modified the separator is still a space, and
		// the statement inserts OPTIMIST_LOCK alone.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The constant added here only sizes the buffer; the text appended below is what decides
		// the statement.
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_IT_UP_ASSETO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameter position. The binding pass below must test the Modified flags in exactly the
		// order used to build the lists above, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (codUpModified) {
				if (codUpNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUp);
				}
				iIndex++;
			}
			if (codAssetoRupModified) {
				if (codAssetoRupNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codAssetoRup);
				}
				iIndex++;
			}
			if (fecHorDivModified) {
				if (fecHorDivNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// Converts to a Timestamp from the millisecond value, so any time part the
					// Date carries is sent as is; a NULL is typed DATE.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDiv.getTime()));
				}
				iIndex++;
			}
			if (idAssetoRupModified) {
				if (idAssetoRupNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, idAssetoRup);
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
			if (potMaxNetaModified) {
				if (potMaxNetaNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, potMaxNeta);
				}
				iIndex++;
			}
			if (potMinNetaModified) {
				if (potMinNetaNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, potMinNeta);
				}
				iIndex++;
			}
			if (bandaSecundariaModified) {
				if (bandaSecundariaNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, bandaSecundaria);
				}
				iIndex++;
			}
			if (gradienteUpModified) {
				if (gradienteUpNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, gradienteUp);
				}
				iIndex++;
			}
			if (gradienteDownModified) {
				if (gradienteDownNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, gradienteDown);
				}
				iIndex++;
			}
			if (tcaUpModified) {
				if (tcaUpNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, tcaUp);
				}
				iIndex++;
			}
			if (tcaDownModified) {
				if (tcaDownNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, tcaDown);
				}
				iIndex++;
			}
			if (tipoFuncionModified) {
				if (tipoFuncionNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, tipoFuncion);
				}
				iIndex++;
			}
			if (nGruposModified) {
				if (nGruposNull) {
					// A NULL in N_GRUPOS is typed NUMERIC, and a value is bound with setLong,
					// unlike the DOUBLE columns.
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nGrupos);
				}
				iIndex++;
			}
			if (tiempoRespuestaModified) {
				if (tiempoRespuestaNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, tiempoRespuesta);
				}
				iIndex++;
			}
			if (tiempoArranqueModified) {
				if (tiempoArranqueNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, tiempoArranque);
				}
				iIndex++;
			}
			if (tiempoParadaModified) {
				if (tiempoParadaNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, tiempoParada);
				}
				iIndex++;
			}
			// The version of a new row is always 1, whatever optimistLock held. The field is set
			// before executeUpdate, so if the insert throws, the object already reads 1 while its
			// Modified flags stay raised.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only when the insert succeeded; a SQLException leaves the flags raised, so the
		// same insert can be run again.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column through the fixed SQL_INSERT_ALL regardless of Modified flags, binding
	 * NULL for each column whose Null flag is raised; on a fresh object that means NULL in every
	 * column except OPTIMIST_LOCK. Parameters are bound by position, so their order must match the
	 * column list in SQL_INSERT_ALL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (codUpNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUp);
			}
			iIndex++;
			if (codAssetoRupNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codAssetoRup);
			}
			iIndex++;
			if (fecHorDivNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDiv.getTime()));
			}
			iIndex++;
			if (idAssetoRupNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, idAssetoRup);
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
			if (potMaxNetaNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, potMaxNeta);
			}
			iIndex++;
			if (potMinNetaNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, potMinNeta);
			}
			iIndex++;
			if (bandaSecundariaNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, bandaSecundaria);
			}
			iIndex++;
			if (gradienteUpNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, gradienteUp);
			}
			iIndex++;
			if (gradienteDownNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, gradienteDown);
			}
			iIndex++;
			if (tcaUpNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, tcaUp);
			}
			iIndex++;
			if (tcaDownNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, tcaDown);
			}
			iIndex++;
			if (tipoFuncionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoFuncion);
			}
			iIndex++;
			if (nGruposNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nGrupos);
			}
			iIndex++;
			if (tiempoRespuestaNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, tiempoRespuesta);
			}
			iIndex++;
			if (tiempoArranqueNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, tiempoArranque);
			}
			iIndex++;
			if (tiempoParadaNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, tiempoParada);
			}
			iIndex++;
			// Uses the same fixed version 1 as insert, set on the field before the statement runs.
			ps.setLong(iIndex,1);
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
	 * Sets only the modified columns plus OPTIMIST_LOCK, and matches the row by the current key
	 * fields and the version held in memory. When no column is modified, nothing is sent and true
	 * is returned with the version unchanged. When the row is missing or its stored version
	 * differs, GcgcCorruptedRegisterException is thrown and both the version and the Modified
	 * flags stay as they were. The WHERE clause binds the key fields' current values, so a key
	 * column changed through its setter is also the value the row is looked up by.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		final int INITIAL_SET_SIZE = 322;
		StringBuffer strSet = new StringBuffer(INITIAL_SET_SIZE);
		char cFirstTime = ' ';
		// Tracks whether any data column is modified; OPTIMIST_LOCK alone does not count, so an
		// unchanged object causes no round trip to the database.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (codUpModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAssetoRupModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ASSETO_RUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorDivModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_DIV");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idAssetoRupModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ASSETO_RUP");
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
		if (potMaxNetaModified) {
			strSet.append(cFirstTime);
			strSet.append("POT_MAX_NETA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (potMinNetaModified) {
			strSet.append(cFirstTime);
			strSet.append("POT_MIN_NETA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (bandaSecundariaModified) {
			strSet.append(cFirstTime);
			strSet.append("BANDA_SECUNDARIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (gradienteUpModified) {
			strSet.append(cFirstTime);
			strSet.append("GRADIENTE_UP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (gradienteDownModified) {
			strSet.append(cFirstTime);
			strSet.append("GRADIENTE_DOWN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tcaUpModified) {
			strSet.append(cFirstTime);
			strSet.append("TCA_UP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tcaDownModified) {
			strSet.append(cFirstTime);
			strSet.append("TCA_DOWN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoFuncionModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_FUNCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nGruposModified) {
			strSet.append(cFirstTime);
			strSet.append("N_GRUPOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tiempoRespuestaModified) {
			strSet.append(cFirstTime);
			strSet.append("TIEMPO_RESPUESTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tiempoArranqueModified) {
			strSet.append(cFirstTime);
			strSet.append("TIEMPO_ARRANQUE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tiempoParadaModified) {
			strSet.append(cFirstTime);
			strSet.append("TIEMPO_PARADA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock assignment is appended even when nothing else was; in that case the statement
		// is never built, because hasColumnToUpdate is false.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			final int INITIAL_WHERE_SIZE = 105;
			// INITIAL_WHERE_SIZE only sizes the buffer.
			StringBuffer strSentence = new StringBuffer(INITIAL_WHERE_SIZE + strSet.length());
			strSentence.append("UPDATE CENBDT_IT_UP_ASSETO SET ");
			strSentence.append(strSet);
			// The WHERE placeholders follow the SET ones, so they are bound after the new version:
			// the key columns first, then the old version.
			strSentence.append(" WHERE COD_UP=? AND COD_ASSETO_RUP=? AND FEC_HOR_DIV=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (codUpModified) {
					if (codUpNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUp);
					}
					iIndex++;
				}
				if (codAssetoRupModified) {
					if (codAssetoRupNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codAssetoRup);
					}
					iIndex++;
				}
				if (fecHorDivModified) {
					if (fecHorDivNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDiv.getTime()));
					}
					iIndex++;
				}
				if (idAssetoRupModified) {
					if (idAssetoRupNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, idAssetoRup);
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
				if (potMaxNetaModified) {
					if (potMaxNetaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, potMaxNeta);
					}
					iIndex++;
				}
				if (potMinNetaModified) {
					if (potMinNetaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, potMinNeta);
					}
					iIndex++;
				}
				if (bandaSecundariaModified) {
					if (bandaSecundariaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, bandaSecundaria);
					}
					iIndex++;
				}
				if (gradienteUpModified) {
					if (gradienteUpNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, gradienteUp);
					}
					iIndex++;
				}
				if (gradienteDownModified) {
					if (gradienteDownNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, gradienteDown);
					}
					iIndex++;
				}
				if (tcaUpModified) {
					if (tcaUpNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, tcaUp);
					}
					iIndex++;
				}
				if (tcaDownModified) {
					if (tcaDownNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, tcaDown);
					}
					iIndex++;
				}
				if (tipoFuncionModified) {
					if (tipoFuncionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, tipoFuncion);
					}
					iIndex++;
				}
				if (nGruposModified) {
					if (nGruposNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nGrupos);
					}
					iIndex++;
				}
				if (tiempoRespuestaModified) {
					if (tiempoRespuestaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, tiempoRespuesta);
					}
					iIndex++;
				}
				if (tiempoArranqueModified) {
					if (tiempoArranqueNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, tiempoArranque);
					}
					iIndex++;
				}
				if (tiempoParadaModified) {
					if (tiempoParadaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, tiempoParada);
					}
					iIndex++;
				}
				// Next version, wrapping after 99. Examples: 5 becomes 6, 98 becomes 99, and 99 or
				// any larger value becomes 1; a NULL lock, held as 0, becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key fields are bound whether or not they were modified; fecHorDiv must be
				// non-null here, because getTime is called on it.
				psUpdate.setString(iIndex, codUp);
				iIndex++;
				psUpdate.setString(iIndex, codAssetoRup);
				iIndex++;
				psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDiv.getTime()));
				iIndex++;
				// The old version, as loaded or as last written by this object; the row matches
				// only if its OPTIMIST_LOCK has not changed since then.
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key and version. The exception leaves the lock
				// and the Modified flags untouched, so a retry sends the same version unless the
				// object is reloaded first.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IT_UP_ASSETO");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// Only after success does the object adopt the new version, so its next update or
			// delete matches the row just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Removes the row matched by key and in-memory version, and throws
	 * GcgcCorruptedRegisterException when none matches. On success every Modified flag is raised,
	 * so the same object can be written back with insert; the field values, including the old
	 * version, stay as they were. fecHorDiv must be non-null, because getTime is called on it.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setString(iIndex, codUp);
			iIndex++;
			ps.setString(iIndex, codAssetoRup);
			iIndex++;
			ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDiv.getTime()));
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IT_UP_ASSETO");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a new object loaded from the matching row, or null when no row matches; only the
	 * first row of the result is used. _fecHorDiv must be non-null and is sent as a Timestamp, so
	 * its time part takes part in the match. Closing the statement at the end also closes its
	 * result set under the JDBC rules.
	 */
	public static CenbdtItUpAsseto read(
		Connection _connection,
		String _codUp,
		String _codAssetoRup,
		Date _fecHorDiv) throws SQLException {
		CenbdtItUpAsseto refCenbdtItUpAsseto;
		refCenbdtItUpAsseto = new CenbdtItUpAsseto();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setString(iIndex,_codUp);
		iIndex++;
		ps.setString(iIndex,_codAssetoRup);
		iIndex++;
		ps.setTimestamp(iIndex,new java.sql.Timestamp(_fecHorDiv.getTime()));
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtItUpAsseto.loadResultSet(rs);
		} else {
			refCenbdtItUpAsseto = null;
		}

		ps.close();
		return refCenbdtItUpAsseto;
	}

	/**
	 * Copies the result set's current row into this object by column name without moving the
	 * cursor, then clears every Modified flag. Each Null flag comes from wasNull right after the
	 * matching getter, so each getter call must stay directly before its wasNull call.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		codUp = _rs.getString("COD_UP");
		codUpNull = _rs.wasNull();
		codAssetoRup = _rs.getString("COD_ASSETO_RUP");
		codAssetoRupNull = _rs.wasNull();
		// Tests for NULL with getDate but reads the value with getTimestamp, so the time part is
		// kept; wasNull then reports on whichever of the two calls ran last.
		if (_rs.getDate("FEC_HOR_DIV") != null) {
			fecHorDiv = new Date(_rs.getTimestamp("FEC_HOR_DIV").getTime());
		} else {
			fecHorDiv = null;
		}
		fecHorDivNull = _rs.wasNull();
		idAssetoRup = _rs.getString("ID_ASSETO_RUP");
		idAssetoRupNull = _rs.wasNull();
		// Unlike FEC_HOR_DIV, both the test and the read use getDate here, so how much of the time
		// part survives depends on how the driver builds a java.sql.Date.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		// This is the version that update and delete will require the stored row to still hold.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		potMaxNeta = _rs.getDouble("POT_MAX_NETA");
		potMaxNetaNull = _rs.wasNull();
		potMinNeta = _rs.getDouble("POT_MIN_NETA");
		potMinNetaNull = _rs.wasNull();
		bandaSecundaria = _rs.getDouble("BANDA_SECUNDARIA");
		bandaSecundariaNull = _rs.wasNull();
		gradienteUp = _rs.getDouble("GRADIENTE_UP");
		gradienteUpNull = _rs.wasNull();
		gradienteDown = _rs.getDouble("GRADIENTE_DOWN");
		gradienteDownNull = _rs.wasNull();
		tcaUp = _rs.getDouble("TCA_UP");
		tcaUpNull = _rs.wasNull();
		tcaDown = _rs.getDouble("TCA_DOWN");
		tcaDownNull = _rs.wasNull();
		tipoFuncion = _rs.getString("TIPO_FUNCION");
		tipoFuncionNull = _rs.wasNull();
		nGrupos = _rs.getLong("N_GRUPOS");
		nGruposNull = _rs.wasNull();
		tiempoRespuesta = _rs.getDouble("TIEMPO_RESPUESTA");
		tiempoRespuestaNull = _rs.wasNull();
		tiempoArranque = _rs.getDouble("TIEMPO_ARRANQUE");
		tiempoArranqueNull = _rs.wasNull();
		tiempoParada = _rs.getDouble("TIEMPO_PARADA");
		tiempoParadaNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with _where and _sort pasted in as raw SQL text; null or blank text drops that
	 * clause. Example: _where COD_UP='A' with _sort FEC_HOR_DIV gives SELECT * FROM
	 * CENBDT_IT_UP_ASSETO WHERE COD_UP='A' ORDER BY FEC_HOR_DIV, with extra spaces. Every row is
	 * loaded into a new object with cleared flags, and no rows gives an empty Vector.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
			String query = "SELECT * FROM CENBDT_IT_UP_ASSETO ";
			// trim only decides whether the clause is added; the text itself is appended
			// untrimmed.
			if (_where != null && _where.trim().length() > 0) {
				query += ("WHERE " + _where + " ");
			}
			if (_sort != null && _sort.trim().length() > 0) {
				query += (" ORDER BY " + _sort + " ");
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Vector myCenbdtItUpAssetoes = new Vector();
			while (ls_rs.next()) {
				CenbdtItUpAsseto myCenbdtItUpAsseto = new CenbdtItUpAsseto();
				myCenbdtItUpAsseto.loadResultSet(ls_rs);
				myCenbdtItUpAssetoes.addElement(myCenbdtItUpAsseto);
			}
			// Closed only after the loop has finished; the loaded objects hold values copied out
			// of the result set, so they stay usable once the cursor is gone.
			ls_rs.close();
			myStatement.close();
			return myCenbdtItUpAssetoes;
	}
	
	/**
	 * Builds the same query as search, but loads the rows one at a time. The Statement stays open
	 * and belongs to the returned iterator, whose close must be called to release it.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_IT_UP_ASSETO ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += (" ORDER BY " + _sort + " ");
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator reads the first row at once, so an empty result already shows as hasNext
		// being false.
		ISQLIterator itCenbdtItUpAssetoes = new SQLIterator(ls_rs);
		return itCenbdtItUpAssetoes;
	}
	
	/**
	 * COUNT(*) always yields exactly one row, so the single next() needs no check; when no rows
	 * match, the result is 0.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
			String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_IT_UP_ASSETO ";
			if (_where != null && _where.trim().length() > 0) {
				query += ("WHERE " + _where + " ");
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
	 * Sums the named column over the rows matching the raw WHERE text. With no matching rows, or
	 * only NULLs, SUM gives SQL NULL, which getDouble turns into 0.0, so that case reads the same
	 * as a real zero total.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_IT_UP_ASSETO ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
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
	 * Runs the given aggregate over the named column and returns its value, turning a BigDecimal
	 * into a Double and a Timestamp into a java.sql.Date with the same milliseconds; other types
	 * come back as the driver returns them. A NULL aggregate, such as MAX over no rows, gives
	 * null. Both names are spliced into the SQL text.
	 */
	private static Object functionByCriteria(
		Connection _connection,
		String _where,
		String _columnName,
		String _function) throws SQLException {
			String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_IT_UP_ASSETO ";
			if (_where != null && _where.trim().length() > 0) {
				query += ("WHERE " + _where + " ");
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Object obj_result = null;
			if (ls_rs.next()) {
				obj_result = ls_rs.getObject("CALCULATION");
				if (obj_result instanceof java.math.BigDecimal) {
					obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
				} else if (obj_result instanceof java.sql.Timestamp) {
					obj_result = new Date( ((java.sql.Timestamp) obj_result).getTime());
				}
			}
			ls_rs.close();
			myStatement.close();
			return obj_result;
	}

	/**
	 * _columnName goes into the SQL as written; the result type follows the conversions in
	 * functionByCriteria, for example a Double when the driver returns a numeric column as
	 * BigDecimal.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Takes the same path as maxByCriteria, with MIN as the aggregate.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	public void newId(Connection _connection) throws SQLException {
	}
	/**
	 * Borrows a connection from the Pool singleton for newId(Connection) and hands it back in the
	 * finally block, also when that call throws. If getConnection itself fails, conn stays null
	 * and nothing is freed.
	 */
	public void newId() throws SQLException {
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
	/**
	 * A prefetching iterator: the cursor always sits on the row that the next call to next will
	 * return, and ne records whether such a row exists.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		/**
		 * Advances to the first row when it is built, so hasNext can be called any number of times
		 * without moving the cursor.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
	
		public boolean hasNext() throws SQLException {
			return ne;
		}
		
		/**
		 * Loads the current row, then advances and records whether another row follows; calling it
		 * after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtItUpAsseto myCenbdtItUpAsseto = new CenbdtItUpAsseto();
				myCenbdtItUpAsseto.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtItUpAsseto;
			} else {
				throw new java.util.NoSuchElementException();
			}	
		}
	
		/**
		 * Closes the Statement that searchIterator created, reached through the result set, and
		 * then the result set itself; without this call that Statement stays open.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	
	}		
			
}
