/*
 * Maps one row of the CENCMB_TOP_DERECHOS table to a mutable object and runs its inserts, updates,
 * deletes and queries over JDBC. Each column is held as a value plus a null flag and a modified
 * flag. Setters raise both flags, loadResultSet fills them from a row and clears the modified
 * flags, and insert and update build their SQL from the modified flags so that only changed
 * columns are written. OPTIMIST_LOCK carries an optimistic-lock counter: inserts start it at 1,
 * update advances it, and both update and delete match on the old value and throw
 * GcgcCorruptedRegisterException when no row matches. Static methods read a single row by key,
 * search with caller-supplied WHERE and ORDER BY text, and compute counts, sums and MAX/MIN
 * aggregates, while newId takes keys from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb.top;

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
 * Instances are not bound to a connection: every persistence method takes the Connection to use,
 * except the no-argument newId, which borrows one from Pool.
 */
public class CencmbTopDerechos {

    /**
     * Fixed statement used by insertAll. It names all seventeen columns in a set order, and
     * insertAll binds its parameters in exactly this order, so adding or reordering a column here
     * needs the same change in insertAll.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_TOP_DERECHOS(" +
	"N_TOP_DERECHOS,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS_COMB,N_UNIDAD_SUMIN,N_CONTCANT_LIMITES,N_CLAUSULA_TOP_US,COD_TIPO,COD_ESTADO,CANTIDAD_ORIGEN,VALOR_ORIGEN,COD_UNIDAD,COD_MONEDA,PERIODO_ORIGEN,N_RATIOS_CONSUMO,N_PREFACTURAS,OPTIMIST_LOCK) " +
	"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes by key only while the stored lock counter still equals the one this object holds, so
     * a row changed by another writer since it was read is not removed.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_TOP_DERECHOS WHERE N_TOP_DERECHOS=? AND OPTIMIST_LOCK=?";

    /**
     * Used by read; loadResultSet picks the selected columns out by name, so the column order in
     * the table does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_TOP_DERECHOS WHERE N_TOP_DERECHOS=?";

    /**
     * Each column is kept as three fields: the value, a Null flag that starts true, and a Modified
     * flag that starts false. Primitive values hold 0 or 0.0 while null, so callers must check the
     * isNull method rather than the value itself.
     */
    private long nTopDerechos;
    private boolean nTopDerechosNull = true;
    private boolean nTopDerechosModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Optimistic-lock counter compared in the WHERE clause of update and delete. It is left out of
     * the modified-column walks in insert and update and is always written explicitly instead.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nContratosComb;
    private boolean nContratosCombNull = true;
    private boolean nContratosCombModified = false;
    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private boolean nUnidadSuminModified = false;
    private long nContcantLimites;
    private boolean nContcantLimitesNull = true;
    private boolean nContcantLimitesModified = false;
    private long nClausulaTopUs;
    private boolean nClausulaTopUsNull = true;
    private boolean nClausulaTopUsModified = false;
    private String codTipo;
    private boolean codTipoNull = true;
    private boolean codTipoModified = false;
    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;
    private double cantidadOrigen;
    private boolean cantidadOrigenNull = true;
    private boolean cantidadOrigenModified = false;
    private double valorOrigen;
    private boolean valorOrigenNull = true;
    private boolean valorOrigenModified = false;
    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    private long codMoneda;
    private boolean codMonedaNull = true;
    private boolean codMonedaModified = false;
    private Date periodoOrigen;
    private boolean periodoOrigenNull = true;
    private boolean periodoOrigenModified = false;
    private long nRatiosConsumo;
    private boolean nRatiosConsumoNull = true;
    private boolean nRatiosConsumoModified = false;
    private long nPrefacturas;
    private boolean nPrefacturasNull = true;
    private boolean nPrefacturasModified = false;

