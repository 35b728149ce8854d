/*
 * Maps one row of the CENCMB_HISTORICOS table onto an object with twenty-six columns and holds the
 * JDBC code that reads, inserts, updates, deletes and aggregates those rows. Each column is kept
 * as a value plus a null flag and a modified flag. Setters raise the flags, loadResultSet fills
 * values and clears the modified flags, and insert and update write only the modified columns
 * before clearing the flags again. OPTIMIST_LOCK acts as a row version: inserts write 1, and
 * update and delete match the row by N_HISTORICO together with the version held in memory. A
 * successful update moves that version on within the cycle 1 to 99. Static helpers run SELECT,
 * COUNT, SUM, MAX and MIN queries with a caller-supplied condition, and newId draws the key from a
 * database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.common;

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

/**
 * Instances hold no connection of their own; every database method takes the Connection from its
 * caller, except newId() without arguments, which borrows one from the pool for the duration of
 * the call.
 */
public class CencmbHistoricos {

    /**
     * Key column N_HISTORICO; update and delete locate the row by this field's current value, and
     * newId fills it from the sequence.
     */
    private long nHistorico;
    /**
     * Null flags start true, so a newly built object reads as all-null until a setter or
     * loadResultSet runs; while a flag is true the primitive holds 0, which must not be taken as a
     * real value.
     */
    private boolean nHistoricoNull = true;
    /**
     * Modified flags decide which columns insert and update put into their SQL; they start false,
     * and every setter and setNull method, copy and delete raise them.
     */
    private boolean nHistoricoModified = false;

    /**
     * Like every long column below, a null value is bound as SQL NULL of type NUMERIC and a
     * non-null one with setLong.
     */
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    /**
     * Written as a full Timestamp by insert, insertAll and update; insert and update put the
     * current time here when the caller has not set it since the last flag reset.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * Row version for optimistic locking: insert and insertAll write 1, a successful update moves
     * it to the next value in the cycle 1 to 99, and update and delete match it in their WHERE
     * clause. Its modified flag is never read when SQL is built.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * String columns use a null reference as their null state; the getter turns that, and the
     * literal text "null", into an empty string.
     */
    private String codTipoDocumento;
    private boolean codTipoDocumentoNull = true;
    private boolean codTipoDocumentoModified = false;

    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;

    /**
     * Set either through setFecCambio, which passes the value through
     * SQLLanguageHelper.simpleDateWithoutTime, or through setFecCambioExtended, which stores it
     * unchanged.
     */
    private Date fecCambio;
    private boolean fecCambioNull = true;
    private boolean fecCambioModified = false;

    private long nUsuarioProceso;
    private boolean nUsuarioProcesoNull = true;
    private boolean nUsuarioProcesoModified = false;

    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;

    private String motivoCambio;
    private boolean motivoCambioNull = true;
    private boolean motivoCambioModified = false;

    private long nContServicios;
    private boolean nContServiciosNull = true;
    private boolean nContServiciosModified = false;

    private long nContratos;
    private boolean nContratosNull = true;
    private boolean nContratosModified = false;

    private long nPeticionesComb;
    private boolean nPeticionesCombNull = true;
    private boolean nPeticionesCombModified = false;

    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private boolean nUnidadSuminModified = false;

    private long nEntregas;
    private boolean nEntregasNull = true;
    private boolean nEntregasModified = false;

    private long nComprPago;
    private boolean nComprPagoNull = true;
    private boolean nComprPagoModified = false;

    private long nFacturas;
    private boolean nFacturasNull = true;
    private boolean nFacturasModified = false;

    private long nPrefacturas;
    private boolean nPrefacturasNull = true;
    private boolean nPrefacturasModified = false;

    private long nEntregasLote;
    private boolean nEntregasLoteNull = true;
    private boolean nEntregasLoteModified = false;

    private long nConsumos;
    private boolean nConsumosNull = true;
    private boolean nConsumosModified = false;

    private long nGrupoDesvios;
    private boolean nGrupoDesviosNull = true;
    private boolean nGrupoDesviosModified = false;

    /**
     * Stored as a long like the n-prefixed columns, with its own sum method and NUMERIC binding.
     */
    private long codVersion;
    private boolean codVersionNull = true;
    private boolean codVersionModified = false;

    private long nFactMulticoncVersion;
    private boolean nFactMulticoncVersionNull = true;
    private boolean nFactMulticoncVersionModified = false;

    private long nShipment;
    private boolean nShipmentNull = true;
    private boolean nShipmentModified = false;

    private long nSegregacion;
    private boolean nSegregacionNull = true;
    private boolean nSegregacionModified = false;

    private long nProvision;
    private boolean nProvisionNull = true;
    private boolean nProvisionModified = false;

    public long getNHistorico() {
        return nHistorico;
    }

    /**
     * Marks the column modified and non-null, so the next insert or update writes this value; 0
     * passed here is written as a real 0, not as NULL.
     */
    public void setNHistorico(long _nHistorico) {

        nHistorico = _nHistorico;
        nHistoricoModified = true;
        nHistoricoNull = false;
    }

	/**
	 * Resets the primitive to 0 and raises the modified flag, so insert or update binds SQL NULL
	 * for the column instead of leaving it out.
	 */
	public void setNullNHistorico() {

		nHistorico = 0L;
		nHistoricoModified = true;
		nHistoricoNull = true;
	}


    /**
     * Delegates to sumByCriteria with a fixed column name; _where is a bare condition without the
     * WHERE keyword, and null or blank text sums the whole table.
     */
    public static double sumNHistorico(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_HISTORICO");
    }

