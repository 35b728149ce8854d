/*
 * Maps one row of table CENCMB_RATIOS_CONSUMO, keyed by N_RATIOS_CONSUMO, to an in-memory object
 * and runs JDBC inserts, updates, deletes, reads and aggregate queries for it. Each column is held
 * as a value field plus a Null flag and a Modified flag. Setters raise the Modified flag, insert
 * and update build their SQL only from columns whose flag is set, and successful writes and loads
 * clear every flag. OPTIMIST_LOCK works as a version counter: inserts write 1, while update and
 * delete match the held value, throw GcgcCorruptedRegisterException when no row matches, and
 * update advances it. Static search, count, sum, min and max methods add caller-supplied WHERE and
 * ORDER BY text to SELECT statements, and searchIterator streams rows through the nested
 * SQLIterator.
 */
package com.cydenex.ocen.combustibles.persistence.ratios;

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

public class CencmbRatiosConsumo {
	/**
	 * Names all 18 columns with 18 placeholders in a fixed order. insertAll binds its parameters
	 * in exactly this order, with OPTIMIST_LOCK as the 18th, so a column added here must be bound
	 * at the same position there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_RATIOS_CONSUMO(" +
		 "N_RATIOS_CONSUMO," +
		 "N_USUARIO," +
		 "FEC_HOR_ACT," +
		 "COD_CENTRAL," +
		 "FEC_RATIO," +
		 "COD_TIPO_RATIO," +
		 "COD_TIPO_VALOR_CONS," +
		 "COD_TIPO_VALOR_EXIST," +
		 "COD_EMPRESA," +
		 "CRITERIO_CALIDAD," +
		 "ENVIADO_SIE," +
		 "CRIT_CALIDAD_EXIST," +
		 "EXIST_ANUL_DISTINTO_SIE," +
		 "CALIDAD_ESTIMADA," +
		 "FECHA_CORTE," +
		 "FEC_GENERACION," +
		 "INFORME_ENVIADO," +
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
		"?" +
		")";

	/**
	 * The row is deleted only when both the key and the version counter still match the values
	 * this object holds.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_RATIOS_CONSUMO WHERE N_RATIOS_CONSUMO=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column of the keyed row; loadResultSet reads the columns by name, so their
	 * order in the table does not matter here.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_RATIOS_CONSUMO WHERE N_RATIOS_CONSUMO=?";

    /**
     * Each column follows the same pattern of value, Null flag and Modified flag. A new object
     * starts with every column null and nothing modified, so a fresh instance holds no pending
     * writes until a setter runs.
     */
    private long nRatiosConsumo;
    private boolean nRatiosConsumoNull = true;
    private boolean nRatiosConsumoModified = false;
    
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * The Modified flag of this field is never consulted: insert always writes 1 for
     * OPTIMIST_LOCK, and update always writes the next counter value.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;
    
    private Date fecRatio;
    private boolean fecRatioNull = true;
    private boolean fecRatioModified = false;
    
    private String codTipoRatio;
    private boolean codTipoRatioNull = true;
    private boolean codTipoRatioModified = false;
    
    private String codTipoValorCons;
    private boolean codTipoValorConsNull = true;
    private boolean codTipoValorConsModified = false;
    
    private String codTipoValorExist;
    private boolean codTipoValorExistNull = true;
    private boolean codTipoValorExistModified = false;
    
    private long codEmpresa;
    private boolean codEmpresaNull = true;
    private boolean codEmpresaModified = false;
    
    private String criterioCalidad;
    private boolean criterioCalidadNull = true;
    private boolean criterioCalidadModified = false;
    
    private long enviadoSie;
    private boolean enviadoSieNull = true;
    private boolean enviadoSieModified = false;
    
    private String critCalidadExist;
    private boolean critCalidadExistNull = true;
    private boolean critCalidadExistModified = false;
    
    /**
     * Boolean columns are written as the numbers 1 or 0 and are read back with getBoolean.
     */
    private boolean existAnulDistintoSie;
    private boolean existAnulDistintoSieNull = true;
    private boolean existAnulDistintoSieModified = false;
    
    private boolean calidadEstimada;
    private boolean calidadEstimadaNull = true;
    private boolean calidadEstimadaModified = false;
    
    /**
     * The plain setter passes the date through SQLLanguageHelper.simpleDateWithoutTime, while the
     * Extended setter stores the argument as given.
     */
    private Date fechaCorte;
    private boolean fechaCorteNull = true;
    private boolean fechaCorteModified = false;
    
    private Date fecGeneracion;
    private boolean fecGeneracionNull = true;
    private boolean fecGeneracionModified = false;
    
    private boolean informeEnviado;
    private boolean informeEnviadoNull = true;
    private boolean informeEnviadoModified = false;
    
    
    
    /**
     * Returns 0 while the column is null, so callers must check isNullNRatiosConsumo to tell a
     * null key from a key of 0.
     */
    public long getNRatiosConsumo() {
        return nRatiosConsumo;
    }
    
    /**
     * Marks the key as modified, so the next insert or update writes N_RATIOS_CONSUMO. newId calls
     * this with a sequence value.
     */
    public void setNRatiosConsumo(long _nRatiosConsumo) {
        nRatiosConsumo = _nRatiosConsumo;
        nRatiosConsumoModified = true;
        nRatiosConsumoNull = false;
    }
    
    /**
     * The value falls back to 0, but the Null flag makes insert and update bind SQL NULL instead
     * of 0.
     */
    public void setNullNRatiosConsumo() {
		nRatiosConsumo = 0;
		nRatiosConsumoModified = true;
		nRatiosConsumoNull = true;
    }
    