    public long getNTopDerechos() {
		return nTopDerechos;
    }
    /**
     * Like every primitive setter, this marks the column modified and not null, so the next insert
     * or update writes it even when the value equals the stored one.
     */
    public void setNTopDerechos( long _nTopDerechos ) {
		nTopDerechos = _nTopDerechos;
		nTopDerechosModified = true;
		nTopDerechosNull = false;
    }
    /**
     * Resets the value to 0 but keeps the modified flag raised, so the next insert or update
     * writes SQL NULL rather than skipping the column.
     */
    public void setNullNTopDerechos() {
		nTopDerechos = 0L;
		nTopDerechosModified = true;
		nTopDerechosNull = true;
    }
    /**
     * Every sum method delegates to sumByCriteria with its own fixed column name. _where is a raw
     * SQL condition without the WHERE keyword, and a null or blank condition sums over the whole
     * table.
     */
    public static double sumNTopDerechos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "N_TOP_DERECHOS" );
    }
    public boolean isNullNTopDerechos() {
		return nTopDerechosNull;
    }
    public long getNUsuario() {
		return nUsuario;
    }
    public void setNUsuario( long _nUsuario ) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
    }
    public void setNullNUsuario() {
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
    }
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "N_USUARIO" );
    }
    public boolean isNullNUsuario() {
		return nUsuarioNull;
    }
    public Date getFecHorAct() {
		return fecHorAct;
    }
    /**
     * The null flag follows the argument, so passing null here has the same effect as
     * setNullFecHorAct.
     */
    public void setFecHorAct( Date _fecHorAct ) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
    }
    /**
     * Identical to setFecHorAct. Unlike the setter pair for PERIODO_ORIGEN, neither variant
     * transforms the date.
     */
    public void setFecHorActExtended( Date _fecHorAct ) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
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
     * insert, insertAll and update set this themselves after writing. A value set by hand becomes
     * the one that update and delete match against the stored row.
     */
    public void setOptimistLock( long _optimistLock ) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
    }
    public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
    }
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }
    public boolean isNullOptimistLock() {
		return optimistLockNull;
    }
    public long getNContratosComb() {
		return nContratosComb;
    }
    public void setNContratosComb( long _nContratosComb ) {
		nContratosComb = _nContratosComb;
		nContratosCombModified = true;
		nContratosCombNull = false;
    }
    public void setNullNContratosComb() {
		nContratosComb = 0L;
		nContratosCombModified = true;
		nContratosCombNull = true;
    }
    public static double sumNContratosComb(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "N_CONTRATOS_COMB" );
    }
    public boolean isNullNContratosComb() {
		return nContratosCombNull;
    }
    public long getNUnidadSumin() {
		return nUnidadSumin;
    }
    public void setNUnidadSumin( long _nUnidadSumin ) {
		nUnidadSumin = _nUnidadSumin;
		nUnidadSuminModified = true;
		nUnidadSuminNull = false;
    }
    public void setNullNUnidadSumin() {
		nUnidadSumin = 0L;
		nUnidadSuminModified = true;
		nUnidadSuminNull = true;
    }
    public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "N_UNIDAD_SUMIN" );
    }
    public boolean isNullNUnidadSumin() {
		return nUnidadSuminNull;
    }
    public long getNContcantLimites() {
		return nContcantLimites;
    }
    public void setNContcantLimites( long _nContcantLimites ) {
		nContcantLimites = _nContcantLimites;
		nContcantLimitesModified = true;
		nContcantLimitesNull = false;
    }
    public void setNullNContcantLimites() {
		nContcantLimites = 0L;
		nContcantLimitesModified = true;
		nContcantLimitesNull = true;
    }
    public static double sumNContcantLimites(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "N_CONTCANT_LIMITES" );
    }
    public boolean isNullNContcantLimites() {
		return nContcantLimitesNull;
    }
    public long getNClausulaTopUs() {
		return nClausulaTopUs;
    }
    public void setNClausulaTopUs( long _nClausulaTopUs ) {
		nClausulaTopUs = _nClausulaTopUs;
		nClausulaTopUsModified = true;
		nClausulaTopUsNull = false;
    }
    public void setNullNClausulaTopUs() {
		nClausulaTopUs = 0L;
		nClausulaTopUsModified = true;
		nClausulaTopUsNull = true;
    }
    public static double sumNClausulaTopUs(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "N_CLAUSULA_TOP_US" );
    }
    public boolean isNullNClausulaTopUs() {
		return nClausulaTopUsNull;
    }
    /**
     * Returns an empty string both when the column is null and when it holds the literal text
     * null. isNullCodTipo is the only way to tell an SQL NULL apart from those stored texts.
     */
    public String getCodTipo() {
		if ( codTipo == null ) {
	    		return "";
		}
        if ( codTipo.equals("null") ) {
            return "";
		}
		return codTipo;
    }
    /**
     * A null argument marks the column null, while an empty string is stored as a real value.
     */
    public void setCodTipo( String _codTipo ) {
		codTipo = _codTipo;
		codTipoModified = true;
		codTipoNull = codTipo == null;
    }
    public void setNullCodTipo() {
		codTipo = null;
		codTipoModified = true;
		codTipoNull = true;
    }

    public boolean isNullCodTipo() {
		return codTipoNull;
    }
    /**
     * Follows the same empty-string rule as getCodTipo.
     */
    public String getCodEstado() {
		if ( codEstado == null ) {
	    		return "";
		}
        if ( codEstado.equals("null") ) {
            return "";
		}
		return codEstado;
    }
    public void setCodEstado( String _codEstado ) {
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = codEstado == null;
    }
    public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
    }

    public boolean isNullCodEstado() {
		return codEstadoNull;
    }
    public double getCantidadOrigen() {
		return cantidadOrigen;
    }
    public void setCantidadOrigen( double _cantidadOrigen ) {
		cantidadOrigen = _cantidadOrigen;
		cantidadOrigenModified = true;
		cantidadOrigenNull = false;
    }
    public void setNullCantidadOrigen() {
		cantidadOrigen = 0.0;
		cantidadOrigenModified = true;
		cantidadOrigenNull = true;
    }
    public static double sumCantidadOrigen(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "CANTIDAD_ORIGEN" );
    }
    public boolean isNullCantidadOrigen() {
		return cantidadOrigenNull;
    }
    public double getValorOrigen() {
		return valorOrigen;
    }
    public void setValorOrigen( double _valorOrigen ) {
		valorOrigen = _valorOrigen;
		valorOrigenModified = true;
		valorOrigenNull = false;
    }
    public void setNullValorOrigen() {
		valorOrigen = 0.0;
		valorOrigenModified = true;
		valorOrigenNull = true;
    }
    public static double sumValorOrigen(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "VALOR_ORIGEN" );
    }
    public boolean isNullValorOrigen() {
		return valorOrigenNull;
    }
    public long getCodUnidad() {
		return codUnidad;
    }
    public void setCodUnidad( long _codUnidad ) {
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
    }
    public void setNullCodUnidad() {
		codUnidad = 0L;
		codUnidadModified = true;
		codUnidadNull = true;
    }
    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "COD_UNIDAD" );
    }
    public boolean isNullCodUnidad() {
		return codUnidadNull;
    }
    public long getCodMoneda() {
		return codMoneda;
    }
    public void setCodMoneda( long _codMoneda ) {
		codMoneda = _codMoneda;
		codMonedaModified = true;
		codMonedaNull = false;
    }
    public void setNullCodMoneda() {
		codMoneda = 0L;
		codMonedaModified = true;
		codMonedaNull = true;
    }
    public static double sumCodMoneda(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "COD_MONEDA" );
    }
    public boolean isNullCodMoneda() {
		return codMonedaNull;
    }
    public Date getPeriodoOrigen() {
		return periodoOrigen;
    }
    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument and
     * derives the null flag from that result. setPeriodoOrigenExtended, by contrast, keeps the
     * argument as given.
     */
    public void setPeriodoOrigen( Date _periodoOrigen ) {
		periodoOrigen = SQLLanguageHelper.simpleDateWithoutTime(_periodoOrigen);
		periodoOrigenModified = true;
		periodoOrigenNull = periodoOrigen == null;
    }
    public void setPeriodoOrigenExtended( Date _periodoOrigen ) {
		periodoOrigen = _periodoOrigen;
		periodoOrigenModified = true;
		periodoOrigenNull = periodoOrigen == null;
    }
    public void setNullPeriodoOrigen() {
		periodoOrigen = null;
		periodoOrigenModified = true;
		periodoOrigenNull = true;
    }

    public boolean isNullPeriodoOrigen() {
		return periodoOrigenNull;
    }
    public long getNRatiosConsumo() {
		return nRatiosConsumo;
    }
    public void setNRatiosConsumo( long _nRatiosConsumo ) {
		nRatiosConsumo = _nRatiosConsumo;
		nRatiosConsumoModified = true;
		nRatiosConsumoNull = false;
    }
    public void setNullNRatiosConsumo() {
		nRatiosConsumo = 0L;
		nRatiosConsumoModified = true;
		nRatiosConsumoNull = true;
    }
    public static double sumNRatiosConsumo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "N_RATIOS_CONSUMO" );
    }
    public boolean isNullNRatiosConsumo() {
		return nRatiosConsumoNull;
    }
    public long getNPrefacturas() {
		return nPrefacturas;
    }
    public void setNPrefacturas( long _nPrefacturas ) {
		nPrefacturas = _nPrefacturas;
		nPrefacturasModified = true;
		nPrefacturasNull = false;
    }
    public void setNullNPrefacturas() {
		nPrefacturas = 0L;
		nPrefacturasModified = true;
		nPrefacturasNull = true;
    }
    public static double sumNPrefacturas(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "N_PREFACTURAS" );
    }
    public boolean isNullNPrefacturas() {
		return nPrefacturasNull;
    }

    /**
     * Builds a detached copy through the public setters, so every column in the copy, null or not,
     * ends up with its modified flag raised. An insert on the copy therefore writes all columns,
     * and it keeps the copied FEC_HOR_ACT instead of stamping the current time.
     */
    public CencmbTopDerechos copy() {
		CencmbTopDerechos newObj = new CencmbTopDerechos();
		if ( nTopDerechosNull ) {
		    newObj.setNullNTopDerechos();
		}
		else {
			newObj.setNTopDerechos( getNTopDerechos() );
		}
		if ( nUsuarioNull ) {
		    newObj.setNullNUsuario();
		}
		else {
			newObj.setNUsuario( getNUsuario() );
		}
		// The Date object is passed by reference, so the copy and this object share the same
		// FEC_HOR_ACT instance.
		if ( fecHorActNull ) {
		    newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct( getFecHorAct() );
		}
		if ( optimistLockNull ) {
		    newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock( getOptimistLock() );
		}
		if ( nContratosCombNull ) {
		    newObj.setNullNContratosComb();
		}
		else {
			newObj.setNContratosComb( getNContratosComb() );
		}
		if ( nUnidadSuminNull ) {
		    newObj.setNullNUnidadSumin();
		}
		else {
			newObj.setNUnidadSumin( getNUnidadSumin() );
		}
		if ( nContcantLimitesNull ) {
		    newObj.setNullNContcantLimites();
		}
		else {
			newObj.setNContcantLimites( getNContcantLimites() );
		}
		if ( nClausulaTopUsNull ) {
		    newObj.setNullNClausulaTopUs();
		}
		else {
			newObj.setNClausulaTopUs( getNClausulaTopUs() );
		}
		// Copies through getCodTipo, so the copy receives an empty string where this object holds
		// the literal text null. COD_ESTADO below behaves the same way.
		if ( codTipoNull ) {
		    newObj.setNullCodTipo();
		}
		else {
			newObj.setCodTipo( getCodTipo() );
		}
		if ( codEstadoNull ) {
		    newObj.setNullCodEstado();
		}
		else {
			newObj.setCodEstado( getCodEstado() );
		}
		if ( cantidadOrigenNull ) {
		    newObj.setNullCantidadOrigen();
		}
		else {
			newObj.setCantidadOrigen( getCantidadOrigen() );
		}
		if ( valorOrigenNull ) {
		    newObj.setNullValorOrigen();
		}
		else {
			newObj.setValorOrigen( getValorOrigen() );
		}
		if ( codUnidadNull ) {
		    newObj.setNullCodUnidad();
		}
		else {
			newObj.setCodUnidad( getCodUnidad() );
		}
		if ( codMonedaNull ) {
		    newObj.setNullCodMoneda();
		}
		else {
			newObj.setCodMoneda( getCodMoneda() );
		}
		// Uses setPeriodoOrigen rather than setPeriodoOrigenExtended, so the copied date passes
		// through SQLLanguageHelper.simpleDateWithoutTime.
		if ( periodoOrigenNull ) {
		    newObj.setNullPeriodoOrigen();
		}
		else {
			newObj.setPeriodoOrigen( getPeriodoOrigen() );
		}
		if ( nRatiosConsumoNull ) {
		    newObj.setNullNRatiosConsumo();
		}
		else {
			newObj.setNRatiosConsumo( getNRatiosConsumo() );
		}
		if ( nPrefacturasNull ) {
		    newObj.setNullNPrefacturas();
		}
		else {
			newObj.setNPrefacturas( getNPrefacturas() );
		}
		return newObj;
	}

	// Reset the update flags of the attributes
	protected void resetModifiedFlags() {
		// Clears only the modified flags; values and null flags stay as they are, so the object
		// still reflects the row just written or read.
		nTopDerechosModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nContratosCombModified = false;
		nUnidadSuminModified = false;
		nContcantLimitesModified = false;
		nClausulaTopUsModified = false;
		codTipoModified = false;
		codEstadoModified = false;
		cantidadOrigenModified = false;
		valorOrigenModified = false;
		codUnidadModified = false;
		codMonedaModified = false;
		periodoOrigenModified = false;
		nRatiosConsumoModified = false;
		nPrefacturasModified = false;
	}

	// Set the update flags of the attributes
	protected void setModifiedFlags() {
		// Called after delete so that every column counts as changed. A later insert of the same
		// object then writes all columns instead of only those set since the last read.
		nTopDerechosModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nContratosCombModified = true;
		nUnidadSuminModified = true;
		nContcantLimitesModified = true;
		nClausulaTopUsModified = true;
		codTipoModified = true;
		codEstadoModified = true;
		cantidadOrigenModified = true;
		valorOrigenModified = true;
		codUnidadModified = true;
		codMonedaModified = true;
		periodoOrigenModified = true;
		nRatiosConsumoModified = true;
		nPrefacturasModified = true;
	}

    /**
     * Writes a new row holding only the columns whose modified flag is raised, plus OPTIMIST_LOCK.
     * The column list and the parameter bindings walk the columns in the same order and test the
     * same flags; a column added to one walk but not the other would shift every later parameter.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(271);
		StringBuffer strValues = new StringBuffer(51);
		char cFirstTime = ' ';

		// Stamps FEC_HOR_ACT with the current time when the caller has not set it, so the column
		// is always part of the insert. An explicit setNullFecHorAct counts as set, so the column
		// is inserted as NULL.
		if ( !fecHorActModified ) {
	    	setFecHorAct( new java.sql.Date( System.currentTimeMillis() ) );
		}
		// cFirstTime starts as a space and becomes a comma after the first column, giving
		// separators without a trailing comma. For example, with only N_TOP_DERECHOS and N_USUARIO
		// set, the lists become "N_TOP_DERECHOS","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and
		// ?,?,?,? with four parameters.
		if ( nTopDerechosModified ) {
        	strColumns.append(cFirstTime);
        	// Column names are wrapped in double quotes, which makes them quoted identifiers
        	// matched exactly as written, in upper case.
        	strColumns.append('"');
	    	strColumns.append("N_TOP_DERECHOS");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( nUsuarioModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("N_USUARIO");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( fecHorActModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("FEC_HOR_ACT");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( nContratosCombModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("N_CONTRATOS_COMB");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( nUnidadSuminModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("N_UNIDAD_SUMIN");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( nContcantLimitesModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("N_CONTCANT_LIMITES");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( nClausulaTopUsModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("N_CLAUSULA_TOP_US");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( codTipoModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("COD_TIPO");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( codEstadoModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("COD_ESTADO");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( cantidadOrigenModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("CANTIDAD_ORIGEN");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( valorOrigenModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("VALOR_ORIGEN");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( codUnidadModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("COD_UNIDAD");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( codMonedaModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("COD_MONEDA");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( periodoOrigenModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("PERIODO_ORIGEN");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( nRatiosConsumoModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("N_RATIOS_CONSUMO");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		if ( nPrefacturasModified ) {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
	    	strColumns.append("N_PREFACTURAS");
        	strColumns.append('"');
	    	strValues.append(cFirstTime);
	    	strValues.append('?');
	    	cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended unconditionally, so it is always the last column and its
		// parameter is always the last one bound.
		strColumns.append(cFirstTime);
    	strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
    	strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_TOP_DERECHOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
			// iIndex tracks the next parameter position. It advances only inside a raised-flag
			// branch, mirroring how the column list was built.
			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
			    if ( nTopDerechosModified ) {
			        if ( nTopDerechosNull ) {
			            // A flagged column that is null is written as SQL NULL with the column's
			            // JDBC type, not as the 0 held in the field.
			            ps.setNull( iIndex, java.sql.Types.NUMERIC );
			        }
			        else {
					ps.setLong(iIndex, nTopDerechos);
			        }
				    iIndex++;
				}
			    if ( nUsuarioModified ) {
			        if ( nUsuarioNull ) {
			            ps.setNull( iIndex, java.sql.Types.NUMERIC );
			        }
			        else {
					ps.setLong(iIndex, nUsuario);
			        }
				    iIndex++;
				}
			    if ( fecHorActModified ) {
			        // A null date is bound with type DATE. A set date is bound as a Timestamp
			        // built from its millisecond value, so any time of day the Date carries is
			        // sent to the database.
			        if ( fecHorActNull ) {
			            ps.setNull( iIndex, java.sql.Types.DATE );
			        }
			        else {
    			    	ps.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime()) );
	    		    }
				    iIndex++;
				}
			    if ( nContratosCombModified ) {
			        if ( nContratosCombNull ) {
			            ps.setNull( iIndex, java.sql.Types.NUMERIC );
			        }
			        else {
					ps.setLong(iIndex, nContratosComb);
			        }
				    iIndex++;
				}
			    if ( nUnidadSuminModified ) {
			        if ( nUnidadSuminNull ) {
			            ps.setNull( iIndex, java.sql.Types.NUMERIC );
			        }
			        else {
					ps.setLong(iIndex, nUnidadSumin);
			        }
				    iIndex++;
				}
			    if ( nContcantLimitesModified ) {
			        if ( nContcantLimitesNull ) {
			            ps.setNull( iIndex, java.sql.Types.NUMERIC );
			        }
			        else {
					ps.setLong(iIndex, nContcantLimites);
			        }
				    iIndex++;
				}
			    if ( nClausulaTopUsModified ) {
			        if ( nClausulaTopUsNull ) {
			            ps.setNull( iIndex, java.sql.Types.NUMERIC );
			        }
			        else {
					ps.setLong(iIndex, nClausulaTopUs);
			        }
				    iIndex++;
				}
			    if ( codTipoModified ) {
			        if ( codTipoNull ) {
			            ps.setNull( iIndex, java.sql.Types.VARCHAR );
			        }
			        else {
					ps.setString(iIndex, codTipo);
			        }
				    iIndex++;
				}
			    if ( codEstadoModified ) {
			        if ( codEstadoNull ) {
			            ps.setNull( iIndex, java.sql.Types.VARCHAR );
			        }
			        else {
					ps.setString(iIndex, codEstado);
			        }
				    iIndex++;
				}
			    if ( cantidadOrigenModified ) {
			        if ( cantidadOrigenNull ) {
			            ps.setNull( iIndex, java.sql.Types.DOUBLE );
			        }
			        else {
					ps.setDouble(iIndex, cantidadOrigen);
			        }
				    iIndex++;
				}
			    if ( valorOrigenModified ) {
			        if ( valorOrigenNull ) {
			            ps.setNull( iIndex, java.sql.Types.DOUBLE );
			        }
			        else {
					ps.setDouble(iIndex, valorOrigen);
			        }
				    iIndex++;
				}
			    if ( codUnidadModified ) {
			        if ( codUnidadNull ) {
			            ps.setNull( iIndex, java.sql.Types.NUMERIC );
			        }
			        else {
					ps.setLong(iIndex, codUnidad);
			        }
				    iIndex++;
				}
			    if ( codMonedaModified ) {
			        if ( codMonedaNull ) {
			            ps.setNull( iIndex, java.sql.Types.NUMERIC );
			        }
			        else {
					ps.setLong(iIndex, codMoneda);
			        }
				    iIndex++;
				}
			    if ( periodoOrigenModified ) {
			        if ( periodoOrigenNull ) {
			            ps.setNull( iIndex, java.sql.Types.DATE );
			        }
			        else {
    			    	ps.setTimestamp( iIndex, new java.sql.Timestamp( periodoOrigen.getTime()) );
	    		    }
				    iIndex++;
				}
			    if ( nRatiosConsumoModified ) {
			        if ( nRatiosConsumoNull ) {
			            ps.setNull( iIndex, java.sql.Types.NUMERIC );
			        }
			        else {
					ps.setLong(iIndex, nRatiosConsumo);
			        }
				    iIndex++;
				}
			    if ( nPrefacturasModified ) {
			        if ( nPrefacturasNull ) {
			            ps.setNull( iIndex, java.sql.Types.NUMERIC );
			        }
			        else {
					ps.setLong(iIndex, nPrefacturas);
			        }
				    iIndex++;
				}
				// Every new row starts with lock value 1, and the object takes the same value so a
				// following update or delete targets that version.
				ps.setLong( iIndex, 1L );
				setOptimistLock( 1L );
				// If executeUpdate throws, the finally block still closes the statement, but the
				// modified flags stay raised and the local lock has already been set to 1.
				ps.executeUpdate();
			} finally {
				if ( ps != null ) {
				    ps.close();
				}
	    }
		// Clears the modified flags only after a successful write, so the next update sends only
		// the columns changed afterwards.
		resetModifiedFlags();
		return true;
    }

    /**
     * Writes every column through SQL_INSERT_ALL regardless of the modified flags, binding SQL
     * NULL wherever a null flag is set. Unlike insert, it does not fill FEC_HOR_ACT with the
     * current time, so an unset FEC_HOR_ACT is inserted as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(SQL_INSERT_ALL);

				if ( nTopDerechosNull ) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else {
					ps.setLong(iIndex, nTopDerechos);
				}
				iIndex++;
				if ( nUsuarioNull ) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
				if ( fecHorActNull ) {
					ps.setNull( iIndex, java.sql.Types.DATE );
				}
				else {
					ps.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime()) );
				}
				iIndex++;
				if ( nContratosCombNull ) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else {
					ps.setLong(iIndex, nContratosComb);
				}
				iIndex++;
				if ( nUnidadSuminNull ) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else {
					ps.setLong(iIndex, nUnidadSumin);
				}
				iIndex++;
				if ( nContcantLimitesNull ) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else {
					ps.setLong(iIndex, nContcantLimites);
				}
				iIndex++;
				if ( nClausulaTopUsNull ) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else {
					ps.setLong(iIndex, nClausulaTopUs);
				}
				iIndex++;
				if ( codTipoNull ) {
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				}
				else {
					ps.setString(iIndex, codTipo);
				}
				iIndex++;
				if ( codEstadoNull ) {
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				}
				else {
					ps.setString(iIndex, codEstado);
				}
				iIndex++;
				if ( cantidadOrigenNull ) {
					ps.setNull( iIndex, java.sql.Types.DOUBLE );
				}
				else {
					ps.setDouble(iIndex, cantidadOrigen);
				}
				iIndex++;
				if ( valorOrigenNull ) {
					ps.setNull( iIndex, java.sql.Types.DOUBLE );
				}
				else {
					ps.setDouble(iIndex, valorOrigen);
				}
				iIndex++;
				if ( codUnidadNull ) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else {
					ps.setLong(iIndex, codUnidad);
				}
				iIndex++;
				if ( codMonedaNull ) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else {
					ps.setLong(iIndex, codMoneda);
				}
				iIndex++;
				if ( periodoOrigenNull ) {
					ps.setNull( iIndex, java.sql.Types.DATE );
				}
				else {
					ps.setTimestamp( iIndex, new java.sql.Timestamp( periodoOrigen.getTime()) );
				}
				iIndex++;
				if ( nRatiosConsumoNull ) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else {
					ps.setLong(iIndex, nRatiosConsumo);
				}
				iIndex++;
				if ( nPrefacturasNull ) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else {
					ps.setLong(iIndex, nPrefacturas);
				}
				iIndex++;
				// The seventeenth parameter is the lock, which is always 1, as in insert.
				ps.setLong( iIndex, 1L );
				setOptimistLock( 1L );
				ps.executeUpdate();
			} finally {
				if ( ps != null ) {
				    ps.close();
				}
			}
			resetModifiedFlags();
			return true;
    }

    /**
     * Updates the row keyed by the current N_TOP_DERECHOS, writing only the modified columns and
     * moving OPTIMIST_LOCK to its next value. The key bound in the WHERE clause is the current
     * field value, so changing N_TOP_DERECHOS before this call makes the statement look for a row
     * with the new key.
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(305);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		// As in insert, FEC_HOR_ACT is stamped with the current time unless the caller set it.
		// Because this leaves FEC_HOR_ACT marked modified, hasColumnToUpdate becomes true on every
		// call and the statement always runs.
		if ( !fecHorActModified ) {
	    	setFecHorAct( new java.sql.Date( System.currentTimeMillis() ) );
		}
		if ( nTopDerechosModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("N_TOP_DERECHOS");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( nUsuarioModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("N_USUARIO");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( fecHorActModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("FEC_HOR_ACT");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( nContratosCombModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("N_CONTRATOS_COMB");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( nUnidadSuminModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("N_UNIDAD_SUMIN");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( nContcantLimitesModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("N_CONTCANT_LIMITES");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( nClausulaTopUsModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("N_CLAUSULA_TOP_US");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( codTipoModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("COD_TIPO");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( codEstadoModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("COD_ESTADO");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( cantidadOrigenModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("CANTIDAD_ORIGEN");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( valorOrigenModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("VALOR_ORIGEN");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( codUnidadModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("COD_UNIDAD");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( codMonedaModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("COD_MONEDA");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( periodoOrigenModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("PERIODO_ORIGEN");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( nRatiosConsumoModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("N_RATIOS_CONSUMO");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		if ( nPrefacturasModified ) {
        	strSet.append(cFirstTime);
	    	strSet.append("N_PREFACTURAS");
        	strSet.append("=?");
	    	cFirstTime = ',';
	    	hasColumnToUpdate = true;
		}

		// The lock column is appended after whatever columns were flagged, so its parameter sits
		// just before the two WHERE parameters.
		strSet.append(cFirstTime);
	    strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

	    if ( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(74 + strSet.length());
			strSentence.append("UPDATE CENCMB_TOP_DERECHOS SET ");
			strSentence.append(strSet);
			// For example, with only COD_ESTADO modified the statement is UPDATE
			// CENCMB_TOP_DERECHOS SET FEC_HOR_ACT=?,COD_ESTADO=?,OPTIMIST_LOCK=? WHERE
			// N_TOP_DERECHOS=? AND OPTIMIST_LOCK=?, with five parameters.
			strSentence.append(" WHERE N_TOP_DERECHOS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// The bind walk repeats the SET walk's flag tests in the same column order, so
				// each value lands on its own placeholder.
				if ( nTopDerechosModified ) {
 					if ( nTopDerechosNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else {
						psUpdate.setLong(iIndex, nTopDerechos);
					}
					iIndex++;
				}
				if ( nUsuarioModified ) {
 					if ( nUsuarioNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if ( fecHorActModified ) {
 					if ( fecHorActNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.DATE );
					}
					else {
    	    				psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime()) );
	    			}
					iIndex++;
				}
				if ( nContratosCombModified ) {
 					if ( nContratosCombNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else {
						psUpdate.setLong(iIndex, nContratosComb);
					}
					iIndex++;
				}
				if ( nUnidadSuminModified ) {
 					if ( nUnidadSuminNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else {
						psUpdate.setLong(iIndex, nUnidadSumin);
					}
					iIndex++;
				}
				if ( nContcantLimitesModified ) {
 					if ( nContcantLimitesNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else {
						psUpdate.setLong(iIndex, nContcantLimites);
					}
					iIndex++;
				}
				if ( nClausulaTopUsModified ) {
 					if ( nClausulaTopUsNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else {
						psUpdate.setLong(iIndex, nClausulaTopUs);
					}
					iIndex++;
				}
				if ( codTipoModified ) {
 					if ( codTipoNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
					}
					else {
						psUpdate.setString(iIndex, codTipo);
					}
					iIndex++;
				}
				if ( codEstadoModified ) {
 					if ( codEstadoNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
					}
					else {
						psUpdate.setString(iIndex, codEstado);
					}
					iIndex++;
				}
				if ( cantidadOrigenModified ) {
 					if ( cantidadOrigenNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
					}
					else {
						psUpdate.setDouble(iIndex, cantidadOrigen);
					}
					iIndex++;
				}
				if ( valorOrigenModified ) {
 					if ( valorOrigenNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
					}
					else {
						psUpdate.setDouble(iIndex, valorOrigen);
					}
					iIndex++;
				}
				if ( codUnidadModified ) {
 					if ( codUnidadNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else {
						psUpdate.setLong(iIndex, codUnidad);
					}
					iIndex++;
				}
				if ( codMonedaModified ) {
 					if ( codMonedaNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else {
						psUpdate.setLong(iIndex, codMoneda);
					}
					iIndex++;
				}
				if ( periodoOrigenModified ) {
 					if ( periodoOrigenNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.DATE );
					}
					else {
    	    				psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( periodoOrigen.getTime()) );
	    			}
					iIndex++;
				}
				if ( nRatiosConsumoModified ) {
 					if ( nRatiosConsumoNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else {
						psUpdate.setLong(iIndex, nRatiosConsumo);
					}
					iIndex++;
				}
				if ( nPrefacturasModified ) {
 					if ( nPrefacturasNull ) {
					    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else {
						psUpdate.setLong(iIndex, nPrefacturas);
					}
					iIndex++;
				}

				// The counter cycles from 1 to 99: a lock of 5 becomes 6, while 99, or any larger
				// value, wraps back to 1.
				if ( optimistLock < 99L ) {
					lNextOptimistLock = optimistLock + 1;
				}
				else {
					lNextOptimistLock = 1L;
				}
	    		// After the SET columns, parameters are bound in this order: the new lock value,
	    		// then the key, then the current lock for the WHERE match.
	    		psUpdate.setLong( iIndex, lNextOptimistLock);
	    		iIndex++;
	    		psUpdate.setLong( iIndex, nTopDerechos );
	    		iIndex++;
	    		psUpdate.setLong( iIndex, optimistLock );

   			    // Zero affected rows means the key is missing or the lock no longer matches. The
   			    // exception is thrown before the lock and flags are touched, so this object's lock
   			    // and modified flags stay unchanged.
   			    if ( psUpdate.executeUpdate() == 0 ) {
   				    throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_TOP_DERECHOS");
   				}
 		    } finally {
		        if ( psUpdate != null ) {
		            psUpdate.close();
		        }
		    }
		    // The object adopts the new lock only after the database has confirmed the write,
		    // keeping the two in step for the next update or delete.
		    setOptimistLock(lNextOptimistLock);
		    resetModifiedFlags();
		}
		return true;
    }

    /**
     * Deletes the row that matches both the key and the current lock, throwing
     * GcgcCorruptedRegisterException when none matches. Null flags are not consulted, so a null
     * key or lock is sent as the 0 held in the field.
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nTopDerechos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if ( ps.executeUpdate() == 0 ) {
			    throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_TOP_DERECHOS");
			}
		} finally {
			if ( ps != null ) {
		    		ps.close();
			}
		}

		// The values are kept after deletion and all marked modified, so calling insert afterwards
		// writes the whole object back as a new row.
		setModifiedFlags();

		return true;
    }

    /**
     * Returns a fully loaded object with clean modified flags, or null when no row has the given
     * key.
     */
    public static CencmbTopDerechos read(Connection _connection, long _nTopDerechos) throws SQLException {
		CencmbTopDerechos refCencmbTopDerechos = new CencmbTopDerechos();
        PreparedStatement ps = null;
        int iIndex = 1;


		ps = _connection.prepareStatement(SQL_READ);
		    ps.setLong( iIndex, _nTopDerechos );
		    iIndex++;
		    ResultSet rs = ps.executeQuery();
		    // Only the first returned row is loaded; any further rows are ignored.
		    if ( rs.next() ) {
				refCencmbTopDerechos.loadResultSet(rs);
        	}
    		else {
		        refCencmbTopDerechos = null;
	        }
    	    ps.close();
		    return refCencmbTopDerechos;
    }
	/**
	 * Fills every field from the current row by column name and then clears the modified flags, so
	 * a freshly loaded object writes only FEC_HOR_ACT and the lock on its next update. Each null
	 * flag comes from wasNull right after its column is read; JDBC returns 0 or 0.0 for an SQL
	 * NULL, so only the flag tells the two apart.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nTopDerechos = _rs.getLong("N_TOP_DERECHOS");
		nTopDerechosNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// A non-null date is rebuilt as a new java.sql.Date from its millisecond value. The
		// wasNull call below then reports on the last getDate call for this column.
		if ( _rs.getDate("FEC_HOR_ACT") != null ) {
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
		nContratosCombNull = _rs.wasNull();

		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull = _rs.wasNull();

		nContcantLimites = _rs.getLong("N_CONTCANT_LIMITES");
		nContcantLimitesNull = _rs.wasNull();

		nClausulaTopUs = _rs.getLong("N_CLAUSULA_TOP_US");
		nClausulaTopUsNull = _rs.wasNull();

		codTipo = _rs.getString("COD_TIPO");
		codTipoNull = _rs.wasNull();

		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();

		cantidadOrigen = _rs.getDouble("CANTIDAD_ORIGEN");
		cantidadOrigenNull = _rs.wasNull();

		valorOrigen = _rs.getDouble("VALOR_ORIGEN");
		valorOrigenNull = _rs.wasNull();

		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();

		codMoneda = _rs.getLong("COD_MONEDA");
		codMonedaNull = _rs.wasNull();
		// PERIODO_ORIGEN is read the same way as FEC_HOR_ACT, and its null flag comes from the
		// last getDate call on it.
		if ( _rs.getDate("PERIODO_ORIGEN") != null ) {
			periodoOrigen = new java.sql.Date(_rs.getDate("PERIODO_ORIGEN").getTime());
		}
		else {
			periodoOrigen = null;
		}
		periodoOrigenNull = _rs.wasNull();

		nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
		nRatiosConsumoNull = _rs.wasNull();

		nPrefacturas = _rs.getLong("N_PREFACTURAS");
		nPrefacturasNull = _rs.wasNull();


		resetModifiedFlags();
	}

    /**
     * _where and _sort are inserted into the SQL text as given, without the WHERE or ORDER BY
     * keywords, and a null or blank value drops that clause. All matching rows are loaded into the
     * returned Vector, which is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_TOP_DERECHOS ";
        if ( _where != null && _where.trim().length() > 0 ) {
            query = query + "WHERE " + _where + " ";
        }
        if ( _sort != null && _sort.trim().length() > 0 ) {
            query = query + " ORDER BY " + _sort + " ";
        }

	    Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbTopDerechoses = new Vector();
        while ( ls_rs.next() ) {
            CencmbTopDerechos myCencmbTopDerechos = new CencmbTopDerechos();
            myCencmbTopDerechos.loadResultSet(ls_rs);
            myCencmbTopDerechoses.addElement(myCencmbTopDerechos);
        }
        ls_rs.close();
	    myStatement.close();
        return myCencmbTopDerechoses;
	}

    /**
     * Builds the same query as search but hands the open ResultSet to an SQLIterator instead of
     * loading every row. The Statement stays open until the iterator's close method is called.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_TOP_DERECHOS ";
        if ( _where != null && _where.trim().length() > 0 ) {
            query = query + "WHERE " + _where + " ";
        }
        if ( _sort != null && _sort.trim().length() > 0 ) {
            query = query + " ORDER BY " + _sort + " ";
        }

	    Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbTopDerechoses = new SQLIterator(ls_rs);
        return itCencmbTopDerechoses;
    }

    /**
     * COUNT(*) always returns exactly one row, so the single next call is enough; an empty table
     * or a condition with no match gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_TOP_DERECHOS ";
        if ( _where != null && _where.trim().length() > 0 ) {
            query = query + "WHERE " + _where + " ";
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
     * Private helper reached only through the sum methods, which pass fixed column names. SUM over
     * no matching rows yields SQL NULL, which getDouble returns as 0.0, so an empty match and a
     * true zero total look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_TOP_DERECHOS ";
        if ( _where != null && _where.trim().length() > 0 ) {
            query = query + "WHERE " + _where + " ";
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
     * Applies the given SQL function to one column and converts the driver's result: BigDecimal
     * becomes Double and Timestamp becomes java.sql.Date. Other types are returned unchanged, and
     * null is returned when there is no row or the result is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_TOP_DERECHOS ";
        if ( _where != null && _where.trim().length() > 0 ) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if ( ls_rs.next() ) {
            obj_result = ls_rs.getObject("CALCULATION");
            if ( obj_result instanceof java.math.BigDecimal ) {
                obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
            }
            else if ( obj_result instanceof java.sql.Timestamp ) {
                obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The column name is placed into the SQL as given. The result is a Double when the driver
     * returns BigDecimal and a java.sql.Date when it returns Timestamp.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria( _connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria( _connection, _where, _columnName, "MIN");
    }

	/**
	 * Fetches the next value of the CENCMB_SEQ_TOP_DERECHOS sequence and stores it as the key
	 * through setNTopDerechos, marking it modified so the next insert includes it. If no row comes
	 * back, the key is left as it was. insert does not assign a key itself, so call this before
	 * inserting a new object.
	 */
	public void newId(Connection _connection) throws SQLException {
    	java.sql.ResultSet rs = null;
	    java.sql.Statement st = null;
	    try {
			st = _connection.createStatement();
			// NEXTVAL consumes a sequence value on every call, so a key fetched but never inserted
			// is not handed out again.
			rs = st.executeQuery( "SELECT CENCMB_SEQ_TOP_DERECHOS.NEXTVAL FROM DUAL" );
 		    if ( rs.next() )    {
                setNTopDerechos( rs.getLong( 1 ) );
		    }
	    	rs.close();
    
	    } finally {
    	    if ( st != null )  {
        		st.close();
    		}
    	}
	}

	/**
	 * Works like newId(Connection) but borrows a connection from the shared Pool and returns it in
	 * the finally block, even when the query fails.
	 */
	public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        java.sql.Connection conn = null;
        try {
	    	conn = refPool.getConnection();
	    	newId(conn);
        } finally {
            if ( conn != null ) {
				refPool.freeConnection( conn );
			}
       	}
   	}

    /**
     * Read-ahead iterator: the constructor moves to the first row, and ne records whether an
     * unread current row exists, so hasNext needs no database call.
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
	    /**
	     * Loads the current row into a new object, then advances so that ne describes the
	     * following row. Past the end, it throws NoSuchElementException.
	     */
	    public Object next() throws SQLException {
            if ( hasNext() ) {
            	CencmbTopDerechos myCencmbTopDerechos = new CencmbTopDerechos();
	    	    myCencmbTopDerechos.loadResultSet(rs);
				ne = rs.next();
                return myCencmbTopDerechos;
			}
			else {
			    throw new java.util.NoSuchElementException();
			}
	    }
	    /**
	     * Closes the Statement that produced the ResultSet as well as the ResultSet itself,
	     * releasing what searchIterator left open. Call it once iteration is done.
	     */
	    public void close() throws SQLException {
 			rs.getStatement().close();
	        rs.close();
        }
    }

}