    /**
     * @return boolean
     */
    public boolean isNullNHistorico() {

        // Callers must check this flag rather than the value, because a null long column reads
        // back as 0.
        return nHistoricoNull;
    }

    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * Same contract as setNHistorico: the value is flagged non-null and modified.
     */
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


    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {

        // The same shared summing query, here over N_USUARIO; no matching rows also yields 0.
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * @return boolean
     */
    public boolean isNullNUsuario() {

        return nUsuarioNull;
    }

    /**
     * @return java.sql.Date
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * A null argument raises the null flag, so passing null acts like setNullFecHorAct; the Date
     * reference is stored as it is, so later changes to the caller's object show up here.
     */
    public void setFecHorAct(Date _fecHorAct) {

        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

	/**
	 * Stores the argument in the same way as setFecHorAct, with no helper applied.
	 */
	public void setFecHorActExtended(
		Date _fecHorAct) {

		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Raises the modified flag, so insert and update keep this explicit null instead of stamping
	 * the current time.
	 */
	public void setNullFecHorAct() {

		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

    /**
     * @return boolean
     */
    public boolean isNullFecHorAct() {

        return fecHorActNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Changing this by hand changes which row version update and delete will match; insert ignores
     * the field and always writes 1.
     */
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


    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * @return boolean
     */
    public boolean isNullOptimistLock() {

        return optimistLockNull;
    }

    /**
     * Never returns null: a null reference and the text "null" both come back as an empty string,
     * so a caller cannot tell either apart from a stored empty string; isNullCodTipoDocumento
     * reports the real null state.
     */
    public String getCodTipoDocumento() {

        if (codTipoDocumento == null) {

            return "";
        }

        // The text "null" is treated as missing only in this getter; insert and update bind the
        // field directly and send those four characters.
        if (codTipoDocumento.equals("null")) {

            return "";
        }

        return codTipoDocumento;
    }

    /**
     * Unlike the long setters, a null argument is accepted here and raises the null flag; an empty
     * string stays non-null.
     */
    public void setCodTipoDocumento(String _codTipoDocumento) {

        codTipoDocumento = _codTipoDocumento;
        codTipoDocumentoModified = true;
        codTipoDocumentoNull = (codTipoDocumento == null);
    }

	public void setNullCodTipoDocumento() {

		codTipoDocumento = null;
		codTipoDocumentoModified = true;
		codTipoDocumentoNull = true;
	}


    /**
     * @return boolean
     */
    public boolean isNullCodTipoDocumento() {

        return codTipoDocumentoNull;
    }

    /**
     * Same mapping as getCodTipoDocumento: null and the text "null" become an empty string;
     * isNullCodEstado shows a real null.
     */
    public String getCodEstado() {

        if (codEstado == null) {

            return "";
        }

        if (codEstado.equals("null")) {

            return "";
        }

        return codEstado;
    }

    /**
     * A null argument marks the column null, which insert and update then bind as VARCHAR NULL.
     */
    public void setCodEstado(String _codEstado) {

        codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = (codEstado == null);
    }

	public void setNullCodEstado() {

		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}


    /**
     * @return boolean
     */
    public boolean isNullCodEstado() {

        return codEstadoNull;
    }

    /**
     * @return java.sql.Date
     */
    public Date getFecCambio() {
        return fecCambio;
    }

    /**
     * The stored value is the helper's result, and the null flag is derived from that result, not
     * from the argument.
     */
    public void setFecCambio(Date _fecCambio) {

        fecCambio = SQLLanguageHelper.simpleDateWithoutTime(_fecCambio);
        fecCambioModified = true;
        fecCambioNull = (fecCambio == null);
    }

	/**
	 * Stores the date exactly as given, bypassing the helper that setFecCambio applies.
	 */
	public void setFecCambioExtended(
		Date _fecCambio) {

		fecCambio = _fecCambio;
		fecCambioModified = true;
		fecCambioNull = (fecCambio == null);
	}

	/**
	 * Raises the modified flag so the NULL is written, not skipped.
	 */
	public void setNullFecCambio() {

		fecCambio = null;
		fecCambioModified = true;
		fecCambioNull = true;
	}

    /**
     * @return boolean
     */
    public boolean isNullFecCambio() {

        return fecCambioNull;
    }

    public long getNUsuarioProceso() {
        return nUsuarioProceso;
    }

    /**
     * Flags the column non-null and modified; a value of 0 is written as 0.
     */
    public void setNUsuarioProceso(long _nUsuarioProceso) {

        nUsuarioProceso = _nUsuarioProceso;
        nUsuarioProcesoModified = true;
        nUsuarioProcesoNull = false;
    }

	public void setNullNUsuarioProceso() {

		nUsuarioProceso = 0L;
		nUsuarioProcesoModified = true;
		nUsuarioProcesoNull = true;
	}


    public static double sumNUsuarioProceso(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_USUARIO_PROCESO");
    }

    /**
     * @return boolean
     */
    public boolean isNullNUsuarioProceso() {

        return nUsuarioProcesoNull;
    }

    /**
     * Same null-to-empty mapping as the other string getters.
     */
    public String getObservaciones() {

        if (observaciones == null) {

            return "";
        }

        if (observaciones.equals("null")) {

            return "";
        }

        return observaciones;
    }

    /**
     * A null argument raises the null flag; any other text, including an empty string, is written
     * as given.
     */
    public void setObservaciones(String _observaciones) {

        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = (observaciones == null);
    }

	public void setNullObservaciones() {

		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}


    /**
     * @return boolean
     */
    public boolean isNullObservaciones() {

        return observacionesNull;
    }

    /**
     * Same null-to-empty mapping; use isNullMotivoCambio to see a real null.
     */
    public String getMotivoCambio() {

        if (motivoCambio == null) {

            return "";
        }

        if (motivoCambio.equals("null")) {

            return "";
        }

        return motivoCambio;
    }

    /**
     * A null argument marks the column null; other text is stored unchanged.
     */
    public void setMotivoCambio(String _motivoCambio) {

        motivoCambio = _motivoCambio;
        motivoCambioModified = true;
        motivoCambioNull = (motivoCambio == null);
    }

	public void setNullMotivoCambio() {

		motivoCambio = null;
		motivoCambioModified = true;
		motivoCambioNull = true;
	}


    /**
     * @return boolean
     */
    public boolean isNullMotivoCambio() {

        return motivoCambioNull;
    }

    public long getNContServicios() {
        return nContServicios;
    }

    public void setNContServicios(long _nContServicios) {

        nContServicios = _nContServicios;
        nContServiciosModified = true;
        nContServiciosNull = false;
    }

	public void setNullNContServicios() {

		nContServicios = 0L;
		nContServiciosModified = true;
		nContServiciosNull = true;
	}


    /**
     * Sum of N_CONT_SERVICIOS over the rows matching _where, as a double; rows where the column is
     * NULL add nothing to an SQL SUM.
     */
    public static double sumNContServicios(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
    }

    /**
     * @return boolean
     */
    public boolean isNullNContServicios() {

        return nContServiciosNull;
    }

    public long getNContratos() {
        return nContratos;
    }

    public void setNContratos(long _nContratos) {

        nContratos = _nContratos;
        nContratosModified = true;
        nContratosNull = false;
    }

	public void setNullNContratos() {

		nContratos = 0L;
		nContratosModified = true;
		nContratosNull = true;
	}


    public static double sumNContratos(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_CONTRATOS");
    }

    /**
     * @return boolean
     */
    public boolean isNullNContratos() {

        return nContratosNull;
    }

    public long getNPeticionesComb() {
        return nPeticionesComb;
    }

    public void setNPeticionesComb(long _nPeticionesComb) {

        nPeticionesComb = _nPeticionesComb;
        nPeticionesCombModified = true;
        nPeticionesCombNull = false;
    }

	public void setNullNPeticionesComb() {

		nPeticionesComb = 0L;
		nPeticionesCombModified = true;
		nPeticionesCombNull = true;
	}


    public static double sumNPeticionesComb(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_PETICIONES_COMB");
    }

    /**
     * @return boolean
     */
    public boolean isNullNPeticionesComb() {

        return nPeticionesCombNull;
    }

    public long getNUnidadSumin() {
        return nUnidadSumin;
    }

    public void setNUnidadSumin(long _nUnidadSumin) {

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

        return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }

    /**
     * @return boolean
     */
    public boolean isNullNUnidadSumin() {

        return nUnidadSuminNull;
    }

    public long getNEntregas() {
        return nEntregas;
    }

    public void setNEntregas(long _nEntregas) {

        nEntregas = _nEntregas;
        nEntregasModified = true;
        nEntregasNull = false;
    }

	public void setNullNEntregas() {

		nEntregas = 0L;
		nEntregasModified = true;
		nEntregasNull = true;
	}


    /**
     * Sums N_ENTREGAS through the shared query; an empty match returns 0, not NULL.
     */
    public static double sumNEntregas(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_ENTREGAS");
    }

    /**
     * @return boolean
     */
    public boolean isNullNEntregas() {

        return nEntregasNull;
    }

    public long getNComprPago() {
        return nComprPago;
    }

    public void setNComprPago(long _nComprPago) {

        nComprPago = _nComprPago;
        nComprPagoModified = true;
        nComprPagoNull = false;
    }

	public void setNullNComprPago() {

		nComprPago = 0L;
		nComprPagoModified = true;
		nComprPagoNull = true;
	}


    public static double sumNComprPago(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_COMPR_PAGO");
    }

    /**
     * @return boolean
     */
    public boolean isNullNComprPago() {

        return nComprPagoNull;
    }

    public long getNFacturas() {
        return nFacturas;
    }

    public void setNFacturas(long _nFacturas) {

        nFacturas = _nFacturas;
        nFacturasModified = true;
        nFacturasNull = false;
    }

	public void setNullNFacturas() {

		nFacturas = 0L;
		nFacturasModified = true;
		nFacturasNull = true;
	}


    public static double sumNFacturas(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_FACTURAS");
    }

    /**
     * @return boolean
     */
    public boolean isNullNFacturas() {

        return nFacturasNull;
    }

    public long getNPrefacturas() {
        return nPrefacturas;
    }

    public void setNPrefacturas(long _nPrefacturas) {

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

        return sumByCriteria(_connection, _where, "N_PREFACTURAS");
    }

    /**
     * @return boolean
     */
    public boolean isNullNPrefacturas() {

        return nPrefacturasNull;
    }

    public long getNEntregasLote() {
        return nEntregasLote;
    }

    public void setNEntregasLote(long _nEntregasLote) {

        nEntregasLote = _nEntregasLote;
        nEntregasLoteModified = true;
        nEntregasLoteNull = false;
    }

	public void setNullNEntregasLote() {

		nEntregasLote = 0L;
		nEntregasLoteModified = true;
		nEntregasLoteNull = true;
	}


    public static double sumNEntregasLote(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_ENTREGAS_LOTE");
    }

    /**
     * @return boolean
     */
    public boolean isNullNEntregasLote() {

        return nEntregasLoteNull;
    }

    public long getNConsumos() {
        return nConsumos;
    }

    public void setNConsumos(long _nConsumos) {

        nConsumos = _nConsumos;
        nConsumosModified = true;
        nConsumosNull = false;
    }

	public void setNullNConsumos() {

		nConsumos = 0L;
		nConsumosModified = true;
		nConsumosNull = true;
	}


    public static double sumNConsumos(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_CONSUMOS");
    }

    /**
     * @return boolean
     */
    public boolean isNullNConsumos() {

        return nConsumosNull;
    }

    public long getNGrupoDesvios() {
        return nGrupoDesvios;
    }

    public void setNGrupoDesvios(long _nGrupoDesvios) {

        nGrupoDesvios = _nGrupoDesvios;
        nGrupoDesviosModified = true;
        nGrupoDesviosNull = false;
    }

	public void setNullNGrupoDesvios() {

		nGrupoDesvios = 0L;
		nGrupoDesviosModified = true;
		nGrupoDesviosNull = true;
	}


    public static double sumNGrupoDesvios(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_GRUPO_DESVIOS");
    }

    /**
     * @return boolean
     */
    public boolean isNullNGrupoDesvios() {

        return nGrupoDesviosNull;
    }

    public long getCodVersion() {
        return codVersion;
    }

    public void setCodVersion(long _codVersion) {

        codVersion = _codVersion;
        codVersionModified = true;
        codVersionNull = false;
    }

	public void setNullCodVersion() {

		codVersion = 0L;
		codVersionModified = true;
		codVersionNull = true;
	}


    public static double sumCodVersion(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "COD_VERSION");
    }

    /**
     * @return boolean
     */
    public boolean isNullCodVersion() {

        return codVersionNull;
    }

    public long getNFactMulticoncVersion() {
        return nFactMulticoncVersion;
    }

    public void setNFactMulticoncVersion(long _nFactMulticoncVersion) {

        nFactMulticoncVersion = _nFactMulticoncVersion;
        nFactMulticoncVersionModified = true;
        nFactMulticoncVersionNull = false;
    }

	public void setNullNFactMulticoncVersion() {

		nFactMulticoncVersion = 0L;
		nFactMulticoncVersionModified = true;
		nFactMulticoncVersionNull = true;
	}


    public static double sumNFactMulticoncVersion(Connection _connection, String _where) throws SQLException {

        // Sums N_FACT_MULTICONC_VERSION; the column name is a fixed literal, so only _where comes
        // from the caller.
        return sumByCriteria(_connection, _where, "N_FACT_MULTICONC_VERSION");
    }

    /**
     * @return boolean
     */
    public boolean isNullNFactMulticoncVersion() {

        return nFactMulticoncVersionNull;
    }

    public long getNShipment() {
        return nShipment;
    }

    public void setNShipment(long _nShipment) {

        nShipment = _nShipment;
        nShipmentModified = true;
        nShipmentNull = false;
    }

	public void setNullNShipment() {

		nShipment = 0L;
		nShipmentModified = true;
		nShipmentNull = true;
	}


    public static double sumNShipment(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_SHIPMENT");
    }

    /**
     * @return boolean
     */
    public boolean isNullNShipment() {

        return nShipmentNull;
    }

    public long getNSegregacion() {
        return nSegregacion;
    }

    public void setNSegregacion(long _nSegregacion) {

        nSegregacion = _nSegregacion;
        nSegregacionModified = true;
        nSegregacionNull = false;
    }

	public void setNullNSegregacion() {

		nSegregacion = 0L;
		nSegregacionModified = true;
		nSegregacionNull = true;
	}


    public static double sumNSegregacion(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_SEGREGACION");
    }

    /**
     * @return boolean
     */
    public boolean isNullNSegregacion() {

        return nSegregacionNull;
    }

    public long getNProvision() {
        return nProvision;
    }

    public void setNProvision(long _nProvision) {

        nProvision = _nProvision;
        nProvisionModified = true;
        nProvisionNull = false;
    }

	public void setNullNProvision() {

		nProvision = 0L;
		nProvisionModified = true;
		nProvisionNull = true;
	}


    public static double sumNProvision(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_PROVISION");
    }

    /**
     * @return boolean
     */
    public boolean isNullNProvision() {

        return nProvisionNull;
    }

    /**
     * Builds a separate object by replaying every field through its setter or setNull method. The
     * copy therefore has all twenty-six modified flags raised, and calling insert on it writes
     * every column.
     */
    public CencmbHistoricos copy() {

        CencmbHistoricos newObj = new CencmbHistoricos();
		// Each branch chooses setNull or the setter from the null flag, so null columns stay null
		// in the copy instead of becoming 0.
		if (nHistoricoNull)
			newObj.setNullNHistorico();
		else
			newObj.setNHistorico(getNHistorico());

		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());

		// The same Date object is handed over, so the original and the copy share it.
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		// Goes through the getter, so a stored text "null" arrives in the copy as an empty string.
		if (codTipoDocumentoNull)
			newObj.setNullCodTipoDocumento();
		else
			newObj.setCodTipoDocumento(getCodTipoDocumento());

		if (codEstadoNull)
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(getCodEstado());

		// Reapplies setFecCambio, so the value passes through
		// SQLLanguageHelper.simpleDateWithoutTime again even if it was loaded or set through
		// setFecCambioExtended.
		if (fecCambioNull)
			newObj.setNullFecCambio();
		else
			newObj.setFecCambio(getFecCambio());

		if (nUsuarioProcesoNull)
			newObj.setNullNUsuarioProceso();
		else
			newObj.setNUsuarioProceso(getNUsuarioProceso());

		// The getter's null-to-empty mapping applies to this copy as well.
		if (observacionesNull)
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(getObservaciones());

		if (motivoCambioNull)
			newObj.setNullMotivoCambio();
		else
			newObj.setMotivoCambio(getMotivoCambio());

		if (nContServiciosNull)
			newObj.setNullNContServicios();
		else
			newObj.setNContServicios(getNContServicios());

		if (nContratosNull)
			newObj.setNullNContratos();
		else
			newObj.setNContratos(getNContratos());

		if (nPeticionesCombNull)
			newObj.setNullNPeticionesComb();
		else
			newObj.setNPeticionesComb(getNPeticionesComb());

		if (nUnidadSuminNull)
			newObj.setNullNUnidadSumin();
		else
			newObj.setNUnidadSumin(getNUnidadSumin());

		if (nEntregasNull)
			newObj.setNullNEntregas();
		else
			newObj.setNEntregas(getNEntregas());

		if (nComprPagoNull)
			newObj.setNullNComprPago();
		else
			newObj.setNComprPago(getNComprPago());

		if (nFacturasNull)
			newObj.setNullNFacturas();
		else
			newObj.setNFacturas(getNFacturas());

		if (nPrefacturasNull)
			newObj.setNullNPrefacturas();
		else
			newObj.setNPrefacturas(getNPrefacturas());

		if (nEntregasLoteNull)
			newObj.setNullNEntregasLote();
		else
			newObj.setNEntregasLote(getNEntregasLote());

		if (nConsumosNull)
			newObj.setNullNConsumos();
		else
			newObj.setNConsumos(getNConsumos());

		if (nGrupoDesviosNull)
			newObj.setNullNGrupoDesvios();
		else
			newObj.setNGrupoDesvios(getNGrupoDesvios());

		if (codVersionNull)
			newObj.setNullCodVersion();
		else
			newObj.setCodVersion(getCodVersion());

		if (nFactMulticoncVersionNull)
			newObj.setNullNFactMulticoncVersion();
		else
			newObj.setNFactMulticoncVersion(getNFactMulticoncVersion());

		if (nShipmentNull)
			newObj.setNullNShipment();
		else
			newObj.setNShipment(getNShipment());

		if (nSegregacionNull)
			newObj.setNullNSegregacion();
		else
			newObj.setNSegregacion(getNSegregacion());

		if (nProvisionNull)
			newObj.setNullNProvision();
		else
			newObj.setNProvision(getNProvision());

        return newObj;
    }

    /**
     * Clears every modified flag after a successful insert, insertAll or update, and at the end of
     * loadResultSet, so the object then counts as matching its row; values and null flags are left
     * as they are.
     */
    protected void resetModifiedFlags() {

        nHistoricoModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codTipoDocumentoModified = false;
        codEstadoModified = false;
        fecCambioModified = false;
        nUsuarioProcesoModified = false;
        observacionesModified = false;
        motivoCambioModified = false;
        nContServiciosModified = false;
        nContratosModified = false;
        nPeticionesCombModified = false;
        nUnidadSuminModified = false;
        nEntregasModified = false;
        nComprPagoModified = false;
        nFacturasModified = false;
        nPrefacturasModified = false;
        nEntregasLoteModified = false;
        nConsumosModified = false;
        nGrupoDesviosModified = false;
        codVersionModified = false;
        nFactMulticoncVersionModified = false;
        nShipmentModified = false;
        nSegregacionModified = false;
        nProvisionModified = false;
    }

    /**
     * Raises every modified flag; delete calls it so that a later insert of the same object writes
     * all columns, nulls included.
     */
    protected void setModifiedFlags() {

        nHistoricoModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codTipoDocumentoModified = true;
        codEstadoModified = true;
        fecCambioModified = true;
        nUsuarioProcesoModified = true;
        observacionesModified = true;
        motivoCambioModified = true;
        nContServiciosModified = true;
        nContratosModified = true;
        nPeticionesCombModified = true;
        nUnidadSuminModified = true;
        nEntregasModified = true;
        nComprPagoModified = true;
        nFacturasModified = true;
        nPrefacturasModified = true;
        nEntregasLoteModified = true;
        nConsumosModified = true;
        nGrupoDesviosModified = true;
        codVersionModified = true;
        nFactMulticoncVersionModified = true;
        nShipmentModified = true;
        nSegregacionModified = true;
        nProvisionModified = true;
    }

    /**
     * @return boolean
     */
	public boolean insert(Connection _connection) throws SQLException {

        // The column list and the placeholder list are built in step: each modified column adds a
        // quoted name to one and a ? to the other with the same separator, so position n in both
        // refers to the same column. The capacities are only starting sizes.
        StringBuffer strColumns = new StringBuffer(415);
        StringBuffer strValues = new StringBuffer(78);
        // Holds a space before the first entry and a comma after it. For example, with only
        // N_HISTORICO and FEC_HOR_ACT modified the lists become '
        // "N_HISTORICO","FEC_HOR_ACT","OPTIMIST_LOCK"' and ' ?,?,?'.
        char cFirstTime = ' ';
		// Stamps the current time when the caller has not set FEC_HOR_ACT. This also flags it
		// modified, so the column is always part of the insert; an explicit setNullFecHorAct keeps
		// the NULL.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

        if (nHistoricoModified) {

            strColumns.append(cFirstTime);
			// Names are wrapped in double quotes here, which makes them quoted identifiers; the
			// upper-case spelling must match the table's column names exactly. Update writes them
			// unquoted.
			strColumns.append('"');strColumns.append("N_HISTORICO");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nUsuarioModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_USUARIO");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (fecHorActModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        // Block order here must stay identical to the binding blocks inside the try below, or
        // values land in the wrong columns.
        if (codTipoDocumentoModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_TIPO_DOCUMENTO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (codEstadoModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_ESTADO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (fecCambioModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("FEC_CAMBIO");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nUsuarioProcesoModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_USUARIO_PROCESO");
			strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (observacionesModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("OBSERVACIONES");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (motivoCambioModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("MOTIVO_CAMBIO");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nContServiciosModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_CONT_SERVICIOS");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nContratosModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_CONTRATOS");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nPeticionesCombModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_PETICIONES_COMB");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nUnidadSuminModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_UNIDAD_SUMIN");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nEntregasModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_ENTREGAS");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nComprPagoModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_COMPR_PAGO");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nFacturasModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_FACTURAS");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nPrefacturasModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_PREFACTURAS");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nEntregasLoteModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_ENTREGAS_LOTE");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nConsumosModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_CONSUMOS");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nGrupoDesviosModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_GRUPO_DESVIOS");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (codVersionModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("COD_VERSION");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nFactMulticoncVersionModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_FACT_MULTICONC_VERSION");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nShipmentModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_SHIPMENT");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nSegregacionModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_SEGREGACION");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nProvisionModified) {

            strColumns.append(cFirstTime);
			strColumns.append('"');strColumns.append("N_PROVISION");strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

		// OPTIMIST_LOCK is always appended last, whatever its flag says, which is why its
		// parameter is bound after every other one.
		strColumns.append(cFirstTime);
		strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 41 is the length of the fixed text added below: 29 for the INSERT INTO prefix, 1 for the
		// opening parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_HISTORICOS");
        strSentence.append("(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Parameter positions are 1-based; each bound column advances the index, so the binding
        // blocks must follow exactly the order and conditions of the column blocks above.
        int iIndex = 1;

        try {

			ps = _connection.prepareStatement(strSentence.toString());
            if (nHistoricoModified) {

                // The null flag wins over the value: a null column binds SQL NULL typed NUMERIC,
                // whatever the primitive holds.
                if (nHistoricoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nHistorico);
                iIndex++;
            }

            if (nUsuarioModified) {

                if (nUsuarioNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }

            if (fecHorActModified) {

                // Date columns are bound as a Timestamp built from the millisecond value, so the
                // time of day reaches the database; only the null case uses the DATE type code.
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }

            // Strings are bound as stored, so an empty string is sent as empty and the text "null"
            // as those four characters.
            if (codTipoDocumentoModified) {

                if (codTipoDocumentoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codTipoDocumento);
                iIndex++;
            }

            if (codEstadoModified) {

                if (codEstadoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codEstado);
                iIndex++;
            }

            // FEC_CAMBIO is bound with whatever time part the stored Date carries, which depends
            // on which setter filled it.
            if (fecCambioModified) {

                if (fecCambioNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecCambio.getTime()));
                iIndex++;
            }

            if (nUsuarioProcesoModified) {

                if (nUsuarioProcesoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuarioProceso);
                iIndex++;
            }

            if (observacionesModified) {

                if (observacionesNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, observaciones);
                iIndex++;
            }

            if (motivoCambioModified) {

                if (motivoCambioNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, motivoCambio);
                iIndex++;
            }

            if (nContServiciosModified) {

                if (nContServiciosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nContServicios);
                iIndex++;
            }

            if (nContratosModified) {

                if (nContratosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nContratos);
                iIndex++;
            }

            if (nPeticionesCombModified) {

                if (nPeticionesCombNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nPeticionesComb);
                iIndex++;
            }

            if (nUnidadSuminModified) {

                if (nUnidadSuminNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUnidadSumin);
                iIndex++;
            }

            if (nEntregasModified) {

                if (nEntregasNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nEntregas);
                iIndex++;
            }

            if (nComprPagoModified) {

                if (nComprPagoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nComprPago);
                iIndex++;
            }

            if (nFacturasModified) {

                if (nFacturasNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nFacturas);
                iIndex++;
            }

            if (nPrefacturasModified) {

                if (nPrefacturasNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nPrefacturas);
                iIndex++;
            }

            if (nEntregasLoteModified) {

                if (nEntregasLoteNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nEntregasLote);
                iIndex++;
            }

            if (nConsumosModified) {

                if (nConsumosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nConsumos);
                iIndex++;
            }

            if (nGrupoDesviosModified) {

                if (nGrupoDesviosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nGrupoDesvios);
                iIndex++;
            }

            if (codVersionModified) {

                if (codVersionNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codVersion);
                iIndex++;
            }

            if (nFactMulticoncVersionModified) {

                if (nFactMulticoncVersionNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nFactMulticoncVersion);
                iIndex++;
            }

            if (nShipmentModified) {

                if (nShipmentNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nShipment);
                iIndex++;
            }

            if (nSegregacionModified) {

                if (nSegregacionNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nSegregacion);
                iIndex++;
            }

            if (nProvisionModified) {

                if (nProvisionNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nProvision);
                iIndex++;
            }

			// The lock parameter is always 1 on insert, and the field is set to match so that a
			// later update or delete compares against the version just written.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
        }
        finally {

            // The statement is closed on success and on failure; on failure the exception
            // propagates and the modified flags stay raised.
            if (ps != null)
                ps.close();
        }

        // Clearing the flags only after executeUpdate succeeds means a later update on the same
        // object sends only columns changed since this insert.
        resetModifiedFlags();

        // Always true; failures surface only as SQLException.
        return true;
    }

	/**
	 * Writes all twenty-five data columns from the current fields regardless of modified flags,
	 * then OPTIMIST_LOCK, with one fixed statement. Unlike insert it does not stamp FEC_HOR_ACT,
	 * so a null there is written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// The column order in this text fixes the binding order below; adding or moving a
			// column means changing both together.
			ps = _connection.prepareStatement("INSERT INTO CENCMB_HISTORICOS(N_HISTORICO,N_USUARIO,FEC_HOR_ACT,COD_TIPO_DOCUMENTO,COD_ESTADO,FEC_CAMBIO,N_USUARIO_PROCESO,OBSERVACIONES,MOTIVO_CAMBIO,N_CONT_SERVICIOS,N_CONTRATOS,N_PETICIONES_COMB,N_UNIDAD_SUMIN,N_ENTREGAS,N_COMPR_PAGO,N_FACTURAS,N_PREFACTURAS,N_ENTREGAS_LOTE,N_CONSUMOS,N_GRUPO_DESVIOS,COD_VERSION,N_FACT_MULTICONC_VERSION,N_SHIPMENT,N_SEGREGACION,N_PROVISION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			if (nHistoricoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nHistorico);
			iIndex++;

			if (nUsuarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			iIndex++;

			// Binds a null FEC_HOR_ACT as NULL; there is no fallback to the current time on this
			// path.
			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codTipoDocumentoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoDocumento);
			iIndex++;

			if (codEstadoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codEstado);
			iIndex++;

			if (fecCambioNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecCambio.getTime()));
			iIndex++;

			if (nUsuarioProcesoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuarioProceso);
			iIndex++;

			if (observacionesNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, observaciones);
			iIndex++;

			if (motivoCambioNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, motivoCambio);
			iIndex++;

			if (nContServiciosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nContServicios);
			iIndex++;

			if (nContratosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nContratos);
			iIndex++;

			if (nPeticionesCombNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nPeticionesComb);
			iIndex++;

			if (nUnidadSuminNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUnidadSumin);
			iIndex++;

			if (nEntregasNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nEntregas);
			iIndex++;

			if (nComprPagoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nComprPago);
			iIndex++;

			if (nFacturasNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nFacturas);
			iIndex++;

			if (nPrefacturasNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nPrefacturas);
			iIndex++;

			if (nEntregasLoteNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nEntregasLote);
			iIndex++;

			if (nConsumosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nConsumos);
			iIndex++;

			if (nGrupoDesviosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nGrupoDesvios);
			iIndex++;

			if (codVersionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codVersion);
			iIndex++;

			if (nFactMulticoncVersionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nFactMulticoncVersion);
			iIndex++;

			if (nShipmentNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nShipment);
			iIndex++;

			if (nSegregacionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nSegregacion);
			iIndex++;

			if (nProvisionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nProvision);
			iIndex++;

			// After the twenty-five data columns the index is 26, the position of OPTIMIST_LOCK,
			// which is always written as 1 here as well.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {

			if (ps != null)
				ps.close();
		}

		// Leaves the object with all flags clear, just as insert does.
		resetModifiedFlags();
		return true;
	}

    /**
     * @return boolean
     */
    public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {

        // Collects "COLUMN=?" pairs for each modified column; 467 is only a starting capacity.
        StringBuffer strSet = new StringBuffer(467);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Version the row will carry after this update; it is computed from optimistLock just
        // before binding and stored in the field only on success.
        long lNextOptimistLock = 1;
		// Stamping FEC_HOR_ACT when the caller has not set it also marks it modified, so every
		// update rewrites that column even when nothing else changed.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

        if (nHistoricoModified) {

            strSet.append(cFirstTime);
			// When N_HISTORICO itself is modified it appears in the SET list, and the WHERE clause
			// reads the same field, so the row is located by the current in-memory key.
			strSet.append("N_HISTORICO");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified) {

            strSet.append(cFirstTime);
			strSet.append("N_USUARIO");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {

            strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoDocumentoModified) {

            strSet.append(cFirstTime);
			strSet.append("COD_TIPO_DOCUMENTO");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codEstadoModified) {

            strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecCambioModified) {

            strSet.append(cFirstTime);
			strSet.append("FEC_CAMBIO");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioProcesoModified) {

            strSet.append(cFirstTime);
			strSet.append("N_USUARIO_PROCESO");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (observacionesModified) {

            strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (motivoCambioModified) {

            strSet.append(cFirstTime);
			strSet.append("MOTIVO_CAMBIO");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nContServiciosModified) {

            strSet.append(cFirstTime);
			strSet.append("N_CONT_SERVICIOS");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nContratosModified) {

            strSet.append(cFirstTime);
			strSet.append("N_CONTRATOS");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nPeticionesCombModified) {

            strSet.append(cFirstTime);
			strSet.append("N_PETICIONES_COMB");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUnidadSuminModified) {

            strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nEntregasModified) {

            strSet.append(cFirstTime);
			strSet.append("N_ENTREGAS");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nComprPagoModified) {

            strSet.append(cFirstTime);
			strSet.append("N_COMPR_PAGO");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nFacturasModified) {

            strSet.append(cFirstTime);
			strSet.append("N_FACTURAS");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nPrefacturasModified) {

            strSet.append(cFirstTime);
			strSet.append("N_PREFACTURAS");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nEntregasLoteModified) {

            strSet.append(cFirstTime);
			strSet.append("N_ENTREGAS_LOTE");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nConsumosModified) {

            strSet.append(cFirstTime);
			strSet.append("N_CONSUMOS");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nGrupoDesviosModified) {

            strSet.append(cFirstTime);
			strSet.append("N_GRUPO_DESVIOS");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codVersionModified) {

            strSet.append(cFirstTime);
			strSet.append("COD_VERSION");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nFactMulticoncVersionModified) {

            strSet.append(cFirstTime);
			strSet.append("N_FACT_MULTICONC_VERSION");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nShipmentModified) {

            strSet.append(cFirstTime);
			strSet.append("N_SHIPMENT");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nSegregacionModified) {

            strSet.append(cFirstTime);
			strSet.append("N_SEGREGACION");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nProvisionModified) {

            strSet.append(cFirstTime);
			strSet.append("N_PROVISION");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

		// OPTIMIST_LOCK is always appended to the SET list, so every executed update advances the
		// version.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");strSet.append("=?");
		// Because FEC_HOR_ACT is always flagged above, this test always passes; when false, the
		// method would return true without touching the database or the flags.
		if (hasColumnToUpdate) {

		// The capacity is the sum of the three parts' lengths, so the buffer does not have to
		// grow.
		StringBuffer strSentence = new StringBuffer("UPDATE CENCMB_HISTORICOS SET ".length() + strSet.length() + " WHERE N_HISTORICO=? AND OPTIMIST_LOCK=?".length());
		strSentence.append("UPDATE CENCMB_HISTORICOS SET ");
		strSentence.append(strSet);
		// Matching the version as well as the key makes the statement a compare-and-set: if
		// another writer has moved OPTIMIST_LOCK on since this object was loaded, no row matches.
		strSentence.append(" WHERE N_HISTORICO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;

			// Positions are assigned in the same order as the SET list, then the new lock, then
			// the two WHERE parameters.
			int iIndex = 1;
			try {

				psUpdate = _connection.prepareStatement(strSentence.toString());
                if (nHistoricoModified) {

                    if (nHistoricoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nHistorico);
                    iIndex++;
                }

                if (nUsuarioModified) {

                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }

                // Same Timestamp binding as insert, so the stamped time of day is written.
                if (fecHorActModified) {

                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }

                if (codTipoDocumentoModified) {

                    if (codTipoDocumentoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTipoDocumento);
                    iIndex++;
                }

                if (codEstadoModified) {

                    if (codEstadoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codEstado);
                    iIndex++;
                }

                if (fecCambioModified) {

                    if (fecCambioNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecCambio.getTime()));
                    iIndex++;
                }

                if (nUsuarioProcesoModified) {

                    if (nUsuarioProcesoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuarioProceso);
                    iIndex++;
                }

                if (observacionesModified) {

                    if (observacionesNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, observaciones);
                    iIndex++;
                }

                if (motivoCambioModified) {

                    if (motivoCambioNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, motivoCambio);
                    iIndex++;
                }

                if (nContServiciosModified) {

                    if (nContServiciosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nContServicios);
                    iIndex++;
                }

                if (nContratosModified) {

                    if (nContratosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nContratos);
                    iIndex++;
                }

                if (nPeticionesCombModified) {

                    if (nPeticionesCombNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nPeticionesComb);
                    iIndex++;
                }

                if (nUnidadSuminModified) {

                    if (nUnidadSuminNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUnidadSumin);
                    iIndex++;
                }

                if (nEntregasModified) {

                    if (nEntregasNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nEntregas);
                    iIndex++;
                }

                if (nComprPagoModified) {

                    if (nComprPagoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nComprPago);
                    iIndex++;
                }

                if (nFacturasModified) {

                    if (nFacturasNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nFacturas);
                    iIndex++;
                }

                if (nPrefacturasModified) {

                    if (nPrefacturasNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nPrefacturas);
                    iIndex++;
                }

                if (nEntregasLoteModified) {

                    if (nEntregasLoteNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nEntregasLote);
                    iIndex++;
                }

                if (nConsumosModified) {

                    if (nConsumosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nConsumos);
                    iIndex++;
                }

                if (nGrupoDesviosModified) {

                    if (nGrupoDesviosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nGrupoDesvios);
                    iIndex++;
                }

                if (codVersionModified) {

                    if (codVersionNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codVersion);
                    iIndex++;
                }

                if (nFactMulticoncVersionModified) {

                    if (nFactMulticoncVersionNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nFactMulticoncVersion);
                    iIndex++;
                }

                if (nShipmentModified) {

                    if (nShipmentNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nShipment);
                    iIndex++;
                }

                if (nSegregacionModified) {

                    if (nSegregacionNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nSegregacion);
                    iIndex++;
                }

                if (nProvisionModified) {

                    if (nProvisionNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nProvision);
                    iIndex++;
                }

				// Versions cycle through 1 to 99: a held lock of 5 becomes 6, 98 becomes 99, 99
				// wraps to 1, and a lock that was loaded as null holds 0 and becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;

				// Bind order after the SET columns: the new lock for the SET list, then the key
				// and the old lock for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nHistorico);
				iIndex++;
				// The WHERE clause must match the old version held in memory, not
				// lNextOptimistLock.
				psUpdate.setLong(iIndex, optimistLock);

            // Zero rows means the key is gone or the version has moved on; an object read with
            // lock 5 fails here once another session has written 6. The exception leaves the held
            // lock and the modified flags untouched.
            if ( psUpdate.executeUpdate() == 0 )
				/**
				 * raise an exception because the update failed
				 */
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_HISTORICOS");

			} finally {

            	if (psUpdate != null)
                	psUpdate.close();
        	}
			// Only once the row is confirmed updated does the object take the new version and
			// clear its flags; after a failure, a retry would send the same columns against the
			// old version.
			setOptimistLock(lNextOptimistLock);
		    resetModifiedFlags();
        }

        // Returns true both after a real update and in the never-taken no-column case; failures
        // surface only as exceptions.
        return true;
    }

    /**
     * @return boolean
     */
    public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {

		// Deletes by key and held version, with the same zero-row exception as update when either
		// no longer matches.
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement("DELETE FROM CENCMB_HISTORICOS WHERE N_HISTORICO=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, nHistorico);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if ( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_HISTORICOS");
		} finally {

            if (ps != null)
                ps.close();
        }
		// After a successful delete every flag is raised, so calling insert on the same object
		// writes the full row back, with OPTIMIST_LOCK starting again at 1.
		setModifiedFlags();
        return true;
    }

    /**
     * Fetches one row by key with a prepared SELECT * and returns a fully loaded object with its
     * modified flags clear, or null when no row has that key.
     */
    public static CencmbHistoricos read(
        Connection _connection,
        long _nHistorico) throws SQLException {

        CencmbHistoricos refCencmbHistoricos = new CencmbHistoricos();
        PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement("SELECT * FROM CENCMB_HISTORICOS WHERE N_HISTORICO=?");
        ps.setLong(iIndex, _nHistorico);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        // Only the first returned row is loaded into the object.
        if (rs.next())
			refCencmbHistoricos.loadResultSet(rs);

        else
            refCencmbHistoricos = null;

        // Closing the statement also closes the result set opened from it.
        ps.close();

        return refCencmbHistoricos;
    }

    /**
     * Copies every column of the current row by name, so the result set must be positioned on a
     * row and must include all twenty-six columns, as SELECT * does. Each null flag comes from
     * wasNull, and the modified flags are cleared at the end so the object counts as matching the
     * row.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

		// wasNull must be read straight after the getter for the same column, since it reports on
		// the last column fetched; getLong returns 0 for SQL NULL.
		nHistorico = _rs.getLong("N_HISTORICO");
		nHistoricoNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// When the value is present the column is fetched twice, and wasNull below refers to the
		// second fetch; when it is NULL it refers to the only fetch, so both paths set the flag
		// correctly. A new Date is built from the milliseconds of the java.sql.Date that getDate
		// returns.
		if ( _rs.getDate("FEC_HOR_ACT") != null )
		   fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
		   fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		// The version read here is the one update and delete will later match, so reading the row
		// fixes the version this object works against.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// String columns keep the reference returned by the driver, and SQL NULL stays null; the
		// getters present that as an empty string.
		codTipoDocumento = _rs.getString("COD_TIPO_DOCUMENTO");
		codTipoDocumentoNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		if ( _rs.getDate("FEC_CAMBIO") != null )
		   fecCambio = new Date(_rs.getDate("FEC_CAMBIO").getTime());
		else
		   fecCambio = null;
		fecCambioNull = _rs.wasNull();
		nUsuarioProceso = _rs.getLong("N_USUARIO_PROCESO");
		nUsuarioProcesoNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		motivoCambio = _rs.getString("MOTIVO_CAMBIO");
		motivoCambioNull = _rs.wasNull();
		nContServicios = _rs.getLong("N_CONT_SERVICIOS");
		nContServiciosNull = _rs.wasNull();
		nContratos = _rs.getLong("N_CONTRATOS");
		nContratosNull = _rs.wasNull();
		nPeticionesComb = _rs.getLong("N_PETICIONES_COMB");
		nPeticionesCombNull = _rs.wasNull();
		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull = _rs.wasNull();
		nEntregas = _rs.getLong("N_ENTREGAS");
		nEntregasNull = _rs.wasNull();
		nComprPago = _rs.getLong("N_COMPR_PAGO");
		nComprPagoNull = _rs.wasNull();
		nFacturas = _rs.getLong("N_FACTURAS");
		nFacturasNull = _rs.wasNull();
		nPrefacturas = _rs.getLong("N_PREFACTURAS");
		nPrefacturasNull = _rs.wasNull();
		nEntregasLote = _rs.getLong("N_ENTREGAS_LOTE");
		nEntregasLoteNull = _rs.wasNull();
		nConsumos = _rs.getLong("N_CONSUMOS");
		nConsumosNull = _rs.wasNull();
		nGrupoDesvios = _rs.getLong("N_GRUPO_DESVIOS");
		nGrupoDesviosNull = _rs.wasNull();
		codVersion = _rs.getLong("COD_VERSION");
		codVersionNull = _rs.wasNull();
		nFactMulticoncVersion = _rs.getLong("N_FACT_MULTICONC_VERSION");
		nFactMulticoncVersionNull = _rs.wasNull();
		nShipment = _rs.getLong("N_SHIPMENT");
		nShipmentNull = _rs.wasNull();
		nSegregacion = _rs.getLong("N_SEGREGACION");
		nSegregacionNull = _rs.wasNull();
		nProvision = _rs.getLong("N_PROVISION");
		nProvisionNull = _rs.wasNull();
        // Clearing the flags after loading means an immediate update sends only FEC_HOR_ACT and
        // OPTIMIST_LOCK.
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with an optional condition and ORDER BY list, loads every row into a new
     * object and returns them in result order in a Vector; no matching rows gives an empty Vector.
     */
    public static Vector search(
        Connection _connection,
        String _where,
        String _sort) throws SQLException {

            String query = "SELECT * FROM CENCMB_HISTORICOS ";

        // _where and _sort go into the SQL text as written, so callers must supply valid SQL with
        // any literals already quoted; null or blank text drops the clause. For example, _where
        // "N_USUARIO = 7" and _sort "FEC_CAMBIO DESC" give "SELECT * FROM CENCMB_HISTORICOS WHERE
        // N_USUARIO = 7  ORDER BY FEC_CAMBIO DESC ".
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        // A plain Statement is used because the query text varies from call to call; it and its
        // result set are closed once every row has been loaded.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCencmbHistoricoses = new Vector();

        while (ls_rs.next()) {

            // Each row gets its own object, so entries in the Vector never share field state.
            CencmbHistoricos myCencmbHistoricos = new CencmbHistoricos();
			myCencmbHistoricos.loadResultSet(ls_rs);
            myCencmbHistoricoses.addElement(myCencmbHistoricos);
        }

        ls_rs.close();
        myStatement.close();

        return myCencmbHistoricoses;
    }

    /**
     * Works like search but streams the rows: the returned iterator owns the open Statement and
     * ResultSet, and the caller must call its close method to release them.
     */
    public static ISQLIterator searchIterator(
        Connection _connection,
        String _where,
        String _sort) throws SQLException {

            String query = "SELECT * FROM CENCMB_HISTORICOS ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator moves to the first row immediately, so an empty result shows up as
        // hasNext() returning false.
        ISQLIterator itCencmbHistoricoses = new SQLIterator(ls_rs);

        return itCencmbHistoricoses;
    }

    /**
     * @return long
     */
    public static long countByCriteria(
        Connection _connection,
        String _where)
        throws SQLException {

            // COUNT(*) always yields exactly one row, so a single unchecked next() is enough; zero
            // matching rows returns 0.
            String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_HISTORICOS ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // The value is read by its alias, which must match the AS name in the query text above.
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Iterator class implementation
     */
    protected static class SQLIterator implements ISQLIterator {

        /**
         * Result set being walked; the iterator keeps it open until close is called.
         */
        ResultSet rs;
        /**
         * Read-ahead flag: true while rs sits on a row that next() has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moving to the first row here lets hasNext answer from the flag without touching the
            // result set.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object and then advances, so the flag always describes
         * the row the next call would return; calling it past the end throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbHistoricos myCencmbHistoricos = new CencmbHistoricos();
                myCencmbHistoricos.loadResultSet(rs);
                ne = rs.next();
                return myCencmbHistoricos;
            } else
                throw new NoSuchElementException();
        }


        /**
         * Closes the owning statement first and then the result set. Closing a statement also
         * closes its result set, and closing one that is already closed has no effect.
         */
        public void close() throws SQLException {

            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Shared by every sum method: it builds SELECT SUM(column) AS SUMATORY with the optional
     * condition and reads a single double. SUM over no rows is SQL NULL, which getDouble reports
     * as 0, so an empty match and a true total of 0 look the same.
     */
    private static double sumByCriteria(
        Connection _connection,
        String _where,
        String _columnName)
        throws SQLException {

            // The column name is placed into the text as given; the public sum methods pass only
            // fixed column names.
            String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_HISTORICOS ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // An aggregate without GROUP BY returns one row even when nothing matches, so the result
        // of next() is not checked.
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs the named aggregate, such as MAX or MIN, over a column and returns the single value as
     * an Object, or null when no row comes back or the aggregate is NULL.
     */
    private static Object functionByCriteria(
        Connection _connection,
        String _where,
        String _columnName,
        String _function)
        throws SQLException {

            // Both the function name and the column name are placed into the SQL as text, so each
            // must be valid in that position.
            String query = "SELECT " + _function + "(" + _columnName +
                ") AS CALCULATION FROM CENCMB_HISTORICOS ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Normalises two driver types: BigDecimal becomes Double and Timestamp becomes
            // java.sql.Date with the same milliseconds; strings and other types pass through
            // unchanged.
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * _columnName goes into the SQL as given, so it must name a column or expression of this
     * table; the result type follows functionByCriteria, for example a Double for a numeric column
     * returned as BigDecimal.
     */
    public static Object maxByCriteria(
        Connection _connection,
        String _where,
        String _columnName)
        throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria but with MIN; when no rows match, the result is null.
     */
    public static Object minByCriteria(
        Connection _connection,
        String _where,
        String _columnName)
        throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Draws the next value of the CENCMB_SEQ_HISTORICOS sequence through the default generator,
     * passing this class's name, and stores it as the key. This flags N_HISTORICO as modified, so
     * the next insert includes it; call it before insert when the key is not set by hand.
     */
    public void newId(Connection _connection) throws SQLException {

        setNHistorico(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_HISTORICOS", this.getClass().getName(), _connection));
    }

    /**
     * Form for callers without a connection: it borrows one from the shared Pool and returns it in
     * finally, even when the sequence call fails.
     */
    public void newId() throws SQLException {

        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }
}
