/*
 * Maps one row of table CENCMB_CONTSERV_ENTREGAS, keyed by N_CONTSERV_ENTREGAS, onto an object and
 * moves it to and from the database over JDBC. Each column is held as a value plus a Null flag and
 * a Modified flag. Setters and loadResultSet keep those flags current. insert and update build
 * their SQL from the Modified flags, bind parameters in the same column order, and clear the flags
 * only after the statement succeeds. update and delete match on the key and on OPTIMIST_LOCK, a
 * version counter that insert sets to 1 and update moves on, so a stale object gets an exception
 * instead of overwriting a newer row. Static helpers run SELECT, COUNT, SUM, MAX and MIN with
 * caller-supplied WHERE and ORDER BY text, and newId takes a key from a named sequence through the
 * isf sequence generator.
 */
package com.cydenex.ocen.combustibles.persistence.cont_serv;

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

/************************************************************
*
* This class encapsulates table CENCMB_CONTSERV_ENTREGAS
*
************************************************************/

public class CencmbContservEntregas {

    /**
     * Fixed column list used only by insertAll. Its 27 placeholders are bound by position in
     * exactly this column order, ending with OPTIMIST_LOCK. Adding, removing or moving a column
     * here needs the matching bind in insertAll changed in step, or values land in the wrong
     * columns.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO " +
		"CENCMB_CONTSERV_ENTREGAS(" +
		"N_CONTSERV_ENTREGAS," +
		"N_USUARIO," +
		"FEC_HOR_ACT," +
		"COMPLETO_ENTREGAS," +
		"COD_DISTRIB_ENT," +
		"COD_TIPO_PENALIZ," +
		"COD_CARACT_PENALIZ," +
		"MODO_CONT_ENT," +
		"MEDIDA_CANT_DENTRO_RANGO," +
		"MED_CANT_INF_RANGO," +
		"MED_CANT_SUP_RANGO," +
		"N_CONTSERV_CONCEPTOS," +
		"N_CONT_SERV_ALMAC," +
		"N_CONT_SERVICIOS," +
		"PER_DISTRIB_ENT," +
		"COMENTARIO," +
		"VALOR," +
		"COD_FORMULA," +
		"COD_TIPO_RANGO," +
		"VALOR_RANGO," +
		"COD_UNIDAD_RANGO," +
		"COD_MAGNITUD," +
		"COD_UNIDAD," +
		"COD_TERM_EN," +
		"NUM_VIAJES_DECL," +
		"FECHA_DECLARACION," +
		"OPTIMIST_LOCK" +
				") VALUES(" +
                "?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?," +
				"?" +
				")";

	/**
	 * The WHERE clause needs both the key and the version counter to match. If another writer has
	 * updated the row since this object was read, its OPTIMIST_LOCK has moved on, no row is
	 * deleted, and delete turns that zero count into an exception.
	 */
	private final static String SQL_DELETE = "DELETE FROM " +
		"CENCMB_CONTSERV_ENTREGAS " +
		"WHERE N_CONTSERV_ENTREGAS=? AND OPTIMIST_LOCK=?";

	/**
	 * Key lookup used by read. SELECT * is fine here because loadResultSet fetches every column by
	 * name, not by position.
	 */
	private final static String SQL_READ = "SELECT * FROM " +
		"CENCMB_CONTSERV_ENTREGAS " +
		"WHERE N_CONTSERV_ENTREGAS=?";

	/**
	 * Each column uses the same three fields: the value, a Null flag that starts true until a
	 * setter or loadResultSet clears it, and a Modified flag that decides whether insert and
	 * update send the column at all. While a numeric or boolean column is null its primitive holds
	 * 0 or false, so callers must check the isNull method rather than the value.
	 */
	private long nContservEntregas;
	private boolean nContservEntregasNull = true;
	private boolean nContservEntregasModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/**
	 * Row timestamp. insert and update fill it with the current time when it was not set since the
	 * last save or load, so every write refreshes it unless the caller sets it explicitly.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Version counter for optimistic locking. insert writes 1 and update moves it through 1 to 99
	 * and back to 1. update and delete put the in-memory value in their WHERE clause, so it must
	 * match what is stored in the row.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Written to the database as 1 or 0 and read back with getBoolean, so the column holds numbers
	 * while the object holds a boolean.
	 */
	private boolean completoEntregas;
	private boolean completoEntregasNull = true;
	private boolean completoEntregasModified = false;

	private String codDistribEnt;
	private boolean codDistribEntNull = true;
	private boolean codDistribEntModified = false;

	private String codTipoPenaliz;
	private boolean codTipoPenalizNull = true;
	private boolean codTipoPenalizModified = false;

	private String codCaractPenaliz;
	private boolean codCaractPenalizNull = true;
	private boolean codCaractPenalizModified = false;

	private String modoContEnt;
	private boolean modoContEntNull = true;
	private boolean modoContEntModified = false;

	private String medidaCantDentroRango;
	private boolean medidaCantDentroRangoNull = true;
	private boolean medidaCantDentroRangoModified = false;

	private String medCantInfRango;
	private boolean medCantInfRangoNull = true;
	private boolean medCantInfRangoModified = false;

	private String medCantSupRango;
	private boolean medCantSupRangoNull = true;
	private boolean medCantSupRangoModified = false;

	private long nContservConceptos;
	private boolean nContservConceptosNull = true;
	private boolean nContservConceptosModified = false;

	private long nContServAlmac;
	private boolean nContServAlmacNull = true;
	private boolean nContServAlmacModified = false;

	private long nContServicios;
	private boolean nContServiciosNull = true;
	private boolean nContServiciosModified = false;

	private String perDistribEnt;
	private boolean perDistribEntNull = true;
	private boolean perDistribEntModified = false;

	private String comentario;
	private boolean comentarioNull = true;
	private boolean comentarioModified = false;

	/**
	 * Bound with setDouble and set to NULL as Types.DOUBLE, unlike the whole-number columns, which
	 * use setLong and Types.NUMERIC.
	 */
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;

	private long codFormula;
	private boolean codFormulaNull = true;
	private boolean codFormulaModified = false;

	private String codTipoRango;
	private boolean codTipoRangoNull = true;
	private boolean codTipoRangoModified = false;

	private double valorRango;
	private boolean valorRangoNull = true;
	private boolean valorRangoModified = false;

	private long codUnidadRango;
	private boolean codUnidadRangoNull = true;
	private boolean codUnidadRangoModified = false;

	private String codMagnitud;
	private boolean codMagnitudNull = true;
	private boolean codMagnitudModified = false;

	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;

	private long numViajesDecl;
	private boolean numViajesDeclNull = true;
	private boolean numViajesDeclModified = false;

	/**
	 * Date column. Its plain setter runs the value through
	 * SQLLanguageHelper.simpleDateWithoutTime, while the Extended setter and loadResultSet store
	 * the value as given. Writes send it as a Timestamp built from its milliseconds.
	 */
	private Date fechaDeclaracion;
	private boolean fechaDeclaracionNull = true;
	private boolean fechaDeclaracionModified = false;


	/**
	 * Returns 0 both for a stored 0 and for SQL NULL. isNullNContservEntregas tells the two apart.
	 */
	public long getNContservEntregas() {
		return nContservEntregas;
	}


	/**
	 * Besides setting the column, this value is the key that update and delete put in their WHERE
	 * clause. Changing it on a loaded object makes those calls target the row with the new key.
	 */
	public void setNContservEntregas(long _nContservEntregas) {
		nContservEntregas = _nContservEntregas; 
		nContservEntregasModified = true;
		nContservEntregasNull = false; 
	}


	/**
	 * Resets the value to 0 and marks it null and modified. The next insert or update then binds
	 * SQL NULL for the column instead of 0.
	 */
	public void setNullNContservEntregas() {
		nContservEntregas = 0;
		nContservEntregasModified = true;	 
		nContservEntregasNull = true; 
	}
	