    /**
     * Delegates to sumByCriteria. The _where text becomes part of the SQL as written, and the
     * result is 0.0 when no row matches.
     */
    public static double sumNRatiosConsumo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO");
    }
    
    public boolean isNullNRatiosConsumo() {
        return nRatiosConsumoNull;
    }
    
    public long getNUsuario() {
        return nUsuario;
    }
    
    /**
     * Clears the Null flag and marks the column for the next insert or update. The same steps are
     * repeated by every primitive setter in the class.
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }
    
    public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
    }
    
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }
    
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }
    
    public Date getFecHorAct() {
       return fecHorAct;
    }

    /**
     * A null argument marks the column as null rather than being rejected. Unlike the other date
     * columns, neither FEC_HOR_ACT setter passes the value through simpleDateWithoutTime, so the
     * full time held in the Date is kept.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
    /**
     * Has the same effect as setFecHorAct. Both store the given Date reference itself.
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
    
    public long getOptimistLock() {
        return optimistLock;
    }
    
    /**
     * insert, insertAll and update call this after writing, so that the held value equals the
     * stored counter. Setting it by hand changes which version the next update or delete matches.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
	/**
	 * Leaves the counter at 0, which is also the value update and delete bind in their WHERE
	 * clause.
	 */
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


    
    /**
     * Returns "" both when the field is null and when it holds the literal text "null", so an
     * empty result does not tell these apart from a stored empty string; isNullCodCentral reports
     * the real Null flag.
     */
    public String getCodCentral() {
    	if (codCentral == null)
    		return "";
    	else if (codCentral.equals("null")) {
    		return "";
    	}
        return codCentral;
    }
    
    /**
     * Stores the text as given. A string reading "null" is written to the database as that text,
     * not as SQL NULL, because the Null flag only tracks a Java null.
     */
    public void setCodCentral(String _codCentral) {
    	codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = (codCentral == null);
    }
        
    public void setNullCodCentral() {
        codCentral = null;
		codCentralModified = true;
		codCentralNull = true;
    }
    
    public boolean isNullCodCentral() {
        return codCentralNull;
    }
    
    public Date getFecRatio() {
       return fecRatio;
    }

    public void setFecRatio(Date _fecRatio) {
        // For example, a Date carrying a time of day is replaced by the result of
        // simpleDateWithoutTime before being stored. A null argument yields a null field and sets
        // the Null flag.
        fecRatio = SQLLanguageHelper.simpleDateWithoutTime(_fecRatio);
        fecRatioModified = true;
        fecRatioNull = (fecRatio == null);
    }
    
    /**
     * Keeps the argument untouched, so any time part reaches the column when insert or update
     * binds it as a Timestamp.
     */
    public void setFecRatioExtended(Date _fecRatio) {
        fecRatio = _fecRatio;
        fecRatioModified = true;
        fecRatioNull = (fecRatio == null);
    }
    
	public void setNullFecRatio() {
		fecRatio = null;
		fecRatioModified = true;
		fecRatioNull = true;
	}
    
    public boolean isNullFecRatio() {
        return fecRatioNull;
    }
    
    /**
     * Applies the same rule as getCodCentral: a null field and the literal text "null" both come
     * back as "".
     */
    public String getCodTipoRatio() {
    	if (codTipoRatio == null)
    		return "";
    	else if (codTipoRatio.equals("null")) {
    		return "";
    	}
        return codTipoRatio;
    }
    
    public void setCodTipoRatio(String _codTipoRatio) {
    	codTipoRatio = _codTipoRatio;
		codTipoRatioModified = true;
		codTipoRatioNull = (codTipoRatio == null);
    }
        
    public void setNullCodTipoRatio() {
        codTipoRatio = null;
		codTipoRatioModified = true;
		codTipoRatioNull = true;
    }
    
    public boolean isNullCodTipoRatio() {
        return codTipoRatioNull;
    }
    
    /**
     * A null field or the text "null" yields "". Use isNullCodTipoValorCons to learn whether the
     * column is actually null.
     */
    public String getCodTipoValorCons() {
    	if (codTipoValorCons == null)
    		return "";
    	else if (codTipoValorCons.equals("null")) {
    		return "";
    	}
        return codTipoValorCons;
    }
    
    public void setCodTipoValorCons(String _codTipoValorCons) {
    	codTipoValorCons = _codTipoValorCons;
		codTipoValorConsModified = true;
		codTipoValorConsNull = (codTipoValorCons == null);
    }
        
    public void setNullCodTipoValorCons() {
        codTipoValorCons = null;
		codTipoValorConsModified = true;
		codTipoValorConsNull = true;
    }
    
    public boolean isNullCodTipoValorCons() {
        return codTipoValorConsNull;
    }
    
    /**
     * Returns "" for a null field or for the literal text "null", and otherwise returns the stored
     * text.
     */
    public String getCodTipoValorExist() {
    	if (codTipoValorExist == null)
    		return "";
    	else if (codTipoValorExist.equals("null")) {
    		return "";
    	}
        return codTipoValorExist;
    }
    
    public void setCodTipoValorExist(String _codTipoValorExist) {
    	codTipoValorExist = _codTipoValorExist;
		codTipoValorExistModified = true;
		codTipoValorExistNull = (codTipoValorExist == null);
    }
        
    public void setNullCodTipoValorExist() {
        codTipoValorExist = null;
		codTipoValorExistModified = true;
		codTipoValorExistNull = true;
    }
    
    public boolean isNullCodTipoValorExist() {
        return codTipoValorExistNull;
    }
    
    /**
     * Returns 0 while the column is null. isNullCodEmpresa distinguishes the two cases.
     */
    public long getCodEmpresa() {
        return codEmpresa;
    }
    
    public void setCodEmpresa(long _codEmpresa) {
        codEmpresa = _codEmpresa;
        codEmpresaModified = true;
        codEmpresaNull = false;
    }
    
    public void setNullCodEmpresa() {
		codEmpresa = 0;
		codEmpresaModified = true;
		codEmpresaNull = true;
    }
    
    public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_EMPRESA");
    }
    
    public boolean isNullCodEmpresa() {
        return codEmpresaNull;
    }
    
    /**
     * Follows the same empty-string rule as the other text getters.
     */
    public String getCriterioCalidad() {
    	if (criterioCalidad == null)
    		return "";
    	else if (criterioCalidad.equals("null")) {
    		return "";
    	}
        return criterioCalidad;
    }
    
    public void setCriterioCalidad(String _criterioCalidad) {
    	criterioCalidad = _criterioCalidad;
		criterioCalidadModified = true;
		criterioCalidadNull = (criterioCalidad == null);
    }
        
    public void setNullCriterioCalidad() {
        criterioCalidad = null;
		criterioCalidadModified = true;
		criterioCalidadNull = true;
    }
    
    public boolean isNullCriterioCalidad() {
        return criterioCalidadNull;
    }
    
    /**
     * Stored as a long and bound with setLong, unlike the boolean columns, which are bound as 1 or
     * 0.
     */
    public long getEnviadoSie() {
        return enviadoSie;
    }
    
    public void setEnviadoSie(long _enviadoSie) {
        enviadoSie = _enviadoSie;
        enviadoSieModified = true;
        enviadoSieNull = false;
    }
    
    public void setNullEnviadoSie() {
		enviadoSie = 0;
		enviadoSieModified = true;
		enviadoSieNull = true;
    }
    
    public static double sumEnviadoSie(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ENVIADO_SIE");
    }
    
    public boolean isNullEnviadoSie() {
        return enviadoSieNull;
    }
    
    /**
     * A null field or the text "null" both produce "".
     */
    public String getCritCalidadExist() {
    	if (critCalidadExist == null)
    		return "";
    	else if (critCalidadExist.equals("null")) {
    		return "";
    	}
        return critCalidadExist;
    }
    
    public void setCritCalidadExist(String _critCalidadExist) {
    	critCalidadExist = _critCalidadExist;
		critCalidadExistModified = true;
		critCalidadExistNull = (critCalidadExist == null);
    }
        
    public void setNullCritCalidadExist() {
        critCalidadExist = null;
		critCalidadExistModified = true;
		critCalidadExistNull = true;
    }
    
    public boolean isNullCritCalidadExist() {
        return critCalidadExistNull;
    }
    
    /**
     * Returns false while the column is null, so a false result needs isNullExistAnulDistintoSie
     * to be read correctly.
     */
    public boolean getExistAnulDistintoSie() {
        return existAnulDistintoSie;
    }
    
    public void setExistAnulDistintoSie(boolean _existAnulDistintoSie) {
        existAnulDistintoSie = _existAnulDistintoSie;
        existAnulDistintoSieModified = true;
        existAnulDistintoSieNull = false;
    }
    
    public void setNullExistAnulDistintoSie() {
		existAnulDistintoSie = false;
		existAnulDistintoSieModified = true;
		existAnulDistintoSieNull = true;
    }
    
    /**
     * For rows stored as 1 or 0, as this class writes them, the sum counts the true rows. For
     * example, rows holding 1, 0 and 1 give 2.0.
     */
    public static double sumExistAnulDistintoSie(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "EXIST_ANUL_DISTINTO_SIE");
    }
    
    public boolean isNullExistAnulDistintoSie() {
        return existAnulDistintoSieNull;
    }
    
    /**
     * Returns false both for a stored 0 and for a null column.
     */
    public boolean getCalidadEstimada() {
        return calidadEstimada;
    }
    
    public void setCalidadEstimada(boolean _calidadEstimada) {
        calidadEstimada = _calidadEstimada;
        calidadEstimadaModified = true;
        calidadEstimadaNull = false;
    }
    
    public void setNullCalidadEstimada() {
		calidadEstimada = false;
		calidadEstimadaModified = true;
		calidadEstimadaNull = true;
    }
    
    /**
     * With the column written as 1 or 0, the sum equals the number of rows marked true.
     */
    public static double sumCalidadEstimada(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CALIDAD_ESTIMADA");
    }
    
    public boolean isNullCalidadEstimada() {
        return calidadEstimadaNull;
    }
    
    public Date getFechaCorte() {
       return fechaCorte;
    }

    /**
     * Normalised through simpleDateWithoutTime, just as setFecRatio is.
     */
    public void setFechaCorte(Date _fechaCorte) {
        fechaCorte = SQLLanguageHelper.simpleDateWithoutTime(_fechaCorte);
        fechaCorteModified = true;
        fechaCorteNull = (fechaCorte == null);
    }
    
    /**
     * Stores the argument as given, keeping any time part.
     */
    public void setFechaCorteExtended(Date _fechaCorte) {
        fechaCorte = _fechaCorte;
        fechaCorteModified = true;
        fechaCorteNull = (fechaCorte == null);
    }
    
	public void setNullFechaCorte() {
		fechaCorte = null;
		fechaCorteModified = true;
		fechaCorteNull = true;
	}
    
    public boolean isNullFechaCorte() {
        return fechaCorteNull;
    }
    
    public Date getFecGeneracion() {
       return fecGeneracion;
    }

    /**
     * The argument passes through simpleDateWithoutTime before it is stored.
     */
    public void setFecGeneracion(Date _fecGeneracion) {
        fecGeneracion = SQLLanguageHelper.simpleDateWithoutTime(_fecGeneracion);
        fecGeneracionModified = true;
        fecGeneracionNull = (fecGeneracion == null);
    }
    
    /**
     * Stores the Date as given, so the time part survives into the Timestamp bound at write time.
     */
    public void setFecGeneracionExtended(Date _fecGeneracion) {
        fecGeneracion = _fecGeneracion;
        fecGeneracionModified = true;
        fecGeneracionNull = (fecGeneracion == null);
    }
    
	public void setNullFecGeneracion() {
		fecGeneracion = null;
		fecGeneracionModified = true;
		fecGeneracionNull = true;
	}
    
    public boolean isNullFecGeneracion() {
        return fecGeneracionNull;
    }
    
    public boolean getInformeEnviado() {
        return informeEnviado;
    }
    
    /**
     * Written later as 1 for true and 0 for false.
     */
    public void setInformeEnviado(boolean _informeEnviado) {
        informeEnviado = _informeEnviado;
        informeEnviadoModified = true;
        informeEnviadoNull = false;
    }
    
    public void setNullInformeEnviado() {
		informeEnviado = false;
		informeEnviadoModified = true;
		informeEnviadoNull = true;
    }
    
    /**
     * Sums the 1 and 0 values, giving the count of rows whose report flag is true when the rows
     * were written by this class.
     */
    public static double sumInformeEnviado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "INFORME_ENVIADO");
    }
    
    public boolean isNullInformeEnviado() {
        return informeEnviadoNull;
    }
    
	/**
	 * Builds the copy only through setters and setNull methods, each of which raises its Modified
	 * flag, so every column of the copy is pending. Calling insert on the copy therefore writes
	 * all columns, including the key.
	 */
	public CencmbRatiosConsumo copy() {
		CencmbRatiosConsumo newObj = new CencmbRatiosConsumo();

		if (nRatiosConsumoNull) {
			newObj.setNullNRatiosConsumo();
		} else {
			newObj.setNRatiosConsumo(getNRatiosConsumo());
		}
		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(getNUsuario());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			// setFecHorAct stores the reference, so both objects share the same Date instance for
			// this column.
			newObj.setFecHorAct(getFecHorAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}

		// The value is copied through the getter, so a field holding the text "null" becomes "" in
		// the copy.
		if (codCentralNull) {
			newObj.setNullCodCentral();
		} else {
			newObj.setCodCentral(getCodCentral());
		}
		// Goes through setFecRatio, so a date stored with setFecRatioExtended is normalised by
		// simpleDateWithoutTime in the copy. The same applies to fechaCorte and fecGeneracion.
		if (fecRatioNull) {
			newObj.setNullFecRatio();
		} else {
			newObj.setFecRatio(getFecRatio());
		}
		if (codTipoRatioNull) {
			newObj.setNullCodTipoRatio();
		} else {
			newObj.setCodTipoRatio(getCodTipoRatio());
		}
		if (codTipoValorConsNull) {
			newObj.setNullCodTipoValorCons();
		} else {
			newObj.setCodTipoValorCons(getCodTipoValorCons());
		}
		if (codTipoValorExistNull) {
			newObj.setNullCodTipoValorExist();
		} else {
			newObj.setCodTipoValorExist(getCodTipoValorExist());
		}
		if (codEmpresaNull) {
			newObj.setNullCodEmpresa();
		} else {
			newObj.setCodEmpresa(getCodEmpresa());
		}
		if (criterioCalidadNull) {
			newObj.setNullCriterioCalidad();
		} else {
			newObj.setCriterioCalidad(getCriterioCalidad());
		}
		if (enviadoSieNull) {
			newObj.setNullEnviadoSie();
		} else {
			newObj.setEnviadoSie(getEnviadoSie());
		}
		if (critCalidadExistNull) {
			newObj.setNullCritCalidadExist();
		} else {
			newObj.setCritCalidadExist(getCritCalidadExist());
		}
		if (existAnulDistintoSieNull) {
			newObj.setNullExistAnulDistintoSie();
		} else {
			newObj.setExistAnulDistintoSie(getExistAnulDistintoSie());
		}
		if (calidadEstimadaNull) {
			newObj.setNullCalidadEstimada();
		} else {
			newObj.setCalidadEstimada(getCalidadEstimada());
		}
		if (fechaCorteNull) {
			newObj.setNullFechaCorte();
		} else {
			newObj.setFechaCorte(getFechaCorte());
		}
		if (fecGeneracionNull) {
			newObj.setNullFecGeneracion();
		} else {
			newObj.setFecGeneracion(getFecGeneracion());
		}
		if (informeEnviadoNull) {
			newObj.setNullInformeEnviado();
		} else {
			newObj.setInformeEnviado(getInformeEnviado());
		}
		return newObj;
	}
	
	/**
	 * Runs after a successful insert, insertAll or update and at the end of loadResultSet, so an
	 * object that was just saved or loaded has no pending columns.
	 */
	protected void resetModifiedFlags() {
		this.nRatiosConsumoModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.codCentralModified = false;
		this.fecRatioModified = false;
		this.codTipoRatioModified = false;
		this.codTipoValorConsModified = false;
		this.codTipoValorExistModified = false;
		this.codEmpresaModified = false;
		this.criterioCalidadModified = false;
		this.enviadoSieModified = false;
		this.critCalidadExistModified = false;
		this.existAnulDistintoSieModified = false;
		this.calidadEstimadaModified = false;
		this.fechaCorteModified = false;
		this.fecGeneracionModified = false;
		this.informeEnviadoModified = false;
	}
	
	/**
	 * delete calls this so that a later insert of the same object writes every column again. The
	 * Null flags are left as they are, so the row is recreated with the values the object still
	 * holds.
	 */
	protected void setModifiedFlags() {
		this.nRatiosConsumoModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.codCentralModified = true;
		this.fecRatioModified = true;
		this.codTipoRatioModified = true;
		this.codTipoValorConsModified = true;
		this.codTipoValorExistModified = true;
		this.codEmpresaModified = true;
		this.criterioCalidadModified = true;
		this.enviadoSieModified = true;
		this.critCalidadExistModified = true;
		this.existAnulDistintoSieModified = true;
		this.calidadEstimadaModified = true;
		this.fechaCorteModified = true;
		this.fecGeneracionModified = true;
		this.informeEnviadoModified = true;
	}
        
	/**
	 * Inserta una fila con los datos modificados del objeto.
	 */
	public boolean insert(Connection _connection)
		throws SQLException {
		// The initial capacities only size the buffers; they grow as needed.
		StringBuffer strColumns = new StringBuffer(311);
		StringBuffer strValues = new StringBuffer(54);
		// Used as the separator before each item: a space before the first item and a comma after
		// that. For example, with only nUsuario set, the lists become
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and  ?,?,? .
		char cFirstTime = ' ';
		PreparedStatement ps = null;

		// Stamps the current time when FEC_HOR_ACT was not set. Because the setter raises the
		// Modified flag, this column is always part of the insert.
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (nRatiosConsumoModified) {
			// Column names are written in double quotes, which standard SQL treats as
			// case-sensitive identifiers, so they must match the table exactly in upper case.
			strColumns.append(cFirstTime).append('"').append("N_RATIOS_CONSUMO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codCentralModified) {
			strColumns.append(cFirstTime).append('"').append("COD_CENTRAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecRatioModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_RATIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codTipoRatioModified) {
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_RATIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codTipoValorConsModified) {
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_VALOR_CONS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codTipoValorExistModified) {
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_VALOR_EXIST").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codEmpresaModified) {
			strColumns.append(cFirstTime).append('"').append("COD_EMPRESA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (criterioCalidadModified) {
			strColumns.append(cFirstTime).append('"').append("CRITERIO_CALIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (enviadoSieModified) {
			strColumns.append(cFirstTime).append('"').append("ENVIADO_SIE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (critCalidadExistModified) {
			strColumns.append(cFirstTime).append('"').append("CRIT_CALIDAD_EXIST").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (existAnulDistintoSieModified) {
			strColumns.append(cFirstTime).append('"').append("EXIST_ANUL_DISTINTO_SIE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (calidadEstimadaModified) {
			strColumns.append(cFirstTime).append('"').append("CALIDAD_ESTIMADA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fechaCorteModified) {
			strColumns.append(cFirstTime).append('"').append("FECHA_CORTE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecGeneracionModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_GENERACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (informeEnviadoModified) {
			strColumns.append(cFirstTime).append('"').append("INFORME_ENVIADO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always the last column, whatever its Modified flag, and its placeholder
		// is bound to 1 below.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		
		// 45 covers the fixed SQL text around the two lists. The capacity is only a sizing hint.
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_RATIOS_CONSUMO(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		
		// Parameters must be bound in the same order and under the same conditions as the columns
		// above; otherwise values land in the wrong columns or placeholders stay unbound.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if (nRatiosConsumoModified) {
				if (nRatiosConsumoNull) {
					ps.setNull(iIndex++, Types.NUMERIC);
				} else {
					ps.setLong(iIndex++, nRatiosConsumo);
				}
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex++, Types.NUMERIC);
				} else {
					ps.setLong(iIndex++, nUsuario);
				}
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex++, Types.DATE);
				} else {
					// Bound as a Timestamp built from the Date's milliseconds, so the time of the
					// stamp from setFecHorAct reaches the column.
					ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
				}
			}
			if (codCentralModified) {
				if (codCentralNull) {
					ps.setNull(iIndex++, Types.VARCHAR);
				} else {
					ps.setString(iIndex++, codCentral);
				}
			}
			if (fecRatioModified) {
				if (fecRatioNull) {
					ps.setNull(iIndex++, Types.DATE);
				} else {
					ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecRatio.getTime()));
				}
			}
			if (codTipoRatioModified) {
				if (codTipoRatioNull) {
					ps.setNull(iIndex++, Types.VARCHAR);
				} else {
					ps.setString(iIndex++, codTipoRatio);
				}
			}
			if (codTipoValorConsModified) {
				if (codTipoValorConsNull) {
					ps.setNull(iIndex++, Types.VARCHAR);
				} else {
					ps.setString(iIndex++, codTipoValorCons);
				}
			}
			if (codTipoValorExistModified) {
				if (codTipoValorExistNull) {
					ps.setNull(iIndex++, Types.VARCHAR);
				} else {
					ps.setString(iIndex++, codTipoValorExist);
				}
			}
			if (codEmpresaModified) {
				if (codEmpresaNull) {
					ps.setNull(iIndex++, Types.NUMERIC);
				} else {
					ps.setLong(iIndex++, codEmpresa);
				}
			}
			if (criterioCalidadModified) {
				if (criterioCalidadNull) {
					ps.setNull(iIndex++, Types.VARCHAR);
				} else {
					ps.setString(iIndex++, criterioCalidad);
				}
			}
			if (enviadoSieModified) {
				if (enviadoSieNull) {
					ps.setNull(iIndex++, Types.NUMERIC);
				} else {
					ps.setLong(iIndex++, enviadoSie);
				}
			}
			if (critCalidadExistModified) {
				if (critCalidadExistNull) {
					ps.setNull(iIndex++, Types.VARCHAR);
				} else {
					ps.setString(iIndex++, critCalidadExist);
				}
			}
			if (existAnulDistintoSieModified) {
				if (existAnulDistintoSieNull) {
					ps.setNull(iIndex++, Types.NUMERIC);
				} else {
					// true is stored as 1 and false as 0, which loadResultSet reads back with
					// getBoolean.
					if (existAnulDistintoSie) {
						ps.setInt(iIndex++, 1);
					} else {
						ps.setInt(iIndex++, 0);
					}
				}
			}
			if (calidadEstimadaModified) {
				if (calidadEstimadaNull) {
					ps.setNull(iIndex++, Types.NUMERIC);
				} else {
					if (calidadEstimada) {
						ps.setInt(iIndex++, 1);
					} else {
						ps.setInt(iIndex++, 0);
					}
				}
			}
			if (fechaCorteModified) {
				if (fechaCorteNull) {
					ps.setNull(iIndex++, Types.DATE);
				} else {
					ps.setTimestamp(iIndex++, new java.sql.Timestamp(fechaCorte.getTime()));
				}
			}
			if (fecGeneracionModified) {
				if (fecGeneracionNull) {
					ps.setNull(iIndex++, Types.DATE);
				} else {
					ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecGeneracion.getTime()));
				}
			}
			if (informeEnviadoModified) {
				if (informeEnviadoNull) {
					ps.setNull(iIndex++, Types.NUMERIC);
				} else {
					if (informeEnviado) {
						ps.setInt(iIndex++, 1);
					} else {
						ps.setInt(iIndex++, 0);
					}
				}
			}
			// iIndex already points at the final placeholder, OPTIMIST_LOCK, so no increment is
			// needed. The in-memory counter is set to the same 1 so that a following update or
			// delete matches the new row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
	
	
			// Flags are cleared only when the statement succeeds. If it throws, the Modified flags
			// stay set, and a retry writes the same columns.
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();

		// Always returns true; failures surface as SQLException.
		return true;
	}

	/**
	 * Inserta una fila con todos los datos del objeto.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException {
		// Binds every column from its Null flag alone and ignores the Modified flags. FEC_HOR_ACT
		// is not stamped here, so a never-set value is written as NULL.
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nRatiosConsumoNull) {
				ps.setNull(iIndex++, Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, nRatiosConsumo);
			}
			if (nUsuarioNull) {
				ps.setNull(iIndex++, Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, nUsuario);
			}
			if (fecHorActNull) {
				ps.setNull(iIndex++, Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			if (codCentralNull) {
				ps.setNull(iIndex++, Types.VARCHAR);
			} else {
				ps.setString(iIndex++, codCentral);
			}
			if (fecRatioNull) {
				ps.setNull(iIndex++, Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecRatio.getTime()));
			}
			if (codTipoRatioNull) {
				ps.setNull(iIndex++, Types.VARCHAR);
			} else {
				ps.setString(iIndex++, codTipoRatio);
			}
			if (codTipoValorConsNull) {
				ps.setNull(iIndex++, Types.VARCHAR);
			} else {
				ps.setString(iIndex++, codTipoValorCons);
			}
			if (codTipoValorExistNull) {
				ps.setNull(iIndex++, Types.VARCHAR);
			} else {
				ps.setString(iIndex++, codTipoValorExist);
			}
			if (codEmpresaNull) {
				ps.setNull(iIndex++, Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, codEmpresa);
			}
			if (criterioCalidadNull) {
				ps.setNull(iIndex++, Types.VARCHAR);
			} else {
				ps.setString(iIndex++, criterioCalidad);
			}
			if (enviadoSieNull) {
				ps.setNull(iIndex++, Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, enviadoSie);
			}
			if (critCalidadExistNull) {
				ps.setNull(iIndex++, Types.VARCHAR);
			} else {
				ps.setString(iIndex++, critCalidadExist);
			}
			if (existAnulDistintoSieNull) {
				ps.setNull(iIndex++, Types.NUMERIC);
			} else {
				ps.setInt(iIndex++, existAnulDistintoSie ? 1 : 0);
			}
			if (calidadEstimadaNull) {
				ps.setNull(iIndex++, Types.NUMERIC);
			} else {
				ps.setInt(iIndex++, calidadEstimada ? 1 : 0);
			}
			if (fechaCorteNull) {
				ps.setNull(iIndex++, Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new java.sql.Timestamp(fechaCorte.getTime()));
			}
			if (fecGeneracionNull) {
				ps.setNull(iIndex++, Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecGeneracion.getTime()));
			}
			if (informeEnviadoNull) {
				ps.setNull(iIndex++, Types.NUMERIC);
			} else {
				ps.setInt(iIndex++, informeEnviado ? 1 : 0);
			}
	
			// After the 17 data columns, iIndex is 18, which is the OPTIMIST_LOCK placeholder of
			// SQL_INSERT_ALL.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
	
	
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();

		return true;
	}

	/**
	 * Actualiza la fila existente con los datos modificados del objeto.
	 * @return  true; si no se actualiza ninguna fila se lanza GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		// The capacity is only a sizing hint; the SET list grows as columns are added.
		StringBuffer strSet = new StringBuffer(347);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the counter value written on success, which is then copied into optimistLock.
		long lNextOptimistLock = 1;
		PreparedStatement psUpdate = null;
		
		// Stamps FEC_HOR_ACT when it was not set. Because this raises its Modified flag, even an
		// object with no other changes issues an UPDATE that rewrites the timestamp and advances
		// the counter.
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		// The WHERE clause binds the current nRatiosConsumo, so the row matched is the one whose
		// key equals the value now held, even after this setter changed it.
		if (nRatiosConsumoModified) {
			strSet.append(cFirstTime).append("N_RATIOS_CONSUMO").append("=?");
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
		if (codCentralModified) {
			strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecRatioModified) {
			strSet.append(cFirstTime).append("FEC_RATIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoRatioModified) {
			strSet.append(cFirstTime).append("COD_TIPO_RATIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoValorConsModified) {
			strSet.append(cFirstTime).append("COD_TIPO_VALOR_CONS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoValorExistModified) {
			strSet.append(cFirstTime).append("COD_TIPO_VALOR_EXIST").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEmpresaModified) {
			strSet.append(cFirstTime).append("COD_EMPRESA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (criterioCalidadModified) {
			strSet.append(cFirstTime).append("CRITERIO_CALIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (enviadoSieModified) {
			strSet.append(cFirstTime).append("ENVIADO_SIE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (critCalidadExistModified) {
			strSet.append(cFirstTime).append("CRIT_CALIDAD_EXIST").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (existAnulDistintoSieModified) {
			strSet.append(cFirstTime).append("EXIST_ANUL_DISTINTO_SIE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (calidadEstimadaModified) {
			strSet.append(cFirstTime).append("CALIDAD_ESTIMADA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaCorteModified) {
			strSet.append(cFirstTime).append("FECHA_CORTE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecGeneracionModified) {
			strSet.append(cFirstTime).append("FEC_GENERACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (informeEnviadoModified) {
			strSet.append(cFirstTime).append("INFORME_ENVIADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		// OPTIMIST_LOCK is always the last SET item, followed in the statement by the key and the
		// old counter in the WHERE clause.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate) {
			// 78 covers the fixed UPDATE and WHERE text around the SET list.
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			strSentence.append("UPDATE CENCMB_RATIOS_CONSUMO SET ").append(strSet).append(" WHERE N_RATIOS_CONSUMO=? AND OPTIMIST_LOCK=?");
			// The SET values are bound in the order their columns were appended, then the new
			// counter, the key and the old counter.
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nRatiosConsumoModified) {
					if (nRatiosConsumoNull) {
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex++, nRatiosConsumo);
					}
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex++, nUsuario);
					}
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex++, Types.DATE);
					} else {
						// Bound as a Timestamp, so the time part of the stamp is kept.
						psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
					}
				}
				if (codCentralModified) {
					if (codCentralNull) {
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex++, codCentral);
					}
				}
				if (fecRatioModified) {
					if (fecRatioNull) {
						psUpdate.setNull(iIndex++, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fecRatio.getTime()));
					}
				}
				if (codTipoRatioModified) {
					if (codTipoRatioNull) {
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex++, codTipoRatio);
					}
				}
				if (codTipoValorConsModified) {
					if (codTipoValorConsNull) {
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex++, codTipoValorCons);
					}
				}
				if (codTipoValorExistModified) {
					if (codTipoValorExistNull) {
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex++, codTipoValorExist);
					}
				}
				if (codEmpresaModified) {
					if (codEmpresaNull) {
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex++, codEmpresa);
					}
				}
				if (criterioCalidadModified) {
					if (criterioCalidadNull) {
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex++, criterioCalidad);
					}
				}
				if (enviadoSieModified) {
					if (enviadoSieNull) {
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex++, enviadoSie);
					}
				}
				if (critCalidadExistModified) {
					if (critCalidadExistNull) {
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex++, critCalidadExist);
					}
				}
				if (existAnulDistintoSieModified) {
					if (existAnulDistintoSieNull) {
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					} else {
						// Boolean columns are again stored as 1 or 0.
						if (existAnulDistintoSie) {
							psUpdate.setInt(iIndex++, 1);
						} else {
							psUpdate.setInt(iIndex++, 0);
						}
					}
				}
				if (calidadEstimadaModified) {
					if (calidadEstimadaNull) {
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					} else {
						if (calidadEstimada) {
							psUpdate.setInt(iIndex++, 1);
						} else {
							psUpdate.setInt(iIndex++, 0);
						}
					}
				}
				if (fechaCorteModified) {
					if (fechaCorteNull) {
						psUpdate.setNull(iIndex++, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fechaCorte.getTime()));
					}
				}
				if (fecGeneracionModified) {
					if (fecGeneracionNull) {
						psUpdate.setNull(iIndex++, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fecGeneracion.getTime()));
					}
				}
				if (informeEnviadoModified) {
					if (informeEnviadoNull) {
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					} else {
						if (informeEnviado) {
							psUpdate.setInt(iIndex++, 1);
						} else {
							psUpdate.setInt(iIndex++, 0);
						}
					}
				}
				// The counter cycles through 1 to 99. For example, 5 becomes 6, and 99 wraps to 1.
				// A null counter, held as 0, becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1l;
				} else {
					lNextOptimistLock = 1;
				}
				// These three bindings fill, in order, the new OPTIMIST_LOCK in SET, then
				// N_RATIOS_CONSUMO and the old OPTIMIST_LOCK in the WHERE clause.
				psUpdate.setLong(iIndex++, lNextOptimistLock);
				psUpdate.setLong(iIndex++, nRatiosConsumo);
				psUpdate.setLong(iIndex++, optimistLock);
				// Zero rows means either that no row has this key or that the stored counter no
				// longer equals the held one, for example because another writer updated the row
				// after this object read it. Since the exception leaves optimistLock and the flags
				// unchanged, the caller can re-read and retry.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_RATIOS_CONSUMO");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// Runs only after a successful update, so the object then holds the same version as
			// the stored row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		} //fin si hasColumnToUpdate
		
		// Returns true whether or not any rows changed. A missed row surfaces as an exception
		// instead.
		return true;
	}

	/**
	 * Borra la fila correspondiente de la tabla de la base de datos.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException  
	 * @return boolean  - True si la operación ha finalizado con éxito
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;
		
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			// The key and the held counter fill the two placeholders of SQL_DELETE in that order.
			ps.setLong(iIndex++, nRatiosConsumo);
			ps.setLong(iIndex, optimistLock);
	
	
			// Zero rows deleted means that the key is absent or the counter has moved on since
			// this object read it.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_RATIOS_CONSUMO");
			}
		} finally {
			if (ps != null) ps.close();
		}

		// Marks every column as pending so that insert on this same object writes the whole row
		// again.
		setModifiedFlags();

		return true;
	}

	
	/** Carga un objeto de esta clase con la fila seleccionada a través de la clave primaria.
	 * 
	 * @param _connection Objeto de tipo Connection de donde se recupera la conexión
	 * @param _nRatiosConsumo Campo único
	 * @return CencmbRatiosConsumo Un objeto de esta clase, relleno con los datos de la fila de la Base de Datos. 
	 * En caso de no existir, esta función retornará null.
	 * @exception java.sql.SQLException
	 */
	public static CencmbRatiosConsumo read(Connection _connection, long _nRatiosConsumo)
		throws SQLException {
		// Starts with an empty object that is filled only if a row is found.
		CencmbRatiosConsumo refCencmbRatiosConsumo = new CencmbRatiosConsumo();
		PreparedStatement ps = null;
		int iIndex = 1;
	
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _nRatiosConsumo);
	
		// The key selects at most the rows with that N_RATIOS_CONSUMO; only the first one returned
		// is loaded.
		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCencmbRatiosConsumo.loadResultSet(rs);
		} else {
			// Returns null rather than throwing when no row has this key.
			refCencmbRatiosConsumo = null;
		}

		// Closing the statement also closes its result set, as JDBC defines for a statement's
		// current ResultSet.
		ps.close();

		return refCencmbRatiosConsumo;
	}

	/**
	 * Carga el objeto con el ResultSet especificado.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException {
		// Each value is read by column name, and wasNull is checked right after it, so SQL NULL
		// sets the Null flag. Numeric nulls leave 0 in the value field, and boolean nulls leave
		// false.
		nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
		nRatiosConsumoNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// getDate runs twice when the value is present; wasNull below reflects the last call,
		// which read the same column.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}		
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// Strings are stored as returned, so a SQL NULL gives a null field with the Null flag set.
		codCentral = (String) _rs.getString("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		if (_rs.getDate("FEC_RATIO") != null) {
			fecRatio = new Date(_rs.getDate("FEC_RATIO").getTime());
		} else {
			fecRatio = null;
		}		
		fecRatioNull = _rs.wasNull();
		codTipoRatio = (String) _rs.getString("COD_TIPO_RATIO");
		codTipoRatioNull = _rs.wasNull();
		codTipoValorCons = (String) _rs.getString("COD_TIPO_VALOR_CONS");
		codTipoValorConsNull = _rs.wasNull();
		codTipoValorExist = (String) _rs.getString("COD_TIPO_VALOR_EXIST");
		codTipoValorExistNull = _rs.wasNull();
		codEmpresa = _rs.getLong("COD_EMPRESA");
		codEmpresaNull = _rs.wasNull();
		criterioCalidad = (String) _rs.getString("CRITERIO_CALIDAD");
		criterioCalidadNull = _rs.wasNull();
		enviadoSie = _rs.getLong("ENVIADO_SIE");
		enviadoSieNull = _rs.wasNull();
		critCalidadExist = (String) _rs.getString("CRIT_CALIDAD_EXIST");
		critCalidadExistNull = _rs.wasNull();
		// getBoolean maps the stored 1 or 0 to true or false, matching how insert and update write
		// these columns.
		existAnulDistintoSie = _rs.getBoolean("EXIST_ANUL_DISTINTO_SIE");
		existAnulDistintoSieNull = _rs.wasNull();
		calidadEstimada = _rs.getBoolean("CALIDAD_ESTIMADA");
		calidadEstimadaNull = _rs.wasNull();
		if (_rs.getDate("FECHA_CORTE") != null) {
			fechaCorte = new Date(_rs.getDate("FECHA_CORTE").getTime());
		} else {
			fechaCorte = null;
		}		
		fechaCorteNull = _rs.wasNull();
		if (_rs.getDate("FEC_GENERACION") != null) {
			fecGeneracion = new Date(_rs.getDate("FEC_GENERACION").getTime());
		} else {
			fecGeneracion = null;
		}		
		fecGeneracionNull = _rs.wasNull();
		informeEnviado = _rs.getBoolean("INFORME_ENVIADO");
		informeEnviadoNull = _rs.wasNull();
		// A freshly loaded object has no pending columns, so a later update writes only what the
		// caller changes, plus FEC_HOR_ACT and OPTIMIST_LOCK.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are placed into the SQL as literal text, not bound as parameters, so they
	 * must be valid SQL fragments for this table. Returns a raw Vector of CencmbRatiosConsumo,
	 * which is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_RATIOS_CONSUMO ";
		// Null or blank text adds no clause. For example, "  " trims to length 0, so the query
		// selects every row.
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbRatiosConsumoes = new Vector();
		CencmbRatiosConsumo myCencmbRatiosConsumo;

		// Each row gets its own object, loaded with its Modified flags cleared.
		while (ls_rs.next()) {
			myCencmbRatiosConsumo = new CencmbRatiosConsumo();
			myCencmbRatiosConsumo.loadResultSet(ls_rs);
			myCencmbRatiosConsumoes.addElement(myCencmbRatiosConsumo);
		}
		
		// The result set and statement are closed here, so the returned objects hold no database
		// resources.
		ls_rs.close();
		myStatement.close();
		
		return myCencmbRatiosConsumoes;
	}

	/**
	 * Unlike search, this leaves the statement and result set open; the caller must call close on
	 * the returned iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_RATIOS_CONSUMO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The SQLIterator constructor already moves to the first row.
		ISQLIterator itCencmbRatiosConsumoes = new SQLIterator(ls_rs);
		
		return itCencmbRatiosConsumoes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the single next() call below is enough. A blank
	 * _where counts the whole table.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_RATIOS_CONSUMO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount;

		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}
	
	/**
	 * _columnName and _where both become part of the SQL text. SUM over no rows, or over only
	 * nulls, yields SQL NULL, which getDouble returns as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_RATIOS_CONSUMO ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory;

		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}
	
	/**
	 * Builds SELECT _function(_columnName), so _function must name a single-argument SQL aggregate
	 * such as the MAX and MIN passed by the methods below.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_RATIOS_CONSUMO ";
		Object obj_result = null;
		
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Returns null when there is no row or the aggregate is SQL NULL, as MAX over zero rows
		// is.
		if (ls_rs.next() ){
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arrive as BigDecimal and are turned into a Double, and Timestamp
			// results are turned into a java.sql.Date. Other types are returned as the driver
			// gives them.
			if( obj_result instanceof BigDecimal ){
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());				
			} else {
				if( obj_result instanceof Timestamp ){
					obj_result = new Date(((Timestamp)obj_result).getTime());
				}				
			}
		}
		
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}

	/**
	 * Wraps functionByCriteria with MAX. The caller casts the result according to the column type,
	 * for example Double for a numeric column.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * Wraps functionByCriteria with MIN. The result is null when no row matches.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Takes the next value of sequence CENCMB_SEQ_RATIOS_CONSUMO from the default generator and
	 * sets it as the key. Because this raises the key's Modified flag, a following insert includes
	 * N_RATIOS_CONSUMO.
	 */
	public void newId(Connection _connection)
		throws SQLException {
        this.setNRatiosConsumo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_RATIOS_CONSUMO", this.getClass().getName(), _connection));
    }
	
	/**
	 * Borrows a connection from the shared Pool for the sequence call and returns it in the
	 * finally block, even when fetching the sequence fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	
	/**
	 * Iterates with one row of lookahead: ne records whether the result set is positioned on a row
	 * that has not been returned yet.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs)
			throws SQLException {
			this.rs = _rs;
			// Reading the first row here lets hasNext answer without moving the cursor. An empty
			// result gives ne false at once.
			this.ne = rs.next();
		}
		
		public boolean hasNext()
			throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object, then advances, so ne always describes the row
		 * the next call would return.
		 */
		public Object next()
			throws SQLException {
			if (this.hasNext()) {
				CencmbRatiosConsumo myCencmbRatiosConsumo = new CencmbRatiosConsumo();
				myCencmbRatiosConsumo.loadResultSet(rs);
				ne = rs.next();
				return myCencmbRatiosConsumo;
			} else
				throw new NoSuchElementException();
		}
		
		/**
		 * Closes the statement that produced the result set and then the result set itself;
		 * searchIterator relies on this call to release both.
		 */
		public void close()
			throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