	/**
	 * Delegates to sumByCriteria with the column name fixed. The _where text goes into the SQL
	 * verbatim after WHERE, and a null or blank _where sums the whole table.
	 */
	public static double sumNContservEntregas(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONTSERV_ENTREGAS");
	}


	public boolean isNullNContservEntregas() {
		return nContservEntregasNull;
	}

	// The following methods access field NUSUARIO

	public long getNUsuario() {
		return nUsuario;
	}


	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario; 
		nUsuarioModified = true;
		nUsuarioNull = false; 
	}


	/**
	 * Same pattern as the other nullable numbers: the value drops to 0, but the Null flag makes
	 * writes bind SQL NULL.
	 */
	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;	 
		nUsuarioNull = true; 
	}
	

	public static double sumNUsuario(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}


	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	// The following methods access field FECHORACT

	public Date getFecHorAct() {
		return fecHorAct;
	}


	/**
	 * A null argument both stores null and marks the column null, so setFecHorAct(null) behaves
	 * like setNullFecHorAct. Either way it counts as modified, so insert and update will not stamp
	 * the current time over it.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct; 
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null); 
	}


	/**
	 * Stores the date exactly as setFecHorAct does, with no conversion, and sets the same flags.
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
	

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	// The following methods access field OPTIMISTLOCK

	public long getOptimistLock() {
		return optimistLock;
	}


	/**
	 * insert and update call this themselves after writing, so callers normally leave it alone.
	 * Setting it by hand changes the version that the next update or delete expects to find in the
	 * row.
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
	 * Sums the version counters, which lie between 1 and 99 for rows this class wrote. Blank or
	 * null criteria cover the whole table.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	// The following methods access field COMPLETOENTREGAS

	public boolean getCompletoEntregas() {
		return completoEntregas;
	}


	/**
	 * Marks the column non-null and modified. The next write sends 1 for true or 0 for false.
	 */
	public void setCompletoEntregas(boolean _completoEntregas) {
		completoEntregas = _completoEntregas; 
		completoEntregasModified = true;
		completoEntregasNull = false; 
	}


	public void setNullCompletoEntregas() {
		completoEntregas = false;
		completoEntregasModified = true;	 
		completoEntregasNull = true; 
	}
	

	/**
	 * Because writes store 1 and 0, the sum counts the rows marked true. For example, three true
	 * rows and two false rows give 3.0. Rows where the column is NULL do not add to the SQL SUM.
	 */
	public static double sumCompletoEntregas(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COMPLETO_ENTREGAS");
	}


	public boolean isNullCompletoEntregas() {
		return completoEntregasNull;
	}

	// The following methods access field CODDISTRIBENT

	public String getCodDistribEnt() {
		// Both a null reference and the literal text "null" come back as an empty string, so this
		// getter cannot tell null, "null" and "" apart. Use isNullCodDistribEnt to check for null.
		if (codDistribEnt == null) return "";
		if (codDistribEnt.equals("null")) return "";
		return codDistribEnt;
	}


	/**
	 * Only a null argument marks the column null. An empty string or the text "null" stays
	 * non-null and is written to the database as given, even though the getter later shows it as
	 * empty.
	 */
	public void setCodDistribEnt(String _codDistribEnt) {
		codDistribEnt = _codDistribEnt; 
		codDistribEntModified = true;
		codDistribEntNull = (codDistribEnt == null); 
	}


	/**
	 * Clears the value and marks it modified, so the next insert or update binds VARCHAR NULL.
	 */
	public void setNullCodDistribEnt() {
		codDistribEnt = null;
		codDistribEntModified = true;	 
		codDistribEntNull = true; 
	}
	

	public boolean isNullCodDistribEnt() {
		return codDistribEntNull;
	}

	// The following methods access field CODTIPOPENALIZ

	public String getCodTipoPenaliz() {
		// Same mapping as the other string getters: null and the literal "null" both read as "".
		if (codTipoPenaliz == null) return "";
		if (codTipoPenaliz.equals("null")) return "";
		return codTipoPenaliz;
	}


	public void setCodTipoPenaliz(String _codTipoPenaliz) {
		codTipoPenaliz = _codTipoPenaliz; 
		codTipoPenalizModified = true;
		codTipoPenalizNull = (codTipoPenaliz == null); 
	}


	public void setNullCodTipoPenaliz() {
		codTipoPenaliz = null;
		codTipoPenalizModified = true;	 
		codTipoPenalizNull = true; 
	}
	

	public boolean isNullCodTipoPenaliz() {
		return codTipoPenalizNull;
	}

	// The following methods access field CODCARACTPENALIZ

	public String getCodCaractPenaliz() {
		if (codCaractPenaliz == null) return "";
		if (codCaractPenaliz.equals("null")) return "";
		return codCaractPenaliz;
	}


	public void setCodCaractPenaliz(String _codCaractPenaliz) {
		codCaractPenaliz = _codCaractPenaliz; 
		codCaractPenalizModified = true;
		codCaractPenalizNull = (codCaractPenaliz == null); 
	}


	public void setNullCodCaractPenaliz() {
		codCaractPenaliz = null;
		codCaractPenalizModified = true;	 
		codCaractPenalizNull = true; 
	}
	

	public boolean isNullCodCaractPenaliz() {
		return codCaractPenalizNull;
	}

	// The following methods access field MODOCONTENT

	public String getModoContEnt() {
		if (modoContEnt == null) return "";
		if (modoContEnt.equals("null")) return "";
		return modoContEnt;
	}


	/**
	 * As with every string setter, the null flag follows the argument. Setting the field modified
	 * again with the same value still makes update send it.
	 */
	public void setModoContEnt(String _modoContEnt) {
		modoContEnt = _modoContEnt; 
		modoContEntModified = true;
		modoContEntNull = (modoContEnt == null); 
	}


	public void setNullModoContEnt() {
		modoContEnt = null;
		modoContEntModified = true;	 
		modoContEntNull = true; 
	}
	

	public boolean isNullModoContEnt() {
		return modoContEntNull;
	}

	// The following methods access field MEDIDACANTDENTRORANGO

	public String getMedidaCantDentroRango() {
		if (medidaCantDentroRango == null) return "";
		if (medidaCantDentroRango.equals("null")) return "";
		return medidaCantDentroRango;
	}


	public void setMedidaCantDentroRango(String _medidaCantDentroRango) {
		medidaCantDentroRango = _medidaCantDentroRango; 
		medidaCantDentroRangoModified = true;
		medidaCantDentroRangoNull = (medidaCantDentroRango == null); 
	}


	public void setNullMedidaCantDentroRango() {
		medidaCantDentroRango = null;
		medidaCantDentroRangoModified = true;	 
		medidaCantDentroRangoNull = true; 
	}
	

	public boolean isNullMedidaCantDentroRango() {
		return medidaCantDentroRangoNull;
	}

	// The following methods access field MEDCANTINFRANGO

	public String getMedCantInfRango() {
		// Returns "" for null or "null". Callers comparing ranges must not treat that "" as a
		// stored empty value without checking isNullMedCantInfRango.
		if (medCantInfRango == null) return "";
		if (medCantInfRango.equals("null")) return "";
		return medCantInfRango;
	}


	public void setMedCantInfRango(String _medCantInfRango) {
		medCantInfRango = _medCantInfRango; 
		medCantInfRangoModified = true;
		medCantInfRangoNull = (medCantInfRango == null); 
	}


	public void setNullMedCantInfRango() {
		medCantInfRango = null;
		medCantInfRangoModified = true;	 
		medCantInfRangoNull = true; 
	}
	

	public boolean isNullMedCantInfRango() {
		return medCantInfRangoNull;
	}

	// The following methods access field MEDCANTSUPRANGO

	public String getMedCantSupRango() {
		if (medCantSupRango == null) return "";
		if (medCantSupRango.equals("null")) return "";
		return medCantSupRango;
	}


	public void setMedCantSupRango(String _medCantSupRango) {
		medCantSupRango = _medCantSupRango; 
		medCantSupRangoModified = true;
		medCantSupRangoNull = (medCantSupRango == null); 
	}


	public void setNullMedCantSupRango() {
		medCantSupRango = null;
		medCantSupRangoModified = true;	 
		medCantSupRangoNull = true; 
	}
	

	public boolean isNullMedCantSupRango() {
		return medCantSupRangoNull;
	}

	// The following methods access field NCONTSERVCONCEPTOS

	public long getNContservConceptos() {
		return nContservConceptos;
	}


	/**
	 * Plain numeric setter: it stores the value, marks it modified and clears the null flag, so a
	 * 0 passed here is written as 0, not NULL.
	 */
	public void setNContservConceptos(long _nContservConceptos) {
		nContservConceptos = _nContservConceptos; 
		nContservConceptosModified = true;
		nContservConceptosNull = false; 
	}


	public void setNullNContservConceptos() {
		nContservConceptos = 0;
		nContservConceptosModified = true;	 
		nContservConceptosNull = true; 
	}
	

	/**
	 * Like the other sum methods, this returns 0 when no rows match, because JDBC getDouble turns
	 * the SQL NULL that SUM gives over no rows into 0.
	 */
	public static double sumNContservConceptos(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONTSERV_CONCEPTOS");
	}


	public boolean isNullNContservConceptos() {
		return nContservConceptosNull;
	}

	// The following methods access field NCONTSERVALMAC

	public long getNContServAlmac() {
		return nContServAlmac;
	}


	public void setNContServAlmac(long _nContServAlmac) {
		nContServAlmac = _nContServAlmac; 
		nContServAlmacModified = true;
		nContServAlmacNull = false; 
	}


	public void setNullNContServAlmac() {
		nContServAlmac = 0;
		nContServAlmacModified = true;	 
		nContServAlmacNull = true; 
	}
	

	public static double sumNContServAlmac(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONT_SERV_ALMAC");
	}


	public boolean isNullNContServAlmac() {
		return nContServAlmacNull;
	}

	// The following methods access field NCONTSERVICIOS

	public long getNContServicios() {
		return nContServicios;
	}


	public void setNContServicios(long _nContServicios) {
		nContServicios = _nContServicios; 
		nContServiciosModified = true;
		nContServiciosNull = false; 
	}


	public void setNullNContServicios() {
		nContServicios = 0;
		nContServiciosModified = true;	 
		nContServiciosNull = true; 
	}
	

	public static double sumNContServicios(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
	}


	public boolean isNullNContServicios() {
		return nContServiciosNull;
	}

	// The following methods access field PERDISTRIBENT

	public String getPerDistribEnt() {
		if (perDistribEnt == null) return "";
		if (perDistribEnt.equals("null")) return "";
		return perDistribEnt;
	}


	public void setPerDistribEnt(String _perDistribEnt) {
		perDistribEnt = _perDistribEnt; 
		perDistribEntModified = true;
		perDistribEntNull = (perDistribEnt == null); 
	}


	public void setNullPerDistribEnt() {
		perDistribEnt = null;
		perDistribEntModified = true;	 
		perDistribEntNull = true; 
	}
	

	public boolean isNullPerDistribEnt() {
		return perDistribEntNull;
	}

	// The following methods access field COMENTARIO

	public String getComentario() {
		// Null and the literal "null" both read as an empty comment.
		if (comentario == null) return "";
		if (comentario.equals("null")) return "";
		return comentario;
	}


	public void setComentario(String _comentario) {
		comentario = _comentario; 
		comentarioModified = true;
		comentarioNull = (comentario == null); 
	}


	public void setNullComentario() {
		comentario = null;
		comentarioModified = true;	 
		comentarioNull = true; 
	}
	

	public boolean isNullComentario() {
		return comentarioNull;
	}

	// The following methods access field VALOR

	public double getValor() {
		return valor;
	}


	/**
	 * Any double, including 0 and negative values, marks the column non-null. Only setNullValor
	 * writes SQL NULL.
	 */
	public void setValor(double _valor) {
		valor = _valor; 
		valorModified = true;
		valorNull = false; 
	}


	public void setNullValor() {
		valor = 0;
		valorModified = true;	 
		valorNull = true; 
	}
	

	/**
	 * Sums the double column in the database. An empty match, or one where every VALOR is NULL,
	 * gives SQL NULL, which getDouble reports as 0.
	 */
	public static double sumValor(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR");
	}


	public boolean isNullValor() {
		return valorNull;
	}

	// The following methods access field CODFORMULA

	public long getCodFormula() {
		return codFormula;
	}


	public void setCodFormula(long _codFormula) {
		codFormula = _codFormula; 
		codFormulaModified = true;
		codFormulaNull = false; 
	}


	public void setNullCodFormula() {
		codFormula = 0;
		codFormulaModified = true;	 
		codFormulaNull = true; 
	}
	

	public static double sumCodFormula(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COD_FORMULA");
	}


	public boolean isNullCodFormula() {
		return codFormulaNull;
	}

	// The following methods access field CODTIPORANGO

	public String getCodTipoRango() {
		if (codTipoRango == null) return "";
		if (codTipoRango.equals("null")) return "";
		return codTipoRango;
	}


	public void setCodTipoRango(String _codTipoRango) {
		codTipoRango = _codTipoRango; 
		codTipoRangoModified = true;
		codTipoRangoNull = (codTipoRango == null); 
	}


	public void setNullCodTipoRango() {
		codTipoRango = null;
		codTipoRangoModified = true;	 
		codTipoRangoNull = true; 
	}
	

	public boolean isNullCodTipoRango() {
		return codTipoRangoNull;
	}

	// The following methods access field VALORRANGO

	public double getValorRango() {
		return valorRango;
	}


	/**
	 * Stored as a double and bound with setDouble, like VALOR.
	 */
	public void setValorRango(double _valorRango) {
		valorRango = _valorRango; 
		valorRangoModified = true;
		valorRangoNull = false; 
	}


	public void setNullValorRango() {
		valorRango = 0;
		valorRangoModified = true;	 
		valorRangoNull = true; 
	}
	

	/**
	 * Same sum rules as sumValor: when no rows match the result is 0.
	 */
	public static double sumValorRango(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_RANGO");
	}


	public boolean isNullValorRango() {
		return valorRangoNull;
	}

	// The following methods access field CODUNIDADRANGO

	public long getCodUnidadRango() {
		return codUnidadRango;
	}


	public void setCodUnidadRango(long _codUnidadRango) {
		codUnidadRango = _codUnidadRango; 
		codUnidadRangoModified = true;
		codUnidadRangoNull = false; 
	}


	public void setNullCodUnidadRango() {
		codUnidadRango = 0;
		codUnidadRangoModified = true;	 
		codUnidadRangoNull = true; 
	}
	

	public static double sumCodUnidadRango(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD_RANGO");
	}


	public boolean isNullCodUnidadRango() {
		return codUnidadRangoNull;
	}

	// The following methods access field CODMAGNITUD

	public String getCodMagnitud() {
		if (codMagnitud == null) return "";
		if (codMagnitud.equals("null")) return "";
		return codMagnitud;
	}


	public void setCodMagnitud(String _codMagnitud) {
		codMagnitud = _codMagnitud; 
		codMagnitudModified = true;
		codMagnitudNull = (codMagnitud == null); 
	}


	public void setNullCodMagnitud() {
		codMagnitud = null;
		codMagnitudModified = true;	 
		codMagnitudNull = true; 
	}
	

	public boolean isNullCodMagnitud() {
		return codMagnitudNull;
	}

	// The following methods access field CODUNIDAD

	public long getCodUnidad() {
		return codUnidad;
	}


	public void setCodUnidad(long _codUnidad) {
		codUnidad = _codUnidad; 
		codUnidadModified = true;
		codUnidadNull = false; 
	}


	public void setNullCodUnidad() {
		codUnidad = 0;
		codUnidadModified = true;	 
		codUnidadNull = true; 
	}
	

	public static double sumCodUnidad(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}


	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}

	// The following methods access field CODTERMEN

	public String getCodTermEn() {
		if (codTermEn == null) return "";
		if (codTermEn.equals("null")) return "";
		return codTermEn;
	}


	public void setCodTermEn(String _codTermEn) {
		codTermEn = _codTermEn; 
		codTermEnModified = true;
		codTermEnNull = (codTermEn == null); 
	}


	public void setNullCodTermEn() {
		codTermEn = null;
		codTermEnModified = true;	 
		codTermEnNull = true; 
	}
	

	public boolean isNullCodTermEn() {
		return codTermEnNull;
	}

	// The following methods access field NUMVIAJESDECL

	public long getNumViajesDecl() {
		return numViajesDecl;
	}


	/**
	 * Whole-number column bound with setLong. Values above the long range cannot reach it through
	 * this setter.
	 */
	public void setNumViajesDecl(long _numViajesDecl) {
		numViajesDecl = _numViajesDecl; 
		numViajesDeclModified = true;
		numViajesDeclNull = false; 
	}


	public void setNullNumViajesDecl() {
		numViajesDecl = 0;
		numViajesDeclModified = true;	 
		numViajesDeclNull = true; 
	}
	

	/**
	 * Adds NUM_VIAJES_DECL over the matching rows. For example, rows holding 2, 5 and NULL give
	 * 7.0.
	 */
	public static double sumNumViajesDecl(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_VIAJES_DECL");
	}


	public boolean isNullNumViajesDecl() {
		return numViajesDeclNull;
	}

	// The following methods access field FECHADECLARACION

	public Date getFechaDeclaracion() {
		return fechaDeclaracion;
	}


	/**
	 * The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
	 * the null flag is taken from the helper's result, not from the argument. copy also goes
	 * through this setter.
	 */
	public void setFechaDeclaracion(Date _fechaDeclaracion) {
		fechaDeclaracion = SQLLanguageHelper.simpleDateWithoutTime(_fechaDeclaracion); 
		fechaDeclaracionModified = true;
		fechaDeclaracionNull = (fechaDeclaracion == null); 
	}


	/**
	 * Stores the date as given, skipping the helper used by setFechaDeclaracion. The same flags
	 * are set.
	 */
	public void setFechaDeclaracionExtended(Date _fechaDeclaracion) {
		fechaDeclaracion = _fechaDeclaracion; 
		fechaDeclaracionModified = true;
		fechaDeclaracionNull = (fechaDeclaracion == null); 
	}


	public void setNullFechaDeclaracion() {
		fechaDeclaracion = null;
		fechaDeclaracionModified = true;	 
		fechaDeclaracionNull = true; 
	}
	

	public boolean isNullFechaDeclaracion() {
		return fechaDeclaracionNull;
	}


	/**
	 * Builds a new object by calling the public setters, so every Modified flag in the copy ends
	 * up true and an insert of the copy writes all columns. The Modified flags of this object are
	 * not carried over.
	 */
	public CencmbContservEntregas copy() {

		CencmbContservEntregas newObj = new CencmbContservEntregas();
							
		if (nContservEntregasNull) {
			newObj.setNullNContservEntregas();
		} else {
			// The key is copied too, so inserting the copy as a separate row needs a fresh key
			// first, for example from newId, or the insert reuses this object's key.
			newObj.setNContservEntregas(getNContservEntregas());
		}
		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(getNUsuario());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			// Non-null dates are passed as the same Date reference, so changing that Date object
			// through either instance affects both.
			newObj.setFecHorAct(getFecHorAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			// The version counter is copied, so the copy can update or delete the same row as long
			// as nobody else has changed it.
			newObj.setOptimistLock(getOptimistLock());
		}
		if (completoEntregasNull) {
			newObj.setNullCompletoEntregas();
		} else {
			newObj.setCompletoEntregas(getCompletoEntregas());
		}
		if (codDistribEntNull) {
			newObj.setNullCodDistribEnt();
		} else {
			// String fields are copied through their getters. A stored literal "null" therefore
			// arrives in the copy as "" and stays non-null, while a real null is taken care of by
			// the Null flag branch above.
			newObj.setCodDistribEnt(getCodDistribEnt());
		}
		if (codTipoPenalizNull) {
			newObj.setNullCodTipoPenaliz();
		} else {
			newObj.setCodTipoPenaliz(getCodTipoPenaliz());
		}
		if (codCaractPenalizNull) {
			newObj.setNullCodCaractPenaliz();
		} else {
			newObj.setCodCaractPenaliz(getCodCaractPenaliz());
		}
		if (modoContEntNull) {
			newObj.setNullModoContEnt();
		} else {
			newObj.setModoContEnt(getModoContEnt());
		}
		if (medidaCantDentroRangoNull) {
			newObj.setNullMedidaCantDentroRango();
		} else {
			newObj.setMedidaCantDentroRango(getMedidaCantDentroRango());
		}
		if (medCantInfRangoNull) {
			newObj.setNullMedCantInfRango();
		} else {
			newObj.setMedCantInfRango(getMedCantInfRango());
		}
		if (medCantSupRangoNull) {
			newObj.setNullMedCantSupRango();
		} else {
			newObj.setMedCantSupRango(getMedCantSupRango());
		}
		if (nContservConceptosNull) {
			newObj.setNullNContservConceptos();
		} else {
			newObj.setNContservConceptos(getNContservConceptos());
		}
		if (nContServAlmacNull) {
			newObj.setNullNContServAlmac();
		} else {
			newObj.setNContServAlmac(getNContServAlmac());
		}
		if (nContServiciosNull) {
			newObj.setNullNContServicios();
		} else {
			newObj.setNContServicios(getNContServicios());
		}
		if (perDistribEntNull) {
			newObj.setNullPerDistribEnt();
		} else {
			newObj.setPerDistribEnt(getPerDistribEnt());
		}
		if (comentarioNull) {
			newObj.setNullComentario();
		} else {
			newObj.setComentario(getComentario());
		}
		if (valorNull) {
			newObj.setNullValor();
		} else {
			newObj.setValor(getValor());
		}
		if (codFormulaNull) {
			newObj.setNullCodFormula();
		} else {
			newObj.setCodFormula(getCodFormula());
		}
		if (codTipoRangoNull) {
			newObj.setNullCodTipoRango();
		} else {
			newObj.setCodTipoRango(getCodTipoRango());
		}
		if (valorRangoNull) {
			newObj.setNullValorRango();
		} else {
			newObj.setValorRango(getValorRango());
		}
		if (codUnidadRangoNull) {
			newObj.setNullCodUnidadRango();
		} else {
			newObj.setCodUnidadRango(getCodUnidadRango());
		}
		if (codMagnitudNull) {
			newObj.setNullCodMagnitud();
		} else {
			newObj.setCodMagnitud(getCodMagnitud());
		}
		if (codUnidadNull) {
			newObj.setNullCodUnidad();
		} else {
			newObj.setCodUnidad(getCodUnidad());
		}
		if (codTermEnNull) {
			newObj.setNullCodTermEn();
		} else {
			newObj.setCodTermEn(getCodTermEn());
		}
		if (numViajesDeclNull) {
			newObj.setNullNumViajesDecl();
		} else {
			newObj.setNumViajesDecl(getNumViajesDecl());
		}
		if (fechaDeclaracionNull) {
			newObj.setNullFechaDeclaracion();
		} else {
			// Routed through setFechaDeclaracion, so the copied date goes through
			// SQLLanguageHelper.simpleDateWithoutTime and may differ from a value that was stored
			// through the Extended setter.
			newObj.setFechaDeclaracion(getFechaDeclaracion());
		}
		return newObj;
	}


	/**
	 * Called after a successful insert, insertAll, update or load. From then on only fields set
	 * again are sent by insert or update. OPTIMIST_LOCK is cleared too, but insert and update
	 * always bind it whatever this flag says.
	 */
	protected void resetModifiedFlags() {
		nContservEntregasModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		completoEntregasModified = false;
		codDistribEntModified = false;
		codTipoPenalizModified = false;
		codCaractPenalizModified = false;
		modoContEntModified = false;
		medidaCantDentroRangoModified = false;
		medCantInfRangoModified = false;
		medCantSupRangoModified = false;
		nContservConceptosModified = false;
		nContServAlmacModified = false;
		nContServiciosModified = false;
		perDistribEntModified = false;
		comentarioModified = false;
		valorModified = false;
		codFormulaModified = false;
		codTipoRangoModified = false;
		valorRangoModified = false;
		codUnidadRangoModified = false;
		codMagnitudModified = false;
		codUnidadModified = false;
		codTermEnModified = false;
		numViajesDeclModified = false;
		fechaDeclaracionModified = false;
	}


	/**
	 * Marks every column modified. delete calls it so a later insert on the same object writes
	 * every column again.
	 */
	protected void setModifiedFlags() {
		nContservEntregasModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		completoEntregasModified = true;
		codDistribEntModified = true;
		codTipoPenalizModified = true;
		codCaractPenalizModified = true;
		modoContEntModified = true;
		medidaCantDentroRangoModified = true;
		medCantInfRangoModified = true;
		medCantSupRangoModified = true;
		nContservConceptosModified = true;
		nContServAlmacModified = true;
		nContServiciosModified = true;
		perDistribEntModified = true;
		comentarioModified = true;
		valorModified = true;
		codFormulaModified = true;
		codTipoRangoModified = true;
		valorRangoModified = true;
		codUnidadRangoModified = true;
		codMagnitudModified = true;
		codUnidadModified = true;
		codTermEnModified = true;
		numViajesDeclModified = true;
		fechaDeclaracionModified = true;
	}

	/**
	 * Inserts the data in the table
	 */
	public boolean insert(Connection _connection)
		throws SQLException {

		// These numbers are only initial buffer capacities. StringBuffer grows beyond them if the
		// column text is longer.
		StringBuffer strColumns = new StringBuffer(472);
		StringBuffer strValues = new StringBuffer(81);
		// Separator trick: the first appended item is preceded by a space and every later one by a
		// comma. For example, the first column gives " \"N_USUARIO\"" and the next gives
		// ",\"FEC_HOR_ACT\"".
		char cFirstTime = ' ';

		// Stamps the current time unless the caller set or nulled the timestamp since the last
		// save or load. This also guarantees that at least one column besides OPTIMIST_LOCK is
		// always listed.
		if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));

		// A column is listed only when its Modified flag is set. Columns left out are not named in
		// the INSERT, so the database fills them with its own defaults or NULL.
		if (nContservEntregasModified) {
			// Column names are written in double quotes, so the database matches them exactly as
			// spelled and in this case.
			strColumns.append(cFirstTime).append('\"').append("N_CONTSERV_ENTREGAS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (completoEntregasModified) {
			strColumns.append(cFirstTime).append('\"').append("COMPLETO_ENTREGAS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codDistribEntModified) {
			strColumns.append(cFirstTime).append('\"').append("COD_DISTRIB_ENT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codTipoPenalizModified) {
			strColumns.append(cFirstTime).append('\"').append("COD_TIPO_PENALIZ").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codCaractPenalizModified) {
			strColumns.append(cFirstTime).append('\"').append("COD_CARACT_PENALIZ").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (modoContEntModified) {
			strColumns.append(cFirstTime).append('\"').append("MODO_CONT_ENT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (medidaCantDentroRangoModified) {
			strColumns.append(cFirstTime).append('\"').append("MEDIDA_CANT_DENTRO_RANGO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (medCantInfRangoModified) {
			strColumns.append(cFirstTime).append('\"').append("MED_CANT_INF_RANGO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (medCantSupRangoModified) {
			strColumns.append(cFirstTime).append('\"').append("MED_CANT_SUP_RANGO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nContservConceptosModified) {
			strColumns.append(cFirstTime).append('\"').append("N_CONTSERV_CONCEPTOS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nContServAlmacModified) {
			strColumns.append(cFirstTime).append('\"').append("N_CONT_SERV_ALMAC").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nContServiciosModified) {
			strColumns.append(cFirstTime).append('\"').append("N_CONT_SERVICIOS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (perDistribEntModified) {
			strColumns.append(cFirstTime).append('\"').append("PER_DISTRIB_ENT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (comentarioModified) {
			strColumns.append(cFirstTime).append('\"').append("COMENTARIO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (valorModified) {
			strColumns.append(cFirstTime).append('\"').append("VALOR").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codFormulaModified) {
			strColumns.append(cFirstTime).append('\"').append("COD_FORMULA").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codTipoRangoModified) {
			strColumns.append(cFirstTime).append('\"').append("COD_TIPO_RANGO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (valorRangoModified) {
			strColumns.append(cFirstTime).append('\"').append("VALOR_RANGO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codUnidadRangoModified) {
			strColumns.append(cFirstTime).append('\"').append("COD_UNIDAD_RANGO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codMagnitudModified) {
			strColumns.append(cFirstTime).append('\"').append("COD_MAGNITUD").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codUnidadModified) {
			strColumns.append(cFirstTime).append('\"').append("COD_UNIDAD").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codTermEnModified) {
			strColumns.append(cFirstTime).append('\"').append("COD_TERM_EN").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (numViajesDeclModified) {
			strColumns.append(cFirstTime).append('\"').append("NUM_VIAJES_DECL").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fechaDeclaracionModified) {
			strColumns.append(cFirstTime).append('\"').append("FECHA_DECLARACION").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always the last column, whatever its flag. Example: with only N_USUARIO
		// set, the SQL becomes INSERT INTO CENCMB_CONTSERV_ENTREGAS(
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?).
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// The 48 covers the fixed text around the two lists and only sets the starting capacity.
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence
			.append("INSERT INTO CENCMB_CONTSERV_ENTREGAS(")
			.append(strColumns)
			.append(") VALUES (")
			.append(strValues)
			.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Parameters are bound by walking the fields in the same order in which the columns
			// were listed. iIndex moves only for included columns, so the two sequences must stay
			// in step.
			ps = _connection.prepareStatement(strSentence.toString());
				if (nContservEntregasModified) {
					if (nContservEntregasNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, nContservEntregas);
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
						// Sent as a Timestamp built from the Date's milliseconds, so any time of
						// day the value carries reaches the database. A null is sent with
						// Types.DATE.
						ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (completoEntregasModified) {
					if (completoEntregasNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						// The boolean is stored as 1 or 0, which loadResultSet reads back with
						// getBoolean.
						if (completoEntregas) {
							ps.setInt(iIndex, 1);
						} else { 
							ps.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (codDistribEntModified) {
					if (codDistribEntNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, codDistribEnt);
					}
					iIndex++;
				}
				if (codTipoPenalizModified) {
					if (codTipoPenalizNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, codTipoPenaliz);
					}
					iIndex++;
				}
				if (codCaractPenalizModified) {
					if (codCaractPenalizNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, codCaractPenaliz);
					}
					iIndex++;
				}
				if (modoContEntModified) {
					if (modoContEntNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, modoContEnt);
					}
					iIndex++;
				}
				if (medidaCantDentroRangoModified) {
					if (medidaCantDentroRangoNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, medidaCantDentroRango);
					}
					iIndex++;
				}
				if (medCantInfRangoModified) {
					if (medCantInfRangoNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, medCantInfRango);
					}
					iIndex++;
				}
				if (medCantSupRangoModified) {
					if (medCantSupRangoNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, medCantSupRango);
					}
					iIndex++;
				}
				if (nContservConceptosModified) {
					if (nContservConceptosNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, nContservConceptos);
					}
					iIndex++;
				}
				if (nContServAlmacModified) {
					if (nContServAlmacNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, nContServAlmac);
					}
					iIndex++;
				}
				if (nContServiciosModified) {
					if (nContServiciosNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, nContServicios);
					}
					iIndex++;
				}
				if (perDistribEntModified) {
					if (perDistribEntNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, perDistribEnt);
					}
					iIndex++;
				}
				if (comentarioModified) {
					if (comentarioNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, comentario);
					}
					iIndex++;
				}
				if (valorModified) {
					if (valorNull) {
						ps.setNull(iIndex, Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, valor);
					}
					iIndex++;
				}
				if (codFormulaModified) {
					if (codFormulaNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, codFormula);
					}
					iIndex++;
				}
				if (codTipoRangoModified) {
					if (codTipoRangoNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, codTipoRango);
					}
					iIndex++;
				}
				if (valorRangoModified) {
					if (valorRangoNull) {
						ps.setNull(iIndex, Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, valorRango);
					}
					iIndex++;
				}
				if (codUnidadRangoModified) {
					if (codUnidadRangoNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, codUnidadRango);
					}
					iIndex++;
				}
				if (codMagnitudModified) {
					if (codMagnitudNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, codMagnitud);
					}
					iIndex++;
				}
				if (codUnidadModified) {
					if (codUnidadNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, codUnidad);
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
				if (numViajesDeclModified) {
					if (numViajesDeclNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, numViajesDecl);
					}
					iIndex++;
				}
				if (fechaDeclaracionModified) {
					if (fechaDeclaracionNull) {
						ps.setNull(iIndex, Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new Timestamp(fechaDeclaracion.getTime()));
					}
					iIndex++;
				}
				// A new row always starts at version 1. The object is set to match, so update or
				// delete can follow without a re-read.
				ps.setLong(iIndex, 1);
				setOptimistLock(1);

				// If executeUpdate throws, the finally block still closes the statement and the
				// exception propagates before resetModifiedFlags runs. The object keeps its
				// Modified flags and can be retried, although the lock field has already been set
				// to 1.
				ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}

		// Runs only after a successful execute, so the next update sends only fields changed after
		// this insert.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts all the data in the table
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException {
		
		// Unlike insert, this ignores the Modified flags and binds every column, sending NULL
		// wherever the Null flag is set. Columns the caller never set are therefore written as
		// NULL rather than left to database defaults.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nContservEntregasNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nContservEntregas);
			}
			iIndex++;
			if (nUsuarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			// No automatic timestamp here: if fecHorAct was never set, FEC_HOR_ACT is written as
			// NULL.
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (completoEntregasNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				// Same 1/0 encoding as insert.
				ps.setInt(iIndex, completoEntregas ? 1 : 0);
			}
			iIndex++;
			if (codDistribEntNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codDistribEnt);
			}
			iIndex++;
			if (codTipoPenalizNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTipoPenaliz);
			}
			iIndex++;
			if (codCaractPenalizNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codCaractPenaliz);
			}
			iIndex++;
			if (modoContEntNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, modoContEnt);
			}
			iIndex++;
			if (medidaCantDentroRangoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, medidaCantDentroRango);
			}
			iIndex++;
			if (medCantInfRangoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, medCantInfRango);
			}
			iIndex++;
			if (medCantSupRangoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, medCantSupRango);
			}
			iIndex++;
			if (nContservConceptosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nContservConceptos);
			}
			iIndex++;
			if (nContServAlmacNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nContServAlmac);
			}
			iIndex++;
			if (nContServiciosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nContServicios);
			}
			iIndex++;
			if (perDistribEntNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, perDistribEnt);
			}
			iIndex++;
			if (comentarioNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, comentario);
			}
			iIndex++;
			if (valorNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valor);
			}
			iIndex++;
			if (codFormulaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codFormula);
			}
			iIndex++;
			if (codTipoRangoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTipoRango);
			}
			iIndex++;
			if (valorRangoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valorRango);
			}
			iIndex++;
			if (codUnidadRangoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codUnidadRango);
			}
			iIndex++;
			if (codMagnitudNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codMagnitud);
			}
			iIndex++;
			if (codUnidadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codUnidad);
			}
			iIndex++;
			if (codTermEnNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTermEn);
			}
			iIndex++;
			if (numViajesDeclNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, numViajesDecl);
			}
			iIndex++;
			if (fechaDeclaracionNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fechaDeclaracion.getTime()));
			}
			iIndex++;
			// Parameter 27, the last one, is OPTIMIST_LOCK, fixed at 1 for a new row as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}

		// Clears the flags so a following update sends only later changes.
		resetModifiedFlags();
		return true;

	}

	/**
	 * Updates the data in the table
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {

		// Builds a SET list of only the modified columns, then adds the version counter and the
		// key/version match, and fails loudly when the row no longer matches.
		StringBuffer strSet = new StringBuffer(526);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Next version to write. It is computed below from the current value and written back to
		// the object only after a successful update.
		long lNextOptimistLock = 1;

		// Refreshes the row timestamp on every update unless the caller set or nulled it
		// explicitly since the last save or load.
		if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));

		// The key column itself can be in the SET list if it was changed. The WHERE below uses the
		// same field, so after such a change the statement looks for the row under the new key.
		if (nContservEntregasModified) {
				strSet.append(cFirstTime).append("N_CONTSERV_ENTREGAS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
				strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
				strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (completoEntregasModified) {
				strSet.append(cFirstTime).append("COMPLETO_ENTREGAS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codDistribEntModified) {
				strSet.append(cFirstTime).append("COD_DISTRIB_ENT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoPenalizModified) {
				strSet.append(cFirstTime).append("COD_TIPO_PENALIZ").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCaractPenalizModified) {
				strSet.append(cFirstTime).append("COD_CARACT_PENALIZ").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (modoContEntModified) {
				strSet.append(cFirstTime).append("MODO_CONT_ENT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (medidaCantDentroRangoModified) {
				strSet.append(cFirstTime).append("MEDIDA_CANT_DENTRO_RANGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (medCantInfRangoModified) {
				strSet.append(cFirstTime).append("MED_CANT_INF_RANGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (medCantSupRangoModified) {
				strSet.append(cFirstTime).append("MED_CANT_SUP_RANGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContservConceptosModified) {
				strSet.append(cFirstTime).append("N_CONTSERV_CONCEPTOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContServAlmacModified) {
				strSet.append(cFirstTime).append("N_CONT_SERV_ALMAC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContServiciosModified) {
				strSet.append(cFirstTime).append("N_CONT_SERVICIOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (perDistribEntModified) {
				strSet.append(cFirstTime).append("PER_DISTRIB_ENT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (comentarioModified) {
				strSet.append(cFirstTime).append("COMENTARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorModified) {
				strSet.append(cFirstTime).append("VALOR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFormulaModified) {
				strSet.append(cFirstTime).append("COD_FORMULA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoRangoModified) {
				strSet.append(cFirstTime).append("COD_TIPO_RANGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorRangoModified) {
				strSet.append(cFirstTime).append("VALOR_RANGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadRangoModified) {
				strSet.append(cFirstTime).append("COD_UNIDAD_RANGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMagnitudModified) {
				strSet.append(cFirstTime).append("COD_MAGNITUD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadModified) {
				strSet.append(cFirstTime).append("COD_UNIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTermEnModified) {
				strSet.append(cFirstTime).append("COD_TERM_EN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numViajesDeclModified) {
				strSet.append(cFirstTime).append("NUM_VIAJES_DECL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaDeclaracionModified) {
				strSet.append(cFirstTime).append("FECHA_DECLARACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK=? is always the last SET item, so every successful update moves the
		// version on.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {

			// The final SQL reads UPDATE CENCMB_CONTSERV_ENTREGAS SET <columns>,OPTIMIST_LOCK=?
			// WHERE N_CONTSERV_ENTREGAS=? AND OPTIMIST_LOCK=?. The last three parameters are the
			// new version, the key and the old version.
			StringBuffer strSentence = new StringBuffer(84 + strSet.length());
			strSentence
				.append("UPDATE CENCMB_CONTSERV_ENTREGAS SET ")
				.append(strSet)
				.append(" WHERE N_CONTSERV_ENTREGAS=?")
				.append(" AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				// The SET parameters are bound in the same field order used to build strSet,
				// advancing iIndex only for modified columns, so both walks must stay aligned.
				psUpdate = _connection.prepareStatement(strSentence.toString());
					if (nContservEntregasModified) {
						if (nContservEntregasNull) {
							psUpdate.setNull(iIndex, Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, nContservEntregas);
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
							psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
						}
						iIndex++;
					}
					if (completoEntregasModified) {
						if (completoEntregasNull) {
							psUpdate.setNull(iIndex, Types.NUMERIC);
						} else {
							if (completoEntregas) {
								psUpdate.setInt(iIndex, 1);
							} else { 
								psUpdate.setInt(iIndex, 0);
							}
						}
						iIndex++;
					}
					if (codDistribEntModified) {
						if (codDistribEntNull) {
							psUpdate.setNull(iIndex, Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, codDistribEnt);
						}
						iIndex++;
					}
					if (codTipoPenalizModified) {
						if (codTipoPenalizNull) {
							psUpdate.setNull(iIndex, Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, codTipoPenaliz);
						}
						iIndex++;
					}
					if (codCaractPenalizModified) {
						if (codCaractPenalizNull) {
							psUpdate.setNull(iIndex, Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, codCaractPenaliz);
						}
						iIndex++;
					}
					if (modoContEntModified) {
						if (modoContEntNull) {
							psUpdate.setNull(iIndex, Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, modoContEnt);
						}
						iIndex++;
					}
					if (medidaCantDentroRangoModified) {
						if (medidaCantDentroRangoNull) {
							psUpdate.setNull(iIndex, Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, medidaCantDentroRango);
						}
						iIndex++;
					}
					if (medCantInfRangoModified) {
						if (medCantInfRangoNull) {
							psUpdate.setNull(iIndex, Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, medCantInfRango);
						}
						iIndex++;
					}
					if (medCantSupRangoModified) {
						if (medCantSupRangoNull) {
							psUpdate.setNull(iIndex, Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, medCantSupRango);
						}
						iIndex++;
					}
					if (nContservConceptosModified) {
						if (nContservConceptosNull) {
							psUpdate.setNull(iIndex, Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, nContservConceptos);
						}
						iIndex++;
					}
					if (nContServAlmacModified) {
						if (nContServAlmacNull) {
							psUpdate.setNull(iIndex, Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, nContServAlmac);
						}
						iIndex++;
					}
					if (nContServiciosModified) {
						if (nContServiciosNull) {
							psUpdate.setNull(iIndex, Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, nContServicios);
						}
						iIndex++;
					}
					if (perDistribEntModified) {
						if (perDistribEntNull) {
							psUpdate.setNull(iIndex, Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, perDistribEnt);
						}
						iIndex++;
					}
					if (comentarioModified) {
						if (comentarioNull) {
							psUpdate.setNull(iIndex, Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, comentario);
						}
						iIndex++;
					}
					if (valorModified) {
						if (valorNull) {
							psUpdate.setNull(iIndex, Types.DOUBLE);
						} else {
							psUpdate.setDouble(iIndex, valor);
						}
						iIndex++;
					}
					if (codFormulaModified) {
						if (codFormulaNull) {
							psUpdate.setNull(iIndex, Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, codFormula);
						}
						iIndex++;
					}
					if (codTipoRangoModified) {
						if (codTipoRangoNull) {
							psUpdate.setNull(iIndex, Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, codTipoRango);
						}
						iIndex++;
					}
					if (valorRangoModified) {
						if (valorRangoNull) {
							psUpdate.setNull(iIndex, Types.DOUBLE);
						} else {
							psUpdate.setDouble(iIndex, valorRango);
						}
						iIndex++;
					}
					if (codUnidadRangoModified) {
						if (codUnidadRangoNull) {
							psUpdate.setNull(iIndex, Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, codUnidadRango);
						}
						iIndex++;
					}
					if (codMagnitudModified) {
						if (codMagnitudNull) {
							psUpdate.setNull(iIndex, Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, codMagnitud);
						}
						iIndex++;
					}
					if (codUnidadModified) {
						if (codUnidadNull) {
							psUpdate.setNull(iIndex, Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, codUnidad);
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
					if (numViajesDeclModified) {
						if (numViajesDeclNull) {
							psUpdate.setNull(iIndex, Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, numViajesDecl);
						}
						iIndex++;
					}
					if (fechaDeclaracionModified) {
						if (fechaDeclaracionNull) {
							psUpdate.setNull(iIndex, Types.DATE);
						} else {
							psUpdate.setTimestamp(iIndex, new Timestamp(fechaDeclaracion.getTime()));
						}
						iIndex++;
				}
				// The counter cycles through 1 to 99. For example, 5 becomes 6 and 99 becomes 1. A
				// value of 0, such as on an object never read or inserted, becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key comes from the in-memory field, not from anything stored separately, so
				// the object must hold the key of the row it means to change.
				psUpdate.setLong(iIndex, nContservEntregas);
				iIndex++;
				// The old version. A row that another writer has updated in the meantime has a
				// different value and will not match.
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the key is absent or the version has moved on. Both cases raise
				// GcgcCorruptedRegisterException, and the object keeps its old version and its
				// Modified flags.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONTSERV_ENTREGAS");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// Reached only after exactly that check passes. The object takes the new version, so a
			// second update in a row matches the value just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes the data from the table
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {

		// The key and version are bound from the in-memory fields, whatever their Null flags say,
		// so a null key is sent as 0.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nContservEntregas);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows deleted, because the row is gone or its version changed, raises
			// GcgcCorruptedRegisterException rather than returning false.
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONTSERV_ENTREGAS");
		} finally {
			if (ps != null) ps.close();
		}
		// After a delete every column is marked modified, so inserting this object again writes
		// all of its values.
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads the data for the table and returns the result in a object of this type
	 */
	public static CencmbContservEntregas read(
			Connection _connection,
			long _nContservEntregas
		)
		throws SQLException {

		// Returns a fresh object filled from the row, or null when no row has that key. Callers
		// must check for null before use.
		CencmbContservEntregas refCencmbContservEntregas = new CencmbContservEntregas();
		
		PreparedStatement ps = null;
		int iIndex = 1;
		// The key is bound as a parameter, unlike the search helpers, which splice caller text
		// into the SQL.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nContservEntregas);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbContservEntregas.loadResultSet(rs);
		} else {
			// When the key is not found the method returns null rather than an empty object or an
			// exception.
			refCencmbContservEntregas = null;
		}
		// Closing the statement also closes its current ResultSet under JDBC rules.
		ps.close();
		
		return refCencmbContservEntregas;
	}

	/**
	 * Load the values from result set.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		// Each value is read by column name, then wasNull sets the matching Null flag. wasNull
		// always refers to the most recent get call, so each flag must be set right after its own
		// read.
		nContservEntregas = _rs.getLong("N_CONTSERV_ENTREGAS");
		nContservEntregasNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// The date is read through getDate and copied into a new java.sql.Date from its
		// milliseconds. When the column is NULL the field becomes null.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		// For a non-null date the last read was the second getDate call, and for a null date the
		// first, so wasNull still describes FEC_HOR_ACT.
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// getBoolean turns the stored 1 or 0 back into true or false. NULL gives false together
		// with a true Null flag.
		completoEntregas = _rs.getBoolean("COMPLETO_ENTREGAS");
		completoEntregasNull = _rs.wasNull();
		codDistribEnt = _rs.getString("COD_DISTRIB_ENT");
		codDistribEntNull = _rs.wasNull();
		codTipoPenaliz = _rs.getString("COD_TIPO_PENALIZ");
		codTipoPenalizNull = _rs.wasNull();
		codCaractPenaliz = _rs.getString("COD_CARACT_PENALIZ");
		codCaractPenalizNull = _rs.wasNull();
		modoContEnt = _rs.getString("MODO_CONT_ENT");
		modoContEntNull = _rs.wasNull();
		medidaCantDentroRango = _rs.getString("MEDIDA_CANT_DENTRO_RANGO");
		medidaCantDentroRangoNull = _rs.wasNull();
		medCantInfRango = _rs.getString("MED_CANT_INF_RANGO");
		medCantInfRangoNull = _rs.wasNull();
		medCantSupRango = _rs.getString("MED_CANT_SUP_RANGO");
		medCantSupRangoNull = _rs.wasNull();
		nContservConceptos = _rs.getLong("N_CONTSERV_CONCEPTOS");
		nContservConceptosNull = _rs.wasNull();
		nContServAlmac = _rs.getLong("N_CONT_SERV_ALMAC");
		nContServAlmacNull = _rs.wasNull();
		nContServicios = _rs.getLong("N_CONT_SERVICIOS");
		nContServiciosNull = _rs.wasNull();
		perDistribEnt = _rs.getString("PER_DISTRIB_ENT");
		perDistribEntNull = _rs.wasNull();
		comentario = _rs.getString("COMENTARIO");
		comentarioNull = _rs.wasNull();
		// getDouble returns 0 for NULL, which the Null flag set next tells apart from a stored 0.
		valor = _rs.getDouble("VALOR");
		valorNull = _rs.wasNull();
		codFormula = _rs.getLong("COD_FORMULA");
		codFormulaNull = _rs.wasNull();
		codTipoRango = _rs.getString("COD_TIPO_RANGO");
		codTipoRangoNull = _rs.wasNull();
		valorRango = _rs.getDouble("VALOR_RANGO");
		valorRangoNull = _rs.wasNull();
		codUnidadRango = _rs.getLong("COD_UNIDAD_RANGO");
		codUnidadRangoNull = _rs.wasNull();
		codMagnitud = _rs.getString("COD_MAGNITUD");
		codMagnitudNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull = _rs.wasNull();
		numViajesDecl = _rs.getLong("NUM_VIAJES_DECL");
		numViajesDeclNull = _rs.wasNull();
		// Same pattern as FEC_HOR_ACT, so the wasNull below refers to FECHA_DECLARACION.
		if (_rs.getDate("FECHA_DECLARACION") != null) {
			fechaDeclaracion = new Date(_rs.getDate("FECHA_DECLARACION").getTime());
		} else {
			fechaDeclaracion = null;
		}
		fechaDeclaracionNull = _rs.wasNull();

		// A freshly loaded object has no pending changes, so an update right after loading sends
		// only the timestamp and the new version.
		resetModifiedFlags();
	}
	
	/**
	 * Searches inside table rows that matches a determined criteria. If any of the passed parameter is null is ignored.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException {
		
		// Loads every matching row eagerly into a Vector of new objects, each filled through
		// loadResultSet.
		String query = "SELECT * FROM CENCMB_CONTSERV_ENTREGAS ";
		// _where and _sort are pasted into the SQL as they are. Null, empty or whitespace-only
		// values are skipped, so passing both empty returns the whole table in database order.
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
	
		// A plain Statement is used because the criteria arrive as ready SQL text, not as
		// parameters.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// An empty result gives an empty Vector, never null.
		Vector myCencmbContservEntregases = new Vector();
		while (ls_rs.next()) {
			CencmbContservEntregas myCencmbContservEntregas = new CencmbContservEntregas();
			myCencmbContservEntregas.loadResultSet(ls_rs);
			myCencmbContservEntregases.addElement(myCencmbContservEntregas);
		}
		ls_rs.close();
		myStatement.close();

		return myCencmbContservEntregases;
	}
	
	/**
	 * Searches inside table rows that matches a determined criteria. Returns an iterator of the found values. If any of the passed parameter is null is ignored.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException {
		
		// Builds the same query as search but streams rows instead of loading them all at once.
		String query = "SELECT * FROM CENCMB_CONTSERV_ENTREGAS ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The Statement and ResultSet stay open after this method returns. The caller must call
		// close on the returned iterator, which closes both.
		ISQLIterator itCencmbContservEntregases = new SQLIterator(ls_rs);

		return itCencmbContservEntregases;
	}

	/**
	 * Counts the rows of the table that matches a determined criteria. If an empty string is passed is ignored.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException {
		
		// COUNT(*) always yields exactly one row, so the single next() below always lands on a
		// row, and the result is 0 when nothing matches.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTSERV_ENTREGAS ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// No check is made on next() because the aggregate query always returns one row.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Sum a table column. The column and the criteria must be passed. If an empty string is passed as the criteria is ignored.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {

		// _columnName is placed straight into SUM(...). The public sum methods pass fixed column
		// names, so callers choose only the WHERE text.
		String query = "SELECT SUM(" +
			_columnName +
			") AS SUMATORY FROM CENCMB_CONTSERV_ENTREGAS ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows, or over only NULLs, returns SQL NULL, which getDouble reports as 0.0.
		// Callers cannot tell that case from a true total of zero.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Generic function on table column. The column, function and the searching criteria should be passed. If an empty string is passed as the criteria is ignored.
	 */
	@SuppressWarnings("deprecation")
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException {
		
		// Builds SELECT <function>(<column>) AS CALCULATION FROM the table, with the function and
		// column inserted as text. It is used by maxByCriteria and minByCriteria.
		String query = "SELECT " +
			_function +
			"(" + _columnName + ") AS CALCULATION FROM CENCMB_CONTSERV_ENTREGAS ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// The result stays null if no row comes back. An aggregate over no matching rows gives one
		// row holding NULL, for which getObject also returns null.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results that the driver returns as BigDecimal are turned into a Double. For
			// example, a MAX of 12.50 comes back as 12.5.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Returns the max(column_name) for the rows of the table, filtered by a criteria.  If an empty string is passed is ignored.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		// Returns an Object whose type depends on the column: Double for numbers returned as
		// BigDecimal, Date for Timestamps, or null when nothing matches.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the min(column_name) for the rows of the table, filtered by a criteria.  If an empty string is passed is ignored.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		// Same result types as maxByCriteria, with MIN applied instead.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Generates a new primary key for the table using the default sequence generator.
	 */
	public void newId(Connection _connection)
		throws SQLException {
	
			// Asks the default isf sequence generator for the next value of
			// CENCMB_SEQ_CONTSERV_ENTREGAS, passing this class name and the caller's connection.
			// The value goes through the setter, so the key is marked modified and non-null and
			// the next insert sends it.
			long lNewId = SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONTSERV_ENTREGAS", this.getClass().getName(), _connection);
			setNContservEntregas(lNewId);
	
	}

	/**
	 * Generates a new primary key for the table using a pooled connection.
	 */
	public void newId()
		throws SQLException {
	
		// Borrows a connection from the shared isf Pool just for getting the key.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			// The connection goes back to the pool in the finally block even when the sequence
			// call throws.
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/*******************************************************************
	 * Iterator Class for the Search method 
	 *******************************************************************/

	protected static class SQLIterator implements ISQLIterator {
		
		/**
		 * The open ResultSet the iterator reads from. close shuts it together with its Statement.
		 */
		ResultSet rs;
		/**
		 * Holds whether a current row is waiting. It is computed one row ahead, so hasNext needs
		 * no database call.
		 */
		boolean ne;

		/**
		 * Moves to the first row at once, so an empty result makes hasNext false from the start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
	
		@Override
		public boolean hasNext() throws SQLException {
			return ne;
		}
	
		@Override
		public Object next() throws SQLException {
			// Builds an object from the current row, then advances the cursor and caches whether
			// another row exists for the next call.
			if (hasNext()) {
				CencmbContservEntregas myCencmbContservEntregas = new CencmbContservEntregas();
				myCencmbContservEntregas.loadResultSet(rs);
				ne = rs.next();
				return myCencmbContservEntregas;
			}
			// Calling next after the last row raises NoSuchElementException instead of returning
			// null.
			throw new NoSuchElementException();
		}
		
		@Override
		public void close() throws SQLException {
			// Closes the Statement that searchIterator created before closing the ResultSet.
			// Closing the Statement already closes its ResultSet under JDBC rules.
			rs.getStatement().close();
			rs.close();
		}
		
	}

}
