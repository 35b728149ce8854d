/*
 * Maps one row of table CENCMB_COMPR_PAGO onto a mutable Java object and moves it to and from the
 * database through JDBC. Every column has a value field, a NULL flag and a modified flag. Setters
 * raise the modified flag, and insert() and update() build their SQL from only the flagged
 * columns, while insertAll() writes every column through a fixed statement. Rows reach objects
 * through read(), search() or the iterator from searchIterator(), and each of these ends in
 * loadResultSet(), which clears the modified flags. OPTIMIST_LOCK works as a version number:
 * insert writes 1, update writes the next value while matching the old one, and update and delete
 * throw when no row matched.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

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
 * Instances are not bound to a connection: each database method takes the Connection to use,
 * except the no-argument newId(), which borrows one from Pool. Nothing here commits or rolls back,
 * so the transaction boundary belongs to the caller.
 */
public class CencmbComprPago
{
	/**
	 * Column list for insertAll(), which binds its parameters by position in exactly this column
	 * order. Adding, removing or reordering a column means changing both this text and the binding
	 * sequence together. OPTIMIST_LOCK comes last and is always bound to 1.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_COMPR_PAGO(N_COMPR_PAGO,N_USUARIO,FEC_HOR_ACT,COD_COMP_PAGO,N_COMPR_VERSION,COD_VERSION,COD_ESTADO,COD_TIPO_COMPR,N_MONEDA_COMPR,N_UNIDAD_SUMIN,FEC_DESDE,FEC_HASTA,FEC_ALTA,N_CONCEPTOS_MARCO,CANTIDAD,COD_UNIDAD,PORC_IVA,IMP_COMPR,IMP_COMPR_SIST,IMP_COMPR2,COD_TIPO_CAMBIO,PRECIO_MEDIO,FEC_REGUL,COD_TERM_EN,CANTIDAD_SOL,PRECIO_DESB,PRECIO_PEN,SUS_DESB,SUS_PEN,SUS,CANTIDAD_DESB,CANTIDAD_PEN,COD_PERIODO,FEC_ORIGEN,N_GRUPO_DESVIOS,N_COMPRPAGO_REGUL,N_RATIOS_CONSUMO,PRECIO_REFER,N_ENTREGAS,FLAG_ENVIO_SIST_ECON,FECHA_ENVIO,IMPORTE_PRIMA,PENALIZACION_PUNTUAL,PENALIZACION_LOTE,PENALIZACION_PERIODICA,PRECIO_CONTRATO,CONSUMO_FRANQUICIA_MENSUAL,COD_REGUL,CALIDAD_ESTIMADA,IMPORTE_FRANQUICIA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock still equal the values held by this object. A
	 * row whose lock was advanced by another update since this object was loaded matches nothing,
	 * and delete() then throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_COMPR_PAGO WHERE N_COMPR_PAGO=? AND OPTIMIST_LOCK=?";
	/**
	 * Fetches by key with SELECT *, because loadResultSet() reads every mapped column by name and
	 * fails if one is missing from the result.
	 */
	private static final String SQL_READ =  "SELECT * FROM CENCMB_COMPR_PAGO WHERE N_COMPR_PAGO=?";

	/**
	 * Key column: read() looks it up, and update() and delete() put it in their WHERE clause, so
	 * it must hold the stored row's key before those calls.
	 */
	private long nComprPago;
	/**
	 * A long cannot hold SQL NULL, so every primitive and date field has a parallel flag like this
	 * one. It starts true, so a freshly built object treats each column as NULL until it is set or
	 * loaded.
	 */
	private boolean nComprPagoNull = true;
	/**
	 * Dirty flag read by insert() and update() to decide whether this column appears in the
	 * generated SQL. Setters and setNull raise it, and resetModifiedFlags() clears it.
	 */
	private boolean nComprPagoModified = false;
	public long getNComprPago( ) { return nComprPago; }
	/**
	 * Raises the modified flag even when the new value equals the old one, so the column is
	 * written by the next insert() or update() either way.
	 */
	public void setNComprPago( long _nComprPago )
	{ nComprPago = _nComprPago; nComprPagoModified=true; nComprPagoNull=false; }
	/**
	 * Stores 0 only as a placeholder and flags NULL; insert code checks the flag first and binds
	 * NULL. update() and delete() bind the raw field in their WHERE clause without consulting this
	 * flag.
	 */
	public void setNullNComprPago( )
	{ nComprPago = 0; nComprPagoModified=true; nComprPagoNull=true; }
	/**
	 * Each public sum wrapper passes a fixed column name to sumByCriteria(), so only the WHERE
	 * text comes from the caller. The result is a double even for long columns.
	 */
	public static double sumNComprPago(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "N_COMPR_PAGO"); }
	public boolean isNullNComprPago( ) { return nComprPagoNull; }

	/**
	 * Long column N_USUARIO, bound as NUMERIC with setLong. insert() and update() write it only
	 * when its modified flag is set, and insertAll() always writes it.
	 */
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	public long getNUsuario( ) { return nUsuario; }
	public void setNUsuario( long _nUsuario )
	{ nUsuario = _nUsuario; nUsuarioModified=true; nUsuarioNull=false; }
	public void setNullNUsuario( )
	{ nUsuario = 0; nUsuarioModified=true; nUsuarioNull=true; }
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "N_USUARIO"); }
	public boolean isNullNUsuario( ) { return nUsuarioNull; }

	/**
	 * Row timestamp. insert() and update() set it to the current time when the caller has not
	 * marked it modified, so every write stamps it unless a value was supplied or cleared first.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	public Date getFecHorAct( ) { return fecHorAct; }
	/**
	 * Stores the Date as given, time of day included. Most other date setters pass their value
	 * through SQLLanguageHelper.simpleDateWithoutTime instead.
	 */
	public void setFecHorAct( Date _fecHorAct )
	{ fecHorAct = _fecHorAct; fecHorActModified=true; fecHorActNull=(fecHorAct==null); }
	/**
	 * Same body as setFecHorAct. Every date field has this pair, but only for this field does the
	 * plain setter also skip the helper.
	 */
	public void setFecHorActExtended( Date _fecHorAct )
	{ fecHorAct = _fecHorAct; fecHorActModified=true; fecHorActNull=(fecHorAct==null); }
	/**
	 * Clearing it also marks it modified, so the next insert() or update() binds NULL instead of
	 * stamping the current time.
	 */
	public void setNullFecHorAct( )
	{ fecHorAct = null; fecHorActModified=true; fecHorActNull=true; }
	public boolean isNullFecHorAct( ) { return fecHorActNull; }

	/**
	 * Version counter. insert writes 1, and each successful update() advances it by one up to 99
	 * and then wraps to 1. update() and delete() match the row only when the stored lock equals
	 * this value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	/**
	 * Neither insert() nor update() reads this flag: both append OPTIMIST_LOCK unconditionally and
	 * choose its value themselves.
	 */
	private boolean optimistLockModified = false;
	public long getOptimistLock( ) { return optimistLock; }
	/**
	 * A value set here becomes the lock that update() and delete() expect to find in the row. It
	 * is also the base from which update() computes the next lock.
	 */
	public void setOptimistLock( long _optimistLock )
	{ optimistLock = _optimistLock; optimistLockModified=true; optimistLockNull=false; }
	/**
	 * Leaves 0, which update() still binds in its WHERE clause. update() also uses it as the base
	 * for the next lock, giving 1.
	 */
	public void setNullOptimistLock( )
	{ optimistLock = 0; optimistLockModified=true; optimistLockNull=true; }
	/**
	 * SUM over the lock column. Lock values cycle between 1 and 99, so the total only adds up
	 * those counters.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "OPTIMIST_LOCK"); }
	public boolean isNullOptimistLock( ) { return optimistLockNull; }

	/**
	 * Text column COD_COMP_PAGO, bound as VARCHAR. For text fields the NULL flag is derived from
	 * the reference itself rather than set separately.
	 */
	private String codCompPago;
	private boolean codCompPagoNull = true;
	private boolean codCompPagoModified = false;
	/**
	 * Never returns null: a null reference and the four-letter text "null" both come back as an
	 * empty string. Use isNullCodCompPago() to detect SQL NULL.
	 */
	public String getCodCompPago( )
			{if(codCompPago==null) return ""; if(codCompPago.equals("null")) return ""; return codCompPago; }
	/**
	 * Passing null has the same effect as setNullCodCompPago(). The literal text "null" is stored
	 * as given and counts as non-null.
	 */
	public void setCodCompPago( String _codCompPago )
	{ codCompPago = _codCompPago; codCompPagoModified=true; codCompPagoNull=(codCompPago==null); }
	public void setNullCodCompPago( )
	{ codCompPago = null; codCompPagoModified=true; codCompPagoNull=true; }
	public boolean isNullCodCompPago( ) { return codCompPagoNull; }

	/**
	 * Long column N_COMPR_VERSION, bound as NUMERIC. The getter returns 0 when the column is NULL,
	 * so check isNullNComprVersion() before trusting a 0.
	 */
	private long nComprVersion;
	private boolean nComprVersionNull = true;
	private boolean nComprVersionModified = false;
	public long getNComprVersion( ) { return nComprVersion; }
	public void setNComprVersion( long _nComprVersion )
	{ nComprVersion = _nComprVersion; nComprVersionModified=true; nComprVersionNull=false; }
	public void setNullNComprVersion( )
	{ nComprVersion = 0; nComprVersionModified=true; nComprVersionNull=true; }
	public static double sumNComprVersion(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "N_COMPR_VERSION"); }
	public boolean isNullNComprVersion( ) { return nComprVersionNull; }

	/**
	 * Long column COD_VERSION. setNullCodVersion() stores 0 and flags NULL, so getCodVersion()
	 * alone cannot tell a stored 0 from NULL.
	 */
	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;
	public long getCodVersion( ) { return codVersion; }
	public void setCodVersion( long _codVersion )
	{ codVersion = _codVersion; codVersionModified=true; codVersionNull=false; }
	public void setNullCodVersion( )
	{ codVersion = 0; codVersionModified=true; codVersionNull=true; }
	public static double sumCodVersion(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "COD_VERSION"); }
	public boolean isNullCodVersion( ) { return codVersionNull; }

	/**
	 * Text column COD_ESTADO, bound with setString in insert and update, or as a VARCHAR NULL when
	 * flagged.
	 */
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	/**
	 * Same mapping as the other text getters: a null reference or the text "null" is returned as
	 * "".
	 */
	public String getCodEstado( )
			{if(codEstado==null) return ""; if(codEstado.equals("null")) return ""; return codEstado; }
	public void setCodEstado( String _codEstado )
	{ codEstado = _codEstado; codEstadoModified=true; codEstadoNull=(codEstado==null); }
	public void setNullCodEstado( )
	{ codEstado = null; codEstadoModified=true; codEstadoNull=true; }
	public boolean isNullCodEstado( ) { return codEstadoNull; }

	/**
	 * Text column COD_TIPO_COMPR. The setter takes the reference as given, so its NULL flag simply
	 * tracks whether the argument was null.
	 */
	private String codTipoCompr;
	private boolean codTipoComprNull = true;
	private boolean codTipoComprModified = false;
	public String getCodTipoCompr( )
			{if(codTipoCompr==null) return ""; if(codTipoCompr.equals("null")) return ""; return codTipoCompr; }
	public void setCodTipoCompr( String _codTipoCompr )
	{ codTipoCompr = _codTipoCompr; codTipoComprModified=true; codTipoComprNull=(codTipoCompr==null); }
	public void setNullCodTipoCompr( )
	{ codTipoCompr = null; codTipoComprModified=true; codTipoComprNull=true; }
	public boolean isNullCodTipoCompr( ) { return codTipoComprNull; }

	/**
	 * Long column N_MONEDA_COMPR, written as NUMERIC. SUM over it through sumNMonedaCompr adds the
	 * stored numbers as doubles.
	 */
	private long nMonedaCompr;
	private boolean nMonedaComprNull = true;
	private boolean nMonedaComprModified = false;
	public long getNMonedaCompr( ) { return nMonedaCompr; }
	public void setNMonedaCompr( long _nMonedaCompr )
	{ nMonedaCompr = _nMonedaCompr; nMonedaComprModified=true; nMonedaComprNull=false; }
	public void setNullNMonedaCompr( )
	{ nMonedaCompr = 0; nMonedaComprModified=true; nMonedaComprNull=true; }
	public static double sumNMonedaCompr(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "N_MONEDA_COMPR"); }
	public boolean isNullNMonedaCompr( ) { return nMonedaComprNull; }

	/**
	 * Long column N_UNIDAD_SUMIN. Like every long field, setNull writes 0 into the field and
	 * relies on the flag for NULL.
	 */
	private long nUnidadSumin;
	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;
	public long getNUnidadSumin( ) { return nUnidadSumin; }
	public void setNUnidadSumin( long _nUnidadSumin )
	{ nUnidadSumin = _nUnidadSumin; nUnidadSuminModified=true; nUnidadSuminNull=false; }
	public void setNullNUnidadSumin( )
	{ nUnidadSumin = 0; nUnidadSuminModified=true; nUnidadSuminNull=true; }
	public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "N_UNIDAD_SUMIN"); }
	public boolean isNullNUnidadSumin( ) { return nUnidadSuminNull; }

	/**
	 * Date column FEC_DESDE. Binding sends a Timestamp built from getTime(), so whatever time part
	 * survives the setter reaches the database.
	 */
	private Date fecDesde;
	private boolean fecDesdeNull = true;
	private boolean fecDesdeModified = false;
	public Date getFecDesde( ) { return fecDesde; }
	/**
	 * Runs the value through SQLLanguageHelper.simpleDateWithoutTime. The NULL flag is taken from
	 * that call's result, not from the argument.
	 */
	public void setFecDesde( Date _fecDesde )
	{ fecDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecDesde); fecDesdeModified=true; fecDesdeNull=(fecDesde==null); }
	/**
	 * Keeps the argument unchanged, so any time of day it carries is bound as well.
	 */
	public void setFecDesdeExtended( Date _fecDesde )
	{ fecDesde = _fecDesde; fecDesdeModified=true; fecDesdeNull=(fecDesde==null); }
	public void setNullFecDesde( )
	{ fecDesde = null; fecDesdeModified=true; fecDesdeNull=true; }
	public boolean isNullFecDesde( ) { return fecDesdeNull; }

	/**
	 * Date column FEC_HASTA. Nothing in this class checks it against FEC_DESDE; any ordering
	 * between the two is left to callers.
	 */
	private Date fecHasta;
	private boolean fecHastaNull = true;
	private boolean fecHastaModified = false;
	public Date getFecHasta( ) { return fecHasta; }
	/**
	 * Same helper-based path as setFecDesde. A null argument yields a null field only if the
	 * helper returns null for it, and the flag follows the field.
	 */
	public void setFecHasta( Date _fecHasta )
	{ fecHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecHasta); fecHastaModified=true; fecHastaNull=(fecHasta==null); }
	public void setFecHastaExtended( Date _fecHasta )
	{ fecHasta = _fecHasta; fecHastaModified=true; fecHastaNull=(fecHasta==null); }
	public void setNullFecHasta( )
	{ fecHasta = null; fecHastaModified=true; fecHastaNull=true; }
	public boolean isNullFecHasta( ) { return fecHastaNull; }

	/**
	 * Date column FEC_ALTA, handled exactly like the other helper-normalised dates.
	 */
	private Date fecAlta;
	private boolean fecAltaNull = true;
	private boolean fecAltaModified = false;
	public Date getFecAlta( ) { return fecAlta; }
	public void setFecAlta( Date _fecAlta )
	{ fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta); fecAltaModified=true; fecAltaNull=(fecAlta==null); }
	public void setFecAltaExtended( Date _fecAlta )
	{ fecAlta = _fecAlta; fecAltaModified=true; fecAltaNull=(fecAlta==null); }
	public void setNullFecAlta( )
	{ fecAlta = null; fecAltaModified=true; fecAltaNull=true; }
	public boolean isNullFecAlta( ) { return fecAltaNull; }

	/**
	 * Long column N_CONCEPTOS_MARCO, bound as NUMERIC.
	 */
	private long nConceptosMarco;
	private boolean nConceptosMarcoNull = true;
	private boolean nConceptosMarcoModified = false;
	public long getNConceptosMarco( ) { return nConceptosMarco; }
	public void setNConceptosMarco( long _nConceptosMarco )
	{ nConceptosMarco = _nConceptosMarco; nConceptosMarcoModified=true; nConceptosMarcoNull=false; }
	public void setNullNConceptosMarco( )
	{ nConceptosMarco = 0; nConceptosMarcoModified=true; nConceptosMarcoNull=true; }
	public static double sumNConceptosMarco(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "N_CONCEPTOS_MARCO"); }
	public boolean isNullNConceptosMarco( ) { return nConceptosMarcoNull; }

	/**
	 * Double column CANTIDAD, bound with setDouble, with NULL typed as DOUBLE. setNull stores 0.0.
	 */
	private double cantidad;
	private boolean cantidadNull = true;
	private boolean cantidadModified = false;
	public double getCantidad( ) { return cantidad; }
	public void setCantidad( double _cantidad )
	{ cantidad = _cantidad; cantidadModified=true; cantidadNull=false; }
	public void setNullCantidad( )
	{ cantidad = 0.0; cantidadModified=true; cantidadNull=true; }
	/**
	 * SQL SUM skips NULL CANTIDAD values. For rows holding 2.5, NULL and 1.5, the result is 4.0.
	 */
	public static double sumCantidad(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "CANTIDAD"); }
	public boolean isNullCantidad( ) { return cantidadNull; }

	/**
	 * COD_UNIDAD is held as a long and bound as NUMERIC, not as text like COD_ESTADO.
	 */
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	public long getCodUnidad( ) { return codUnidad; }
	public void setCodUnidad( long _codUnidad )
	{ codUnidad = _codUnidad; codUnidadModified=true; codUnidadNull=false; }
	public void setNullCodUnidad( )
	{ codUnidad = 0; codUnidadModified=true; codUnidadNull=true; }
	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "COD_UNIDAD"); }
	public boolean isNullCodUnidad( ) { return codUnidadNull; }

	/**
	 * Double column PORC_IVA. This class applies no range check, so any double is written as
	 * given.
	 */
	private double porcIva;
	private boolean porcIvaNull = true;
	private boolean porcIvaModified = false;
	public double getPorcIva( ) { return porcIva; }
	public void setPorcIva( double _porcIva )
	{ porcIva = _porcIva; porcIvaModified=true; porcIvaNull=false; }
	public void setNullPorcIva( )
	{ porcIva = 0.0; porcIvaModified=true; porcIvaNull=true; }
	public static double sumPorcIva(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "PORC_IVA"); }
	public boolean isNullPorcIva( ) { return porcIvaNull; }

	/**
	 * Double column IMP_COMPR. Values pass through Java double arithmetic, so no decimal rounding
	 * is applied before binding.
	 */
	private double impCompr;
	private boolean impComprNull = true;
	private boolean impComprModified = false;
	public double getImpCompr( ) { return impCompr; }
	public void setImpCompr( double _impCompr )
	{ impCompr = _impCompr; impComprModified=true; impComprNull=false; }
	public void setNullImpCompr( )
	{ impCompr = 0.0; impComprModified=true; impComprNull=true; }
	public static double sumImpCompr(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "IMP_COMPR"); }
	public boolean isNullImpCompr( ) { return impComprNull; }

	/**
	 * Double column IMP_COMPR_SIST, mapped the same way as IMP_COMPR.
	 */
	private double impComprSist;
	private boolean impComprSistNull = true;
	private boolean impComprSistModified = false;
	public double getImpComprSist( ) { return impComprSist; }
	public void setImpComprSist( double _impComprSist )
	{ impComprSist = _impComprSist; impComprSistModified=true; impComprSistNull=false; }
	public void setNullImpComprSist( )
	{ impComprSist = 0.0; impComprSistModified=true; impComprSistNull=true; }
	public static double sumImpComprSist(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "IMP_COMPR_SIST"); }
	public boolean isNullImpComprSist( ) { return impComprSistNull; }

	/**
	 * Double column IMP_COMPR2.
	 */
	private double impCompr2;
	private boolean impCompr2Null = true;
	private boolean impCompr2Modified = false;
	public double getImpCompr2( ) { return impCompr2; }
	public void setImpCompr2( double _impCompr2 )
	{ impCompr2 = _impCompr2; impCompr2Modified=true; impCompr2Null=false; }
	public void setNullImpCompr2( )
	{ impCompr2 = 0.0; impCompr2Modified=true; impCompr2Null=true; }
	public static double sumImpCompr2(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "IMP_COMPR2"); }
	public boolean isNullImpCompr2( ) { return impCompr2Null; }

	/**
	 * COD_TIPO_CAMBIO is held as a double and bound with setDouble, unlike COD_VERSION and
	 * COD_UNIDAD, which are longs.
	 */
	private double codTipoCambio;
	private boolean codTipoCambioNull = true;
	private boolean codTipoCambioModified = false;
	public double getCodTipoCambio( ) { return codTipoCambio; }
	public void setCodTipoCambio( double _codTipoCambio )
	{ codTipoCambio = _codTipoCambio; codTipoCambioModified=true; codTipoCambioNull=false; }
	public void setNullCodTipoCambio( )
	{ codTipoCambio = 0.0; codTipoCambioModified=true; codTipoCambioNull=true; }
	public static double sumCodTipoCambio(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "COD_TIPO_CAMBIO"); }
	public boolean isNullCodTipoCambio( ) { return codTipoCambioNull; }

	/**
	 * Double column PRECIO_MEDIO. This class stores whatever value it is given and computes
	 * nothing for it.
	 */
	private double precioMedio;
	private boolean precioMedioNull = true;
	private boolean precioMedioModified = false;
	public double getPrecioMedio( ) { return precioMedio; }
	public void setPrecioMedio( double _precioMedio )
	{ precioMedio = _precioMedio; precioMedioModified=true; precioMedioNull=false; }
	public void setNullPrecioMedio( )
	{ precioMedio = 0.0; precioMedioModified=true; precioMedioNull=true; }
	public static double sumPrecioMedio(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "PRECIO_MEDIO"); }
	public boolean isNullPrecioMedio( ) { return precioMedioNull; }

	/**
	 * Date column FEC_REGUL. The plain setter goes through the time-stripping helper, while the
	 * Extended setter keeps the value as is.
	 */
	private Date fecRegul;
	private boolean fecRegulNull = true;
	private boolean fecRegulModified = false;
	public Date getFecRegul( ) { return fecRegul; }
	public void setFecRegul( Date _fecRegul )
	{ fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul); fecRegulModified=true; fecRegulNull=(fecRegul==null); }
	public void setFecRegulExtended( Date _fecRegul )
	{ fecRegul = _fecRegul; fecRegulModified=true; fecRegulNull=(fecRegul==null); }
	public void setNullFecRegul( )
	{ fecRegul = null; fecRegulModified=true; fecRegulNull=true; }
	public boolean isNullFecRegul( ) { return fecRegulNull; }

	/**
	 * Text column COD_TERM_EN.
	 */
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;
	public String getCodTermEn( )
			{if(codTermEn==null) return ""; if(codTermEn.equals("null")) return ""; return codTermEn; }
	public void setCodTermEn( String _codTermEn )
	{ codTermEn = _codTermEn; codTermEnModified=true; codTermEnNull=(codTermEn==null); }
	public void setNullCodTermEn( )
	{ codTermEn = null; codTermEnModified=true; codTermEnNull=true; }
	public boolean isNullCodTermEn( ) { return codTermEnNull; }

	/**
	 * Double column CANTIDAD_SOL.
	 */
	private double cantidadSol;
	private boolean cantidadSolNull = true;
	private boolean cantidadSolModified = false;
	public double getCantidadSol( ) { return cantidadSol; }
	public void setCantidadSol( double _cantidadSol )
	{ cantidadSol = _cantidadSol; cantidadSolModified=true; cantidadSolNull=false; }
	public void setNullCantidadSol( )
	{ cantidadSol = 0.0; cantidadSolModified=true; cantidadSolNull=true; }
	public static double sumCantidadSol(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "CANTIDAD_SOL"); }
	public boolean isNullCantidadSol( ) { return cantidadSolNull; }

	/**
	 * Double column PRECIO_DESB.
	 */
	private double precioDesb;
	private boolean precioDesbNull = true;
	private boolean precioDesbModified = false;
	public double getPrecioDesb( ) { return precioDesb; }
	public void setPrecioDesb( double _precioDesb )
	{ precioDesb = _precioDesb; precioDesbModified=true; precioDesbNull=false; }
	public void setNullPrecioDesb( )
	{ precioDesb = 0.0; precioDesbModified=true; precioDesbNull=true; }
	public static double sumPrecioDesb(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "PRECIO_DESB"); }
	public boolean isNullPrecioDesb( ) { return precioDesbNull; }

	/**
	 * Double column PRECIO_PEN.
	 */
	private double precioPen;
	private boolean precioPenNull = true;
	private boolean precioPenModified = false;
	public double getPrecioPen( ) { return precioPen; }
	public void setPrecioPen( double _precioPen )
	{ precioPen = _precioPen; precioPenModified=true; precioPenNull=false; }
	public void setNullPrecioPen( )
	{ precioPen = 0.0; precioPenModified=true; precioPenNull=true; }
	public static double sumPrecioPen(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "PRECIO_PEN"); }
	public boolean isNullPrecioPen( ) { return precioPenNull; }

	/**
	 * Text column SUS_DESB. Like all text fields, it has no sum method.
	 */
	private String susDesb;
	private boolean susDesbNull = true;
	private boolean susDesbModified = false;
	public String getSusDesb( )
			{if(susDesb==null) return ""; if(susDesb.equals("null")) return ""; return susDesb; }
	public void setSusDesb( String _susDesb )
	{ susDesb = _susDesb; susDesbModified=true; susDesbNull=(susDesb==null); }
	public void setNullSusDesb( )
	{ susDesb = null; susDesbModified=true; susDesbNull=true; }
	public boolean isNullSusDesb( ) { return susDesbNull; }

	/**
	 * Text column SUS_PEN.
	 */
	private String susPen;
	private boolean susPenNull = true;
	private boolean susPenModified = false;
	public String getSusPen( )
			{if(susPen==null) return ""; if(susPen.equals("null")) return ""; return susPen; }
	public void setSusPen( String _susPen )
	{ susPen = _susPen; susPenModified=true; susPenNull=(susPen==null); }
	public void setNullSusPen( )
	{ susPen = null; susPenModified=true; susPenNull=true; }
	public boolean isNullSusPen( ) { return susPenNull; }

	/**
	 * Text column SUS.
	 */
	private String sus;
	private boolean susNull = true;
	private boolean susModified = false;
	public String getSus( )
			{if(sus==null) return ""; if(sus.equals("null")) return ""; return sus; }
	public void setSus( String _sus )
	{ sus = _sus; susModified=true; susNull=(sus==null); }
	public void setNullSus( )
	{ sus = null; susModified=true; susNull=true; }
	public boolean isNullSus( ) { return susNull; }

	/**
	 * Double column CANTIDAD_DESB.
	 */
	private double cantidadDesb;
	private boolean cantidadDesbNull = true;
	private boolean cantidadDesbModified = false;
	public double getCantidadDesb( ) { return cantidadDesb; }
	public void setCantidadDesb( double _cantidadDesb )
	{ cantidadDesb = _cantidadDesb; cantidadDesbModified=true; cantidadDesbNull=false; }
	public void setNullCantidadDesb( )
	{ cantidadDesb = 0.0; cantidadDesbModified=true; cantidadDesbNull=true; }
	public static double sumCantidadDesb(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "CANTIDAD_DESB"); }
	public boolean isNullCantidadDesb( ) { return cantidadDesbNull; }

	/**
	 * Double column CANTIDAD_PEN.
	 */
	private double cantidadPen;
	private boolean cantidadPenNull = true;
	private boolean cantidadPenModified = false;
	public double getCantidadPen( ) { return cantidadPen; }
	public void setCantidadPen( double _cantidadPen )
	{ cantidadPen = _cantidadPen; cantidadPenModified=true; cantidadPenNull=false; }
	public void setNullCantidadPen( )
	{ cantidadPen = 0.0; cantidadPenModified=true; cantidadPenNull=true; }
	public static double sumCantidadPen(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "CANTIDAD_PEN"); }
	public boolean isNullCantidadPen( ) { return cantidadPenNull; }

	/**
	 * Text column COD_PERIODO, bound as VARCHAR.
	 */
	private String codPeriodo;
	private boolean codPeriodoNull = true;
	private boolean codPeriodoModified = false;
	public String getCodPeriodo( )
			{if(codPeriodo==null) return ""; if(codPeriodo.equals("null")) return ""; return codPeriodo; }
	public void setCodPeriodo( String _codPeriodo )
	{ codPeriodo = _codPeriodo; codPeriodoModified=true; codPeriodoNull=(codPeriodo==null); }
	public void setNullCodPeriodo( )
	{ codPeriodo = null; codPeriodoModified=true; codPeriodoNull=true; }
	public boolean isNullCodPeriodo( ) { return codPeriodoNull; }

	/**
	 * Date column FEC_ORIGEN. It is read back with getDate and copied into a new Date by
	 * loadResultSet().
	 */
	private Date fecOrigen;
	private boolean fecOrigenNull = true;
	private boolean fecOrigenModified = false;
	public Date getFecOrigen( ) { return fecOrigen; }
	public void setFecOrigen( Date _fecOrigen )
	{ fecOrigen = SQLLanguageHelper.simpleDateWithoutTime(_fecOrigen); fecOrigenModified=true; fecOrigenNull=(fecOrigen==null); }
	public void setFecOrigenExtended( Date _fecOrigen )
	{ fecOrigen = _fecOrigen; fecOrigenModified=true; fecOrigenNull=(fecOrigen==null); }
	public void setNullFecOrigen( )
	{ fecOrigen = null; fecOrigenModified=true; fecOrigenNull=true; }
	public boolean isNullFecOrigen( ) { return fecOrigenNull; }

	/**
	 * Long column N_GRUPO_DESVIOS.
	 */
	private long nGrupoDesvios;
	private boolean nGrupoDesviosNull = true;
	private boolean nGrupoDesviosModified = false;
	public long getNGrupoDesvios( ) { return nGrupoDesvios; }
	public void setNGrupoDesvios( long _nGrupoDesvios )
	{ nGrupoDesvios = _nGrupoDesvios; nGrupoDesviosModified=true; nGrupoDesviosNull=false; }
	public void setNullNGrupoDesvios( )
	{ nGrupoDesvios = 0; nGrupoDesviosModified=true; nGrupoDesviosNull=true; }
	public static double sumNGrupoDesvios(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "N_GRUPO_DESVIOS"); }
	public boolean isNullNGrupoDesvios( ) { return nGrupoDesviosNull; }

	/**
	 * Long column N_COMPRPAGO_REGUL. It is an independent field; nothing here ties it to this
	 * object's own key.
	 */
	private long nComprpagoRegul;
	private boolean nComprpagoRegulNull = true;
	private boolean nComprpagoRegulModified = false;
	public long getNComprpagoRegul( ) { return nComprpagoRegul; }
	public void setNComprpagoRegul( long _nComprpagoRegul )
	{ nComprpagoRegul = _nComprpagoRegul; nComprpagoRegulModified=true; nComprpagoRegulNull=false; }
	public void setNullNComprpagoRegul( )
	{ nComprpagoRegul = 0; nComprpagoRegulModified=true; nComprpagoRegulNull=true; }
	public static double sumNComprpagoRegul(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "N_COMPRPAGO_REGUL"); }
	public boolean isNullNComprpagoRegul( ) { return nComprpagoRegulNull; }

	/**
	 * Long column N_RATIOS_CONSUMO.
	 */
	private long nRatiosConsumo;
	private boolean nRatiosConsumoNull = true;
	private boolean nRatiosConsumoModified = false;
	public long getNRatiosConsumo( ) { return nRatiosConsumo; }
	public void setNRatiosConsumo( long _nRatiosConsumo )
	{ nRatiosConsumo = _nRatiosConsumo; nRatiosConsumoModified=true; nRatiosConsumoNull=false; }
	public void setNullNRatiosConsumo( )
	{ nRatiosConsumo = 0; nRatiosConsumoModified=true; nRatiosConsumoNull=true; }
	public static double sumNRatiosConsumo(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "N_RATIOS_CONSUMO"); }
	public boolean isNullNRatiosConsumo( ) { return nRatiosConsumoNull; }

	/**
	 * Double column PRECIO_REFER.
	 */
	private double precioRefer;
	private boolean precioReferNull = true;
	private boolean precioReferModified = false;
	public double getPrecioRefer( ) { return precioRefer; }
	public void setPrecioRefer( double _precioRefer )
	{ precioRefer = _precioRefer; precioReferModified=true; precioReferNull=false; }
	public void setNullPrecioRefer( )
	{ precioRefer = 0.0; precioReferModified=true; precioReferNull=true; }
	public static double sumPrecioRefer(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "PRECIO_REFER"); }
	public boolean isNullPrecioRefer( ) { return precioReferNull; }

	/**
	 * Long column N_ENTREGAS.
	 */
	private long nEntregas;
	private boolean nEntregasNull = true;
	private boolean nEntregasModified = false;
	public long getNEntregas( ) { return nEntregas; }
	public void setNEntregas( long _nEntregas )
	{ nEntregas = _nEntregas; nEntregasModified=true; nEntregasNull=false; }
	public void setNullNEntregas( )
	{ nEntregas = 0; nEntregasModified=true; nEntregasNull=true; }
	public static double sumNEntregas(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "N_ENTREGAS"); }
	public boolean isNullNEntregas( ) { return nEntregasNull; }

	/**
	 * Boolean column FLAG_ENVIO_SIST_ECON. It is written as integer 1 or 0, with NULL typed as
	 * NUMERIC, and read back with getBoolean().
	 */
	private boolean flagEnvioSistEcon;
	private boolean flagEnvioSistEconNull = true;
	private boolean flagEnvioSistEconModified = false;
	public boolean getFlagEnvioSistEcon( ) { return flagEnvioSistEcon; }
	public void setFlagEnvioSistEcon( boolean _flagEnvioSistEcon )
	{ flagEnvioSistEcon = _flagEnvioSistEcon; flagEnvioSistEconModified=true; flagEnvioSistEconNull=false; }
	/**
	 * Stores false as the placeholder; the flag, not the value, decides that NULL is written.
	 */
	public void setNullFlagEnvioSistEcon( )
	{ flagEnvioSistEcon = false; flagEnvioSistEconModified=true; flagEnvioSistEconNull=true; }
	/**
	 * This class writes the flag as 1 or 0, so over rows written here the sum equals the number of
	 * true rows. For example, three rows written true, false and true give 2.0.
	 */
	public static double sumFlagEnvioSistEcon(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "FLAG_ENVIO_SIST_ECON"); }
	public boolean isNullFlagEnvioSistEcon( ) { return flagEnvioSistEconNull; }

	/**
	 * Date column FECHA_ENVIO. Its plain setter normalises through the helper like the other
	 * non-timestamp dates.
	 */
	private Date fechaEnvio;
	private boolean fechaEnvioNull = true;
	private boolean fechaEnvioModified = false;
	public Date getFechaEnvio( ) { return fechaEnvio; }
	public void setFechaEnvio( Date _fechaEnvio )
	{ fechaEnvio = SQLLanguageHelper.simpleDateWithoutTime(_fechaEnvio); fechaEnvioModified=true; fechaEnvioNull=(fechaEnvio==null); }
	public void setFechaEnvioExtended( Date _fechaEnvio )
	{ fechaEnvio = _fechaEnvio; fechaEnvioModified=true; fechaEnvioNull=(fechaEnvio==null); }
	public void setNullFechaEnvio( )
	{ fechaEnvio = null; fechaEnvioModified=true; fechaEnvioNull=true; }
	public boolean isNullFechaEnvio( ) { return fechaEnvioNull; }

	/**
	 * Double column IMPORTE_PRIMA.
	 */
	private double importePrima;
	private boolean importePrimaNull = true;
	private boolean importePrimaModified = false;
	public double getImportePrima( ) { return importePrima; }
	public void setImportePrima( double _importePrima )
	{ importePrima = _importePrima; importePrimaModified=true; importePrimaNull=false; }
	public void setNullImportePrima( )
	{ importePrima = 0.0; importePrimaModified=true; importePrimaNull=true; }
	public static double sumImportePrima(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "IMPORTE_PRIMA"); }
	public boolean isNullImportePrima( ) { return importePrimaNull; }

	/**
	 * Double column PENALIZACION_PUNTUAL.
	 */
	private double penalizacionPuntual;
	private boolean penalizacionPuntualNull = true;
	private boolean penalizacionPuntualModified = false;
	public double getPenalizacionPuntual( ) { return penalizacionPuntual; }
	public void setPenalizacionPuntual( double _penalizacionPuntual )
	{ penalizacionPuntual = _penalizacionPuntual; penalizacionPuntualModified=true; penalizacionPuntualNull=false; }
	public void setNullPenalizacionPuntual( )
	{ penalizacionPuntual = 0.0; penalizacionPuntualModified=true; penalizacionPuntualNull=true; }
	public static double sumPenalizacionPuntual(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "PENALIZACION_PUNTUAL"); }
	public boolean isNullPenalizacionPuntual( ) { return penalizacionPuntualNull; }

	/**
	 * Double column PENALIZACION_LOTE.
	 */
	private double penalizacionLote;
	private boolean penalizacionLoteNull = true;
	private boolean penalizacionLoteModified = false;
	public double getPenalizacionLote( ) { return penalizacionLote; }
	public void setPenalizacionLote( double _penalizacionLote )
	{ penalizacionLote = _penalizacionLote; penalizacionLoteModified=true; penalizacionLoteNull=false; }
	public void setNullPenalizacionLote( )
	{ penalizacionLote = 0.0; penalizacionLoteModified=true; penalizacionLoteNull=true; }
	public static double sumPenalizacionLote(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "PENALIZACION_LOTE"); }
	public boolean isNullPenalizacionLote( ) { return penalizacionLoteNull; }

	/**
	 * Double column PENALIZACION_PERIODICA.
	 */
	private double penalizacionPeriodica;
	private boolean penalizacionPeriodicaNull = true;
	private boolean penalizacionPeriodicaModified = false;
	public double getPenalizacionPeriodica( ) { return penalizacionPeriodica; }
	public void setPenalizacionPeriodica( double _penalizacionPeriodica )
	{ penalizacionPeriodica = _penalizacionPeriodica; penalizacionPeriodicaModified=true; penalizacionPeriodicaNull=false; }
	public void setNullPenalizacionPeriodica( )
	{ penalizacionPeriodica = 0.0; penalizacionPeriodicaModified=true; penalizacionPeriodicaNull=true; }
	public static double sumPenalizacionPeriodica(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "PENALIZACION_PERIODICA"); }
	public boolean isNullPenalizacionPeriodica( ) { return penalizacionPeriodicaNull; }

	/**
	 * Double column PRECIO_CONTRATO.
	 */
	private double precioContrato;
	private boolean precioContratoNull = true;
	private boolean precioContratoModified = false;
	public double getPrecioContrato( ) { return precioContrato; }
	public void setPrecioContrato( double _precioContrato )
	{ precioContrato = _precioContrato; precioContratoModified=true; precioContratoNull=false; }
	public void setNullPrecioContrato( )
	{ precioContrato = 0.0; precioContratoModified=true; precioContratoNull=true; }
	public static double sumPrecioContrato(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "PRECIO_CONTRATO"); }
	public boolean isNullPrecioContrato( ) { return precioContratoNull; }

	/**
	 * Boolean column CONSUMO_FRANQUICIA_MENSUAL, stored as 1 or 0 like the other boolean fields.
	 */
	private boolean consumoFranquiciaMensual;
	private boolean consumoFranquiciaMensualNull = true;
	private boolean consumoFranquiciaMensualModified = false;
	public boolean getConsumoFranquiciaMensual( ) { return consumoFranquiciaMensual; }
	public void setConsumoFranquiciaMensual( boolean _consumoFranquiciaMensual )
	{ consumoFranquiciaMensual = _consumoFranquiciaMensual; consumoFranquiciaMensualModified=true; consumoFranquiciaMensualNull=false; }
	public void setNullConsumoFranquiciaMensual( )
	{ consumoFranquiciaMensual = false; consumoFranquiciaMensualModified=true; consumoFranquiciaMensualNull=true; }
	/**
	 * Counts the rows holding 1 when all writers use the 1/0 form that this class writes.
	 */
	public static double sumConsumoFranquiciaMensual(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "CONSUMO_FRANQUICIA_MENSUAL"); }
	public boolean isNullConsumoFranquiciaMensual( ) { return consumoFranquiciaMensualNull; }

	/**
	 * Long column COD_REGUL.
	 */
	private long codRegul;
	private boolean codRegulNull = true;
	private boolean codRegulModified = false;
	public long getCodRegul( ) { return codRegul; }
	public void setCodRegul( long _codRegul )
	{ codRegul = _codRegul; codRegulModified=true; codRegulNull=false; }
	public void setNullCodRegul( )
	{ codRegul = 0; codRegulModified=true; codRegulNull=true; }
	public static double sumCodRegul(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "COD_REGUL"); }
	public boolean isNullCodRegul( ) { return codRegulNull; }

	/**
	 * Boolean column CALIDAD_ESTIMADA. It is bound with setInt as 1 or 0, and NULL when flagged.
	 */
	private boolean calidadEstimada;
	private boolean calidadEstimadaNull = true;
	private boolean calidadEstimadaModified = false;
	public boolean getCalidadEstimada( ) { return calidadEstimada; }
	public void setCalidadEstimada( boolean _calidadEstimada )
	{ calidadEstimada = _calidadEstimada; calidadEstimadaModified=true; calidadEstimadaNull=false; }
	public void setNullCalidadEstimada( )
	{ calidadEstimada = false; calidadEstimadaModified=true; calidadEstimadaNull=true; }
	public static double sumCalidadEstimada(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "CALIDAD_ESTIMADA"); }
	public boolean isNullCalidadEstimada( ) { return calidadEstimadaNull; }

	/**
	 * Double column IMPORTE_FRANQUICIA, the last data column before OPTIMIST_LOCK in every column
	 * list here.
	 */
	private double importeFranquicia;
	private boolean importeFranquiciaNull = true;
	private boolean importeFranquiciaModified = false;
	public double getImporteFranquicia( ) { return importeFranquicia; }
	public void setImporteFranquicia( double _importeFranquicia )
	{ importeFranquicia = _importeFranquicia; importeFranquiciaModified=true; importeFranquiciaNull=false; }
	public void setNullImporteFranquicia( )
	{ importeFranquicia = 0.0; importeFranquiciaModified=true; importeFranquiciaNull=true; }
	public static double sumImporteFranquicia(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria( _connection, _where, "IMPORTE_FRANQUICIA"); }
	public boolean isNullImporteFranquicia( ) { return importeFranquiciaNull; }

	///// FUNCIONES /////

	// Para copiar solo los campos de la tabla
	public CencmbComprPago copy( )
	{
		// Built through the public setters, so every field of the new object, NULL or not, is
		// flagged modified. A later insert() on the copy therefore writes every column, key and
		// lock values included.
		CencmbComprPago newObj = new CencmbComprPago();
		if ( nComprPagoNull ) newObj.setNullNComprPago(); else newObj.setNComprPago( getNComprPago() );
		if ( nUsuarioNull ) newObj.setNullNUsuario(); else newObj.setNUsuario( getNUsuario() );
		// The copy receives the same Date reference, because setFecHorAct stores what it is given
		// without copying.
		if ( fecHorActNull ) newObj.setNullFecHorAct(); else newObj.setFecHorAct( getFecHorAct() );
		// The lock is copied too, so the copy starts expecting the same stored version as the
		// original.
		if ( optimistLockNull ) newObj.setNullOptimistLock(); else newObj.setOptimistLock( getOptimistLock() );
		if ( codCompPagoNull ) newObj.setNullCodCompPago(); else newObj.setCodCompPago( getCodCompPago() );
		if ( nComprVersionNull ) newObj.setNullNComprVersion(); else newObj.setNComprVersion( getNComprVersion() );
		if ( codVersionNull ) newObj.setNullCodVersion(); else newObj.setCodVersion( getCodVersion() );
		if ( codEstadoNull ) newObj.setNullCodEstado(); else newObj.setCodEstado( getCodEstado() );
		if ( codTipoComprNull ) newObj.setNullCodTipoCompr(); else newObj.setCodTipoCompr( getCodTipoCompr() );
		if ( nMonedaComprNull ) newObj.setNullNMonedaCompr(); else newObj.setNMonedaCompr( getNMonedaCompr() );
		if ( nUnidadSuminNull ) newObj.setNullNUnidadSumin(); else newObj.setNUnidadSumin( getNUnidadSumin() );
		// Dates go back through setFecDesde and its siblings, so the copy's value passes through
		// SQLLanguageHelper.simpleDateWithoutTime again. FEC_HOR_ACT uses its plain setter and
		// keeps its time.
		if ( fecDesdeNull ) newObj.setNullFecDesde(); else newObj.setFecDesde( getFecDesde() );
		if ( fecHastaNull ) newObj.setNullFecHasta(); else newObj.setFecHasta( getFecHasta() );
		if ( fecAltaNull ) newObj.setNullFecAlta(); else newObj.setFecAlta( getFecAlta() );
		if ( nConceptosMarcoNull ) newObj.setNullNConceptosMarco(); else newObj.setNConceptosMarco( getNConceptosMarco() );
		if ( cantidadNull ) newObj.setNullCantidad(); else newObj.setCantidad( getCantidad() );
		if ( codUnidadNull ) newObj.setNullCodUnidad(); else newObj.setCodUnidad( getCodUnidad() );
		if ( porcIvaNull ) newObj.setNullPorcIva(); else newObj.setPorcIva( getPorcIva() );
		if ( impComprNull ) newObj.setNullImpCompr(); else newObj.setImpCompr( getImpCompr() );
		if ( impComprSistNull ) newObj.setNullImpComprSist(); else newObj.setImpComprSist( getImpComprSist() );
		if ( impCompr2Null ) newObj.setNullImpCompr2(); else newObj.setImpCompr2( getImpCompr2() );
		if ( codTipoCambioNull ) newObj.setNullCodTipoCambio(); else newObj.setCodTipoCambio( getCodTipoCambio() );
		if ( precioMedioNull ) newObj.setNullPrecioMedio(); else newObj.setPrecioMedio( getPrecioMedio() );
		if ( fecRegulNull ) newObj.setNullFecRegul(); else newObj.setFecRegul( getFecRegul() );
		if ( codTermEnNull ) newObj.setNullCodTermEn(); else newObj.setCodTermEn( getCodTermEn() );
		if ( cantidadSolNull ) newObj.setNullCantidadSol(); else newObj.setCantidadSol( getCantidadSol() );
		if ( precioDesbNull ) newObj.setNullPrecioDesb(); else newObj.setPrecioDesb( getPrecioDesb() );
		if ( precioPenNull ) newObj.setNullPrecioPen(); else newObj.setPrecioPen( getPrecioPen() );
		if ( susDesbNull ) newObj.setNullSusDesb(); else newObj.setSusDesb( getSusDesb() );
		if ( susPenNull ) newObj.setNullSusPen(); else newObj.setSusPen( getSusPen() );
		if ( susNull ) newObj.setNullSus(); else newObj.setSus( getSus() );
		if ( cantidadDesbNull ) newObj.setNullCantidadDesb(); else newObj.setCantidadDesb( getCantidadDesb() );
		if ( cantidadPenNull ) newObj.setNullCantidadPen(); else newObj.setCantidadPen( getCantidadPen() );
		if ( codPeriodoNull ) newObj.setNullCodPeriodo(); else newObj.setCodPeriodo( getCodPeriodo() );
		if ( fecOrigenNull ) newObj.setNullFecOrigen(); else newObj.setFecOrigen( getFecOrigen() );
		if ( nGrupoDesviosNull ) newObj.setNullNGrupoDesvios(); else newObj.setNGrupoDesvios( getNGrupoDesvios() );
		if ( nComprpagoRegulNull ) newObj.setNullNComprpagoRegul(); else newObj.setNComprpagoRegul( getNComprpagoRegul() );
		if ( nRatiosConsumoNull ) newObj.setNullNRatiosConsumo(); else newObj.setNRatiosConsumo( getNRatiosConsumo() );
		if ( precioReferNull ) newObj.setNullPrecioRefer(); else newObj.setPrecioRefer( getPrecioRefer() );
		if ( nEntregasNull ) newObj.setNullNEntregas(); else newObj.setNEntregas( getNEntregas() );
		if ( flagEnvioSistEconNull ) newObj.setNullFlagEnvioSistEcon(); else newObj.setFlagEnvioSistEcon( getFlagEnvioSistEcon() );
		if ( fechaEnvioNull ) newObj.setNullFechaEnvio(); else newObj.setFechaEnvio( getFechaEnvio() );
		if ( importePrimaNull ) newObj.setNullImportePrima(); else newObj.setImportePrima( getImportePrima() );
		if ( penalizacionPuntualNull ) newObj.setNullPenalizacionPuntual(); else newObj.setPenalizacionPuntual( getPenalizacionPuntual() );
		if ( penalizacionLoteNull ) newObj.setNullPenalizacionLote(); else newObj.setPenalizacionLote( getPenalizacionLote() );
		if ( penalizacionPeriodicaNull ) newObj.setNullPenalizacionPeriodica(); else newObj.setPenalizacionPeriodica( getPenalizacionPeriodica() );
		if ( precioContratoNull ) newObj.setNullPrecioContrato(); else newObj.setPrecioContrato( getPrecioContrato() );
		if ( consumoFranquiciaMensualNull ) newObj.setNullConsumoFranquiciaMensual(); else newObj.setConsumoFranquiciaMensual( getConsumoFranquiciaMensual() );
		if ( codRegulNull ) newObj.setNullCodRegul(); else newObj.setCodRegul( getCodRegul() );
		if ( calidadEstimadaNull ) newObj.setNullCalidadEstimada(); else newObj.setCalidadEstimada( getCalidadEstimada() );
		if ( importeFranquiciaNull ) newObj.setNullImporteFranquicia(); else newObj.setImporteFranquicia( getImporteFranquicia() );
		// The new object shares no flags with this one; later changes to either object do not
		// affect the other's modified state.
		return newObj;
	}

	// Resetea los flags de modificacion
	protected void resetModifiedFlags(){
		// Called after a successful insert, insertAll, update or load, so the object then has no
		// pending changes. This list and setModifiedFlags() must cover every field, or a column
		// would be left out of, or stuck in, later generated SQL.
		nComprPagoModified=false;
		nUsuarioModified=false;
		fecHorActModified=false;
		optimistLockModified=false;
		codCompPagoModified=false;
		nComprVersionModified=false;
		codVersionModified=false;
		codEstadoModified=false;
		codTipoComprModified=false;
		nMonedaComprModified=false;
		nUnidadSuminModified=false;
		fecDesdeModified=false;
		fecHastaModified=false;
		fecAltaModified=false;
		nConceptosMarcoModified=false;
		cantidadModified=false;
		codUnidadModified=false;
		porcIvaModified=false;
		impComprModified=false;
		impComprSistModified=false;
		impCompr2Modified=false;
		codTipoCambioModified=false;
		precioMedioModified=false;
		fecRegulModified=false;
		codTermEnModified=false;
		cantidadSolModified=false;
		precioDesbModified=false;
		precioPenModified=false;
		susDesbModified=false;
		susPenModified=false;
		susModified=false;
		cantidadDesbModified=false;
		cantidadPenModified=false;
		codPeriodoModified=false;
		fecOrigenModified=false;
		nGrupoDesviosModified=false;
		nComprpagoRegulModified=false;
		nRatiosConsumoModified=false;
		precioReferModified=false;
		nEntregasModified=false;
		flagEnvioSistEconModified=false;
		fechaEnvioModified=false;
		importePrimaModified=false;
		penalizacionPuntualModified=false;
		penalizacionLoteModified=false;
		penalizacionPeriodicaModified=false;
		precioContratoModified=false;
		consumoFranquiciaMensualModified=false;
		codRegulModified=false;
		calidadEstimadaModified=false;
		importeFranquiciaModified=false;
	}

	/**
	 * Marks every column modified, so the next insert() or update() sends all of them. delete()
	 * calls this after removing the row.
	 */
	protected void setModifiedFlags(){
		nComprPagoModified=true;
		nUsuarioModified=true;
		fecHorActModified=true;
		optimistLockModified=true;
		codCompPagoModified=true;
		nComprVersionModified=true;
		codVersionModified=true;
		codEstadoModified=true;
		codTipoComprModified=true;
		nMonedaComprModified=true;
		nUnidadSuminModified=true;
		fecDesdeModified=true;
		fecHastaModified=true;
		fecAltaModified=true;
		nConceptosMarcoModified=true;
		cantidadModified=true;
		codUnidadModified=true;
		porcIvaModified=true;
		impComprModified=true;
		impComprSistModified=true;
		impCompr2Modified=true;
		codTipoCambioModified=true;
		precioMedioModified=true;
		fecRegulModified=true;
		codTermEnModified=true;
		cantidadSolModified=true;
		precioDesbModified=true;
		precioPenModified=true;
		susDesbModified=true;
		susPenModified=true;
		susModified=true;
		cantidadDesbModified=true;
		cantidadPenModified=true;
		codPeriodoModified=true;
		fecOrigenModified=true;
		nGrupoDesviosModified=true;
		nComprpagoRegulModified=true;
		nRatiosConsumoModified=true;
		precioReferModified=true;
		nEntregasModified=true;
		flagEnvioSistEconModified=true;
		fechaEnvioModified=true;
		importePrimaModified=true;
		penalizacionPuntualModified=true;
		penalizacionLoteModified=true;
		penalizacionPeriodicaModified=true;
		precioContratoModified=true;
		consumoFranquiciaMensualModified=true;
		codRegulModified=true;
		calidadEstimadaModified=true;
		importeFranquiciaModified=true;
	}

	// Inserta un registro en la BBDD segun el estado del objeto
	public boolean insert(Connection _connection) throws SQLException
	{
		// Two buffers grow in step: one holds the quoted column names, the other a ? for each
		// column. The numbers are only starting capacities; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(792);
		StringBuffer strValues = new StringBuffer(153);
		// Separator written before each item: a space before the first and a comma after that, so
		// no stray leading comma appears. Example: with only N_COMPR_PAGO and N_USUARIO set, plus
		// the timestamp stamped below, the columns become '
		// "N_COMPR_PAGO","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values ' ?,?,?,?'.
		char cFirstTime = ' ';

		// Stamps the current time before the column list is built, because the list comes from the
		// modified flags and the stamp has to be among them. This happens even if the insert later
		// fails.
		if ( !fecHorActModified )
		{
	        setFecHorAct( new Date(System.currentTimeMillis()) );
		}

		// Column names are wrapped in double quotes, which in standard SQL makes them
		// case-sensitive identifiers; they are written in upper case to match. Columns whose flag
		// is clear are left out and get whatever the table supplies.
		if ( nComprPagoModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("N_COMPR_PAGO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		// The order of these blocks fixes the placeholder order. The binding blocks below repeat
		// it one for one.
		if ( nUsuarioModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("N_USUARIO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( fecHorActModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FEC_HOR_ACT"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( codCompPagoModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_COMP_PAGO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( nComprVersionModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("N_COMPR_VERSION"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( codVersionModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_VERSION"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( codEstadoModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_ESTADO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( codTipoComprModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_TIPO_COMPR"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( nMonedaComprModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("N_MONEDA_COMPR"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( nUnidadSuminModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("N_UNIDAD_SUMIN"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( fecDesdeModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FEC_DESDE"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( fecHastaModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FEC_HASTA"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( fecAltaModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FEC_ALTA"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( nConceptosMarcoModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("N_CONCEPTOS_MARCO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( cantidadModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("CANTIDAD"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( codUnidadModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_UNIDAD"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( porcIvaModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("PORC_IVA"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( impComprModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("IMP_COMPR"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( impComprSistModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("IMP_COMPR_SIST"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( impCompr2Modified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("IMP_COMPR2"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( codTipoCambioModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_TIPO_CAMBIO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( precioMedioModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("PRECIO_MEDIO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( fecRegulModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FEC_REGUL"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( codTermEnModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_TERM_EN"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( cantidadSolModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("CANTIDAD_SOL"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( precioDesbModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("PRECIO_DESB"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( precioPenModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("PRECIO_PEN"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( susDesbModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("SUS_DESB"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( susPenModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("SUS_PEN"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( susModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("SUS"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( cantidadDesbModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("CANTIDAD_DESB"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( cantidadPenModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("CANTIDAD_PEN"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( codPeriodoModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_PERIODO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( fecOrigenModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FEC_ORIGEN"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( nGrupoDesviosModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("N_GRUPO_DESVIOS"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( nComprpagoRegulModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("N_COMPRPAGO_REGUL"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( nRatiosConsumoModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("N_RATIOS_CONSUMO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( precioReferModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("PRECIO_REFER"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( nEntregasModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("N_ENTREGAS"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( flagEnvioSistEconModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FLAG_ENVIO_SIST_ECON"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( fechaEnvioModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FECHA_ENVIO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( importePrimaModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("IMPORTE_PRIMA"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( penalizacionPuntualModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("PENALIZACION_PUNTUAL"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( penalizacionLoteModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("PENALIZACION_LOTE"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( penalizacionPeriodicaModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("PENALIZACION_PERIODICA"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( precioContratoModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("PRECIO_CONTRATO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( consumoFranquiciaMensualModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("CONSUMO_FRANQUICIA_MENSUAL"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( codRegulModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_REGUL"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( calidadEstimadaModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("CALIDAD_ESTIMADA"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if ( importeFranquiciaModified )
		{
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("IMPORTE_FRANQUICIA"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

			// OPTIMIST_LOCK is added regardless of its flag, so every inserted row starts with a
			// lock value. FEC_HOR_ACT is always flagged by this point, so the separator here is
			// always a comma.
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("OPTIMIST_LOCK"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';

		// 41 is the length of the fixed text appended below: 30 characters for the INSERT prefix,
		// 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(41+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_COMPR_PAGO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// JDBC parameter positions start at 1. The index advances once per bound column, in the
		// same order the column list was built.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// Binding repeats the flag tests above in the same order. A block out of step would
			// shift every later value into the wrong column.
			if ( nComprPagoModified )
			{
				// The NULL flag takes priority over the stored value, which is only a placeholder
				// 0 when the flag is set.
				if ( nComprPagoNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nComprPago);
				iIndex++;
			}

			if ( nUsuarioModified )
			{
				if ( nUsuarioNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nUsuario);
				iIndex++;
			}

			if ( fecHorActModified )
			{
				// Dates are bound as Timestamps built from getTime(), so the time of day is sent;
				// NULL is typed as DATE.
				if ( fecHorActNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if ( codCompPagoModified )
			{
				// Binds the raw field rather than the getter's output, so no empty-string mapping
				// applies on the way out.
				if ( codCompPagoNull )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codCompPago);
				iIndex++;
			}

			if ( nComprVersionModified )
			{
				if ( nComprVersionNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nComprVersion);
				iIndex++;
			}

			if ( codVersionModified )
			{
				if ( codVersionNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codVersion);
				iIndex++;
			}

			if ( codEstadoModified )
			{
				if ( codEstadoNull )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codEstado);
				iIndex++;
			}

			if ( codTipoComprModified )
			{
				if ( codTipoComprNull )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codTipoCompr);
				iIndex++;
			}

			if ( nMonedaComprModified )
			{
				if ( nMonedaComprNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nMonedaCompr);
				iIndex++;
			}

			if ( nUnidadSuminModified )
			{
				if ( nUnidadSuminNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nUnidadSumin);
				iIndex++;
			}

			if ( fecDesdeModified )
			{
				if ( fecDesdeNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecDesde.getTime()));
				iIndex++;
			}

			if ( fecHastaModified )
			{
				if ( fecHastaNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHasta.getTime()));
				iIndex++;
			}

			if ( fecAltaModified )
			{
				if ( fecAltaNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecAlta.getTime()));
				iIndex++;
			}

			if ( nConceptosMarcoModified )
			{
				if ( nConceptosMarcoNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nConceptosMarco);
				iIndex++;
			}

			if ( cantidadModified )
			{
				// Double fields are NULL-typed as DOUBLE and bound with setDouble.
				if ( cantidadNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,cantidad);
				iIndex++;
			}

			if ( codUnidadModified )
			{
				if ( codUnidadNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codUnidad);
				iIndex++;
			}

			if ( porcIvaModified )
			{
				if ( porcIvaNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,porcIva);
				iIndex++;
			}

			if ( impComprModified )
			{
				if ( impComprNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,impCompr);
				iIndex++;
			}

			if ( impComprSistModified )
			{
				if ( impComprSistNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,impComprSist);
				iIndex++;
			}

			if ( impCompr2Modified )
			{
				if ( impCompr2Null )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,impCompr2);
				iIndex++;
			}

			if ( codTipoCambioModified )
			{
				if ( codTipoCambioNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,codTipoCambio);
				iIndex++;
			}

			if ( precioMedioModified )
			{
				if ( precioMedioNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,precioMedio);
				iIndex++;
			}

			if ( fecRegulModified )
			{
				if ( fecRegulNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecRegul.getTime()));
				iIndex++;
			}

			if ( codTermEnModified )
			{
				if ( codTermEnNull )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codTermEn);
				iIndex++;
			}

			if ( cantidadSolModified )
			{
				if ( cantidadSolNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,cantidadSol);
				iIndex++;
			}

			if ( precioDesbModified )
			{
				if ( precioDesbNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,precioDesb);
				iIndex++;
			}

			if ( precioPenModified )
			{
				if ( precioPenNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,precioPen);
				iIndex++;
			}

			if ( susDesbModified )
			{
				if ( susDesbNull )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,susDesb);
				iIndex++;
			}

			if ( susPenModified )
			{
				if ( susPenNull )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,susPen);
				iIndex++;
			}

			if ( susModified )
			{
				if ( susNull )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,sus);
				iIndex++;
			}

			if ( cantidadDesbModified )
			{
				if ( cantidadDesbNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,cantidadDesb);
				iIndex++;
			}

			if ( cantidadPenModified )
			{
				if ( cantidadPenNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,cantidadPen);
				iIndex++;
			}

			if ( codPeriodoModified )
			{
				if ( codPeriodoNull )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codPeriodo);
				iIndex++;
			}

			if ( fecOrigenModified )
			{
				if ( fecOrigenNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecOrigen.getTime()));
				iIndex++;
			}

			if ( nGrupoDesviosModified )
			{
				if ( nGrupoDesviosNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nGrupoDesvios);
				iIndex++;
			}

			if ( nComprpagoRegulModified )
			{
				if ( nComprpagoRegulNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nComprpagoRegul);
				iIndex++;
			}

			if ( nRatiosConsumoModified )
			{
				if ( nRatiosConsumoNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nRatiosConsumo);
				iIndex++;
			}

			if ( precioReferModified )
			{
				if ( precioReferNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,precioRefer);
				iIndex++;
			}

			if ( nEntregasModified )
			{
				if ( nEntregasNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nEntregas);
				iIndex++;
			}

			if ( flagEnvioSistEconModified )
			{
				// Booleans go out as integer 1 or 0, with NULL typed as NUMERIC. loadResultSet()
				// reads them back with getBoolean().
				if ( flagEnvioSistEconNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setInt(iIndex, (flagEnvioSistEcon ? 1 : 0) );
				iIndex++;
			}

			if ( fechaEnvioModified )
			{
				if ( fechaEnvioNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fechaEnvio.getTime()));
				iIndex++;
			}

			if ( importePrimaModified )
			{
				if ( importePrimaNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,importePrima);
				iIndex++;
			}

			if ( penalizacionPuntualModified )
			{
				if ( penalizacionPuntualNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,penalizacionPuntual);
				iIndex++;
			}

			if ( penalizacionLoteModified )
			{
				if ( penalizacionLoteNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,penalizacionLote);
				iIndex++;
			}

			if ( penalizacionPeriodicaModified )
			{
				if ( penalizacionPeriodicaNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,penalizacionPeriodica);
				iIndex++;
			}

			if ( precioContratoModified )
			{
				if ( precioContratoNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,precioContrato);
				iIndex++;
			}

			if ( consumoFranquiciaMensualModified )
			{
				if ( consumoFranquiciaMensualNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setInt(iIndex, (consumoFranquiciaMensual ? 1 : 0) );
				iIndex++;
			}

			if ( codRegulModified )
			{
				if ( codRegulNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codRegul);
				iIndex++;
			}

			if ( calidadEstimadaModified )
			{
				if ( calidadEstimadaNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setInt(iIndex, (calidadEstimada ? 1 : 0) );
				iIndex++;
			}

			if ( importeFranquiciaModified )
			{
				if ( importeFranquiciaNull )
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,importeFranquicia);
				iIndex++;
			}

			// The last placeholder always receives 1 for a new row, whatever lock value the object
			// held before.
			ps.setLong(iIndex,1); // componente especial
			// Set before executeUpdate, so if the insert throws, the object already holds 1 while
			// its modified flags stay as they were.
			setOptimistLock(1);

			// An exception here skips resetModifiedFlags(), so a retry on the same object sends
			// the same columns again.
			ps.executeUpdate();
		}
		finally {
			// Closes the statement after success or failure; the connection stays open for the
			// caller.
			if (ps != null) ps.close();
		}

		// Reached only after success. It also clears the flag that setOptimistLock just raised.
		resetModifiedFlags();

		// Returns true on every path that does not throw; failures arrive only as SQLException.
		return true;
	}

	// Inserta un registro en la BBDD con todas las columnas
	public boolean insertAll(Connection _connection) throws SQLException
	{

		// Unlike insert(), ignores the modified flags and writes every column, with NULL wherever
		// a NULL flag is set. It does not stamp FEC_HOR_ACT, so a timestamp never set on a new
		// object goes in as NULL.
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Positions below follow SQL_INSERT_ALL's column list one for one, from N_COMPR_PAGO
			// at 1 to OPTIMIST_LOCK last.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if ( nComprPagoNull )
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,nComprPago);
            iIndex++;

			if ( nUsuarioNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nUsuario);
			iIndex++;

			// No automatic timestamp here: the flag's value alone decides between NULL and the
			// held Date.
			if ( fecHorActNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;

			if ( codCompPagoNull )
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codCompPago);
			iIndex++;

			if ( nComprVersionNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nComprVersion);
			iIndex++;

			if ( codVersionNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codVersion);
			iIndex++;

			if ( codEstadoNull )
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codEstado);
			iIndex++;

			if ( codTipoComprNull )
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codTipoCompr);
			iIndex++;

			if ( nMonedaComprNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nMonedaCompr);
			iIndex++;

			if ( nUnidadSuminNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nUnidadSumin);
			iIndex++;

			if ( fecDesdeNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecDesde.getTime()));
			iIndex++;

			if ( fecHastaNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHasta.getTime()));
			iIndex++;

			if ( fecAltaNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecAlta.getTime()));
			iIndex++;

			if ( nConceptosMarcoNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nConceptosMarco);
			iIndex++;

			if ( cantidadNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,cantidad);
			iIndex++;

			if ( codUnidadNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codUnidad);
			iIndex++;

			if ( porcIvaNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,porcIva);
			iIndex++;

			if ( impComprNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,impCompr);
			iIndex++;

			if ( impComprSistNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,impComprSist);
			iIndex++;

			if ( impCompr2Null )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,impCompr2);
			iIndex++;

			if ( codTipoCambioNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,codTipoCambio);
			iIndex++;

			if ( precioMedioNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,precioMedio);
			iIndex++;

			if ( fecRegulNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecRegul.getTime()));
			iIndex++;

			if ( codTermEnNull )
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codTermEn);
			iIndex++;

			if ( cantidadSolNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,cantidadSol);
			iIndex++;

			if ( precioDesbNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,precioDesb);
			iIndex++;

			if ( precioPenNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,precioPen);
			iIndex++;

			if ( susDesbNull )
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,susDesb);
			iIndex++;

			if ( susPenNull )
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,susPen);
			iIndex++;

			if ( susNull )
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,sus);
			iIndex++;

			if ( cantidadDesbNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,cantidadDesb);
			iIndex++;

			if ( cantidadPenNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,cantidadPen);
			iIndex++;

			if ( codPeriodoNull )
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codPeriodo);
			iIndex++;

			if ( fecOrigenNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecOrigen.getTime()));
			iIndex++;

			if ( nGrupoDesviosNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nGrupoDesvios);
			iIndex++;

			if ( nComprpagoRegulNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nComprpagoRegul);
			iIndex++;

			if ( nRatiosConsumoNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nRatiosConsumo);
			iIndex++;

			if ( precioReferNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,precioRefer);
			iIndex++;

			if ( nEntregasNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nEntregas);
			iIndex++;

			// Same 1/0 encoding as in insert(), so rows written by either method read back alike.
			if ( flagEnvioSistEconNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, (flagEnvioSistEcon ? 1 : 0) );
			iIndex++;

			if ( fechaEnvioNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fechaEnvio.getTime()));
			iIndex++;

			if ( importePrimaNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,importePrima);
			iIndex++;

			if ( penalizacionPuntualNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,penalizacionPuntual);
			iIndex++;

			if ( penalizacionLoteNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,penalizacionLote);
			iIndex++;

			if ( penalizacionPeriodicaNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,penalizacionPeriodica);
			iIndex++;

			if ( precioContratoNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,precioContrato);
			iIndex++;

			if ( consumoFranquiciaMensualNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, (consumoFranquiciaMensual ? 1 : 0) );
			iIndex++;

			if ( codRegulNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codRegul);
			iIndex++;

			if ( calidadEstimadaNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, (calidadEstimada ? 1 : 0) );
			iIndex++;

			if ( importeFranquiciaNull )
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,importeFranquicia);
			iIndex++;

			// OPTIMIST_LOCK, the final placeholder, is always 1 for a new row.
			ps.setLong(iIndex,1); // Componente especial
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			if (ps!=null) ps.close();
		}

		// Clears every modified flag after a successful write, as insert() does.
		resetModifiedFlags();

		return true;
	}

	// Modifica un registro en la BBDD segun el estado del objeto
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// Builds the SET list from the modified flags; 894 is only an initial capacity.
		StringBuffer strSet = new StringBuffer(894); // clausula SET del update
		char cFirstTime = ' ';
		// Records whether any data column joined the SET list; the OPTIMIST_LOCK term appended
		// later does not count.
		boolean hasColumnToUpdate = false;
		// The next lock value. It is computed from the current one just before binding and stored
		// in the object only after the row changes.
		long lNextOptimistLock = 1;

		// Stamping first puts FEC_HOR_ACT in the SET list, so each update refreshes it unless the
		// caller set or cleared it beforehand.
		if ( !fecHorActModified )
		{
	        setFecHorAct( new Date(System.currentTimeMillis()) );
		}

		// The WHERE clause binds the current key field too. After setNComprPago() with a new
		// value, update() therefore looks for a row carrying that new key.
		if ( nComprPagoModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_COMPR_PAGO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( nUsuarioModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_USUARIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( fecHorActModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FEC_HOR_ACT" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if ( codCompPagoModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_COMP_PAGO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( nComprVersionModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_COMPR_VERSION" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( codVersionModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_VERSION" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( codEstadoModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_ESTADO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( codTipoComprModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_TIPO_COMPR" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( nMonedaComprModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_MONEDA_COMPR" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( nUnidadSuminModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_UNIDAD_SUMIN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( fecDesdeModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FEC_DESDE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( fecHastaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FEC_HASTA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( fecAltaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FEC_ALTA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( nConceptosMarcoModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_CONCEPTOS_MARCO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( cantidadModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "CANTIDAD" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( codUnidadModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_UNIDAD" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( porcIvaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "PORC_IVA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( impComprModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMP_COMPR" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( impComprSistModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMP_COMPR_SIST" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( impCompr2Modified )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMP_COMPR2" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( codTipoCambioModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_TIPO_CAMBIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( precioMedioModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "PRECIO_MEDIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( fecRegulModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FEC_REGUL" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( codTermEnModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_TERM_EN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( cantidadSolModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "CANTIDAD_SOL" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( precioDesbModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "PRECIO_DESB" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( precioPenModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "PRECIO_PEN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( susDesbModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "SUS_DESB" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( susPenModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "SUS_PEN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( susModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "SUS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( cantidadDesbModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "CANTIDAD_DESB" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( cantidadPenModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "CANTIDAD_PEN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( codPeriodoModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_PERIODO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( fecOrigenModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FEC_ORIGEN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( nGrupoDesviosModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_GRUPO_DESVIOS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( nComprpagoRegulModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_COMPRPAGO_REGUL" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( nRatiosConsumoModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_RATIOS_CONSUMO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( precioReferModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "PRECIO_REFER" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( nEntregasModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_ENTREGAS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( flagEnvioSistEconModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FLAG_ENVIO_SIST_ECON" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( fechaEnvioModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FECHA_ENVIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( importePrimaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMPORTE_PRIMA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( penalizacionPuntualModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "PENALIZACION_PUNTUAL" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( penalizacionLoteModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "PENALIZACION_LOTE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( penalizacionPeriodicaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "PENALIZACION_PERIODICA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( precioContratoModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "PRECIO_CONTRATO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( consumoFranquiciaMensualModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "CONSUMO_FRANQUICIA_MENSUAL" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( codRegulModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_REGUL" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( calidadEstimadaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "CALIDAD_ESTIMADA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

		if ( importeFranquiciaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMPORTE_FRANQUICIA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

		// The lock term is appended after the data columns whatever their flags, using the last
		// separator. It is bound just before the two WHERE parameters.
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );

		// The statement runs only inside this branch; otherwise the method returns true without
		// touching the database, the lock or the flags.
		if (hasColumnToUpdate)
		{

			// 70 is the length of the fixed text: 29 characters for the UPDATE prefix and 41 for
			// the WHERE clause.
			StringBuffer strSentence = new StringBuffer(70+strSet.length());
			strSentence.append("UPDATE CENCMB_COMPR_PAGO SET ");
			strSentence.append(strSet);
			// Matching on the lock value held by this object is the optimistic check. If another
			// writer advanced OPTIMIST_LOCK after this object was loaded, no row matches.
			strSentence.append(" WHERE N_COMPR_PAGO" + "=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Same ordering rule as the SET list: each block here must pair with the column of
				// the same position above.
				if ( nComprPagoModified )
				{
					if ( nComprPagoNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nComprPago);
					iIndex++;
				}

				if ( nUsuarioModified )
				{
					if ( nUsuarioNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nUsuario);
					iIndex++;
				}

				if ( fecHorActModified )
				{
					if ( fecHorActNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}

				if ( codCompPagoModified )
				{
					if ( codCompPagoNull )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codCompPago);
					iIndex++;
				}

				if ( nComprVersionModified )
				{
					if ( nComprVersionNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nComprVersion);
					iIndex++;
				}

				if ( codVersionModified )
				{
					if ( codVersionNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codVersion);
					iIndex++;
				}

				if ( codEstadoModified )
				{
					if ( codEstadoNull )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codEstado);
					iIndex++;
				}

				if ( codTipoComprModified )
				{
					if ( codTipoComprNull )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codTipoCompr);
					iIndex++;
				}

				if ( nMonedaComprModified )
				{
					if ( nMonedaComprNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nMonedaCompr);
					iIndex++;
				}

				if ( nUnidadSuminModified )
				{
					if ( nUnidadSuminNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nUnidadSumin);
					iIndex++;
				}

				if ( fecDesdeModified )
				{
					if ( fecDesdeNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecDesde.getTime()));
					iIndex++;
				}

				if ( fecHastaModified )
				{
					if ( fecHastaNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHasta.getTime()));
					iIndex++;
				}

				if ( fecAltaModified )
				{
					if ( fecAltaNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecAlta.getTime()));
					iIndex++;
				}

				if ( nConceptosMarcoModified )
				{
					if ( nConceptosMarcoNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nConceptosMarco);
					iIndex++;
				}

				if ( cantidadModified )
				{
					if ( cantidadNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,cantidad);
					iIndex++;
				}

				if ( codUnidadModified )
				{
					if ( codUnidadNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codUnidad);
					iIndex++;
				}

				if ( porcIvaModified )
				{
					if ( porcIvaNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,porcIva);
					iIndex++;
				}

				if ( impComprModified )
				{
					if ( impComprNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,impCompr);
					iIndex++;
				}

				if ( impComprSistModified )
				{
					if ( impComprSistNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,impComprSist);
					iIndex++;
				}

				if ( impCompr2Modified )
				{
					if ( impCompr2Null )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,impCompr2);
					iIndex++;
				}

				if ( codTipoCambioModified )
				{
					if ( codTipoCambioNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,codTipoCambio);
					iIndex++;
				}

				if ( precioMedioModified )
				{
					if ( precioMedioNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,precioMedio);
					iIndex++;
				}

				if ( fecRegulModified )
				{
					if ( fecRegulNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecRegul.getTime()));
					iIndex++;
				}

				if ( codTermEnModified )
				{
					if ( codTermEnNull )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codTermEn);
					iIndex++;
				}

				if ( cantidadSolModified )
				{
					if ( cantidadSolNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,cantidadSol);
					iIndex++;
				}

				if ( precioDesbModified )
				{
					if ( precioDesbNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,precioDesb);
					iIndex++;
				}

				if ( precioPenModified )
				{
					if ( precioPenNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,precioPen);
					iIndex++;
				}

				if ( susDesbModified )
				{
					if ( susDesbNull )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,susDesb);
					iIndex++;
				}

				if ( susPenModified )
				{
					if ( susPenNull )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,susPen);
					iIndex++;
				}

				if ( susModified )
				{
					if ( susNull )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,sus);
					iIndex++;
				}

				if ( cantidadDesbModified )
				{
					if ( cantidadDesbNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,cantidadDesb);
					iIndex++;
				}

				if ( cantidadPenModified )
				{
					if ( cantidadPenNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,cantidadPen);
					iIndex++;
				}

				if ( codPeriodoModified )
				{
					if ( codPeriodoNull )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codPeriodo);
					iIndex++;
				}

				if ( fecOrigenModified )
				{
					if ( fecOrigenNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecOrigen.getTime()));
					iIndex++;
				}

				if ( nGrupoDesviosModified )
				{
					if ( nGrupoDesviosNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nGrupoDesvios);
					iIndex++;
				}

				if ( nComprpagoRegulModified )
				{
					if ( nComprpagoRegulNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nComprpagoRegul);
					iIndex++;
				}

				if ( nRatiosConsumoModified )
				{
					if ( nRatiosConsumoNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nRatiosConsumo);
					iIndex++;
				}

				if ( precioReferModified )
				{
					if ( precioReferNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,precioRefer);
					iIndex++;
				}

				if ( nEntregasModified )
				{
					if ( nEntregasNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nEntregas);
					iIndex++;
				}

				if ( flagEnvioSistEconModified )
				{
					if ( flagEnvioSistEconNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setInt(iIndex, (flagEnvioSistEcon ? 1 : 0) );
					iIndex++;
				}

				if ( fechaEnvioModified )
				{
					if ( fechaEnvioNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fechaEnvio.getTime()));
					iIndex++;
				}

				if ( importePrimaModified )
				{
					if ( importePrimaNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,importePrima);
					iIndex++;
				}

				if ( penalizacionPuntualModified )
				{
					if ( penalizacionPuntualNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,penalizacionPuntual);
					iIndex++;
				}

				if ( penalizacionLoteModified )
				{
					if ( penalizacionLoteNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,penalizacionLote);
					iIndex++;
				}

				if ( penalizacionPeriodicaModified )
				{
					if ( penalizacionPeriodicaNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,penalizacionPeriodica);
					iIndex++;
				}

				if ( precioContratoModified )
				{
					if ( precioContratoNull )
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,precioContrato);
					iIndex++;
				}

				if ( consumoFranquiciaMensualModified )
				{
					if ( consumoFranquiciaMensualNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setInt(iIndex, (consumoFranquiciaMensual ? 1 : 0) );
					iIndex++;
				}

				if ( codRegulModified )
				{
					if ( codRegulNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codRegul);
					iIndex++;
        }

        if ( calidadEstimadaModified )
        {
          if ( calidadEstimadaNull )
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setInt(iIndex, (calidadEstimada ? 1 : 0) );
          iIndex++;
        }

        if ( importeFranquiciaModified )
        {
          if ( importeFranquiciaNull )
            psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex,importeFranquicia);
          iIndex++;
        }

				// Optimist Lock


                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;

				// The next lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, 99 wraps to 1,
				// and an unset lock of 0 becomes 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++; // valor optimistlock a setear

				// The WHERE parameters come last: the key from the current field, then the lock
				// this object still holds, the value from before this update.
				psUpdate.setLong(iIndex, nComprPago);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);

				// Zero rows means either no row with this key or a lock mismatch. Both raise
				// GcgcCorruptedRegisterException and leave the object's lock and flags unchanged.
				if ( psUpdate.executeUpdate() == 0 )
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_COMPR_PAGO");
				}
			}
			finally {
				// The statement is closed whether or not the exception above was thrown.
				if (psUpdate!=null) psUpdate.close();
			}

			// The object adopts the new lock only after the row changed, keeping it equal to the
			// stored value for the next update or delete.
			setOptimistLock(lNextOptimistLock);

			// Clears all flags, including the one setOptimistLock just raised.
			resetModifiedFlags();
		}
		// Returns true both when a row was updated and when the statement was skipped; failures
		// come only as exceptions.
		return true;
	}

	// Elimina un registro en la BBDD segun el estado del objeto
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// Uses only the key and lock held from the last load or write; the other fields play no
		// part.
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			// The raw key field is bound, even if its NULL flag is set, in which case it is 0.
			ps.setLong(iIndex, nComprPago);
			iIndex++;

			ps.setLong(iIndex,optimistLock);

			// No matching row, whether from a missing key or a lock advanced by another writer,
			// raises GcgcCorruptedRegisterException. The message text is the same as update()'s.
			if ( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_COMPR_PAGO");
			}
		}
		finally {
			if (ps!=null) ps.close();
		}

		// After deletion every field is marked modified, so calling insert() on this object
		// afterwards writes all its columns again.
		setModifiedFlags();

		return true;
	}


	///// FUNCIONES ESTATICAS /////


	public static CencmbComprPago read(Connection _connection

, long _nComprPago

) throws SQLException
	{
		// Built before the query and replaced by null when no row matches, so callers must check
		// the result for null.
		CencmbComprPago refCencmbComprPago = new CencmbComprPago();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		// The key is the single bound parameter of SQL_READ.
		ps.setLong(iIndex, _nComprPago);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		// Only the first returned row is loaded; any further rows are ignored.
		if ( rs.next() )
			refCencmbComprPago.loadResultSet(rs);
		else
			refCencmbComprPago = null;

		// Under JDBC, closing the statement also closes the ResultSet opened from it.
		ps.close();

		return refCencmbComprPago;
	}


	/**
	 * Copies the current row of any ResultSet that carries all mapped columns by name, so it
	 * serves read(), search() and the iterator alike. It does not move the cursor, and it ends by
	 * clearing the modified flags, so a loaded object has nothing pending.
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException
	{
		// Each read is followed at once by wasNull(), which reports on the most recent column
		// read. Putting another read between the two would make the flag describe the wrong
		// column.
		nComprPago=_rs.getLong("N_COMPR_PAGO") ;
		nComprPagoNull=_rs.wasNull();
		nUsuario=_rs.getLong("N_USUARIO") ;
		nUsuarioNull=_rs.wasNull();
		// For a non-null date getDate is called twice, so wasNull() below refers to the second
		// read of the same column and still holds. The value is copied into a new Date from its
		// millisecond time.
		if (_rs.getDate("FEC_HOR_ACT")!=null)
			fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime()) ;
		else
			fecHorAct=null;
		fecHorActNull=_rs.wasNull();
		// The stored lock is loaded so the next update() or delete() can match it. A NULL lock
		// loads as 0 with its flag set.
		optimistLock=_rs.getLong("OPTIMIST_LOCK") ;
		optimistLockNull=_rs.wasNull();
		// Text is kept exactly as read; the empty-string mapping happens only in the getters.
		codCompPago=_rs.getString("COD_COMP_PAGO") ;
		codCompPagoNull=_rs.wasNull();
		nComprVersion=_rs.getLong("N_COMPR_VERSION") ;
		nComprVersionNull=_rs.wasNull();
		codVersion=_rs.getLong("COD_VERSION") ;
		codVersionNull=_rs.wasNull();
		codEstado=_rs.getString("COD_ESTADO") ;
		codEstadoNull=_rs.wasNull();
		codTipoCompr=_rs.getString("COD_TIPO_COMPR") ;
		codTipoComprNull=_rs.wasNull();
		nMonedaCompr=_rs.getLong("N_MONEDA_COMPR") ;
		nMonedaComprNull=_rs.wasNull();
		nUnidadSumin=_rs.getLong("N_UNIDAD_SUMIN") ;
		nUnidadSuminNull=_rs.wasNull();
		if (_rs.getDate("FEC_DESDE")!=null)
			fecDesde=new Date(_rs.getDate("FEC_DESDE").getTime()) ;
		else
			fecDesde=null;
		fecDesdeNull=_rs.wasNull();
		if (_rs.getDate("FEC_HASTA")!=null)
			fecHasta=new Date(_rs.getDate("FEC_HASTA").getTime()) ;
		else
			fecHasta=null;
		fecHastaNull=_rs.wasNull();
		if (_rs.getDate("FEC_ALTA")!=null)
			fecAlta=new Date(_rs.getDate("FEC_ALTA").getTime()) ;
		else
			fecAlta=null;
		fecAltaNull=_rs.wasNull();
		nConceptosMarco=_rs.getLong("N_CONCEPTOS_MARCO") ;
		nConceptosMarcoNull=_rs.wasNull();
		cantidad=_rs.getDouble("CANTIDAD") ;
		cantidadNull=_rs.wasNull();
		codUnidad=_rs.getLong("COD_UNIDAD") ;
		codUnidadNull=_rs.wasNull();
		porcIva=_rs.getDouble("PORC_IVA") ;
		porcIvaNull=_rs.wasNull();
		impCompr=_rs.getDouble("IMP_COMPR") ;
		impComprNull=_rs.wasNull();
		impComprSist=_rs.getDouble("IMP_COMPR_SIST") ;
		impComprSistNull=_rs.wasNull();
		impCompr2=_rs.getDouble("IMP_COMPR2") ;
		impCompr2Null=_rs.wasNull();
		codTipoCambio=_rs.getDouble("COD_TIPO_CAMBIO") ;
		codTipoCambioNull=_rs.wasNull();
		precioMedio=_rs.getDouble("PRECIO_MEDIO") ;
		precioMedioNull=_rs.wasNull();
		if (_rs.getDate("FEC_REGUL")!=null)
			fecRegul=new Date(_rs.getDate("FEC_REGUL").getTime()) ;
		else
			fecRegul=null;
		fecRegulNull=_rs.wasNull();
		codTermEn=_rs.getString("COD_TERM_EN") ;
		codTermEnNull=_rs.wasNull();
		cantidadSol=_rs.getDouble("CANTIDAD_SOL") ;
		cantidadSolNull=_rs.wasNull();
		precioDesb=_rs.getDouble("PRECIO_DESB") ;
		precioDesbNull=_rs.wasNull();
		precioPen=_rs.getDouble("PRECIO_PEN") ;
		precioPenNull=_rs.wasNull();
		susDesb=_rs.getString("SUS_DESB") ;
		susDesbNull=_rs.wasNull();
		susPen=_rs.getString("SUS_PEN") ;
		susPenNull=_rs.wasNull();
		sus=_rs.getString("SUS") ;
		susNull=_rs.wasNull();
		cantidadDesb=_rs.getDouble("CANTIDAD_DESB") ;
		cantidadDesbNull=_rs.wasNull();
		cantidadPen=_rs.getDouble("CANTIDAD_PEN") ;
		cantidadPenNull=_rs.wasNull();
		codPeriodo=_rs.getString("COD_PERIODO") ;
		codPeriodoNull=_rs.wasNull();
		if (_rs.getDate("FEC_ORIGEN")!=null)
			fecOrigen=new Date(_rs.getDate("FEC_ORIGEN").getTime()) ;
		else
			fecOrigen=null;
		fecOrigenNull=_rs.wasNull();
		nGrupoDesvios=_rs.getLong("N_GRUPO_DESVIOS") ;
		nGrupoDesviosNull=_rs.wasNull();
		nComprpagoRegul=_rs.getLong("N_COMPRPAGO_REGUL") ;
		nComprpagoRegulNull=_rs.wasNull();
		nRatiosConsumo=_rs.getLong("N_RATIOS_CONSUMO") ;
		nRatiosConsumoNull=_rs.wasNull();
		precioRefer=_rs.getDouble("PRECIO_REFER") ;
		precioReferNull=_rs.wasNull();
		nEntregas=_rs.getLong("N_ENTREGAS") ;
		nEntregasNull=_rs.wasNull();
		// getBoolean reads a column that this class writes as 1 or 0; wasNull separates SQL NULL
		// from false.
		flagEnvioSistEcon=_rs.getBoolean("FLAG_ENVIO_SIST_ECON") ;
		flagEnvioSistEconNull=_rs.wasNull();
		if (_rs.getDate("FECHA_ENVIO")!=null)
			fechaEnvio=new Date(_rs.getDate("FECHA_ENVIO").getTime()) ;
		else
			fechaEnvio=null;
		fechaEnvioNull=_rs.wasNull();
		importePrima=_rs.getDouble("IMPORTE_PRIMA") ;
		importePrimaNull=_rs.wasNull();
		penalizacionPuntual=_rs.getDouble("PENALIZACION_PUNTUAL") ;
		penalizacionPuntualNull=_rs.wasNull();
		penalizacionLote=_rs.getDouble("PENALIZACION_LOTE") ;
		penalizacionLoteNull=_rs.wasNull();
		penalizacionPeriodica=_rs.getDouble("PENALIZACION_PERIODICA") ;
		penalizacionPeriodicaNull=_rs.wasNull();
		precioContrato=_rs.getDouble("PRECIO_CONTRATO") ;
		precioContratoNull=_rs.wasNull();
		consumoFranquiciaMensual=_rs.getBoolean("CONSUMO_FRANQUICIA_MENSUAL") ;
		consumoFranquiciaMensualNull=_rs.wasNull();
		codRegul=_rs.getLong("COD_REGUL") ;
		codRegulNull=_rs.wasNull();
		calidadEstimada=_rs.getBoolean("CALIDAD_ESTIMADA") ;
		calidadEstimadaNull=_rs.wasNull();
		importeFranquicia=_rs.getDouble("IMPORTE_FRANQUICIA") ;
		importeFranquiciaNull=_rs.wasNull();
		// Runs after every column is read, so an exception partway through leaves flags from
		// before the call in place.
		resetModifiedFlags();
	}


	// Devuelve una coleccion de objetos CencmbComprPago. Permite filtrar por condiciones
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{

		// _where and _sort are pasted into the SQL text as given, so they must be valid SQL for
		// this table. A null or blank string leaves its clause out.
		String query="SELECT * FROM CENCMB_COMPR_PAGO ";
		if(_where!=null && _where.trim().length()>0) query += ("WHERE " + _where + " ");
		// Example: with _where "COD_ESTADO='X'" and a null _sort, the query is "SELECT * FROM
		// CENCMB_COMPR_PAGO WHERE COD_ESTADO='X' ".
		if(_sort!=null && _sort.trim().length()>0) query += (" ORDER BY " + _sort + " ");

		// A plain Statement is enough here because the query has no bind parameters.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// A raw Vector of CencmbComprPago, empty when nothing matches. Every row is loaded before
		// returning, so the whole result is held in memory at once.
		Vector myCencmbComprPagoes = new Vector();
		while (ls_rs.next())
		{
			CencmbComprPago myCencmbComprPago = new CencmbComprPago();

			myCencmbComprPago.loadResultSet(ls_rs);

			myCencmbComprPagoes.addElement(myCencmbComprPago);
		}

		// Both closes are skipped if a row fails to load, since no finally block guards them.
		ls_rs.close();
		myStatement.close();

		return myCencmbComprPagoes;
	}


	// Devuelve un iterador de objetos CencmbComprPago. Permite filtrar por condiciones
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{

		// Same query building as search(), with the same pass-through of _where and _sort.
		String query="SELECT * FROM CENCMB_COMPR_PAGO ";
		if(_where!=null && _where.trim().length()>0) query += ("WHERE " + _where + " ");
		if(_sort!=null && _sort.trim().length()>0) query += (" ORDER BY " + _sort + " ");

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The Statement is not closed here. It stays open with the cursor until the iterator's
		// close(), which reaches it through the ResultSet, so the caller must call close().
		ISQLIterator itCencmbComprPagoes=new SQLIterator(ls_rs);

		return itCencmbComprPagoes;
	}




	// Devuelve el numero de registros de objetos CencmbComprPago. Permite filtrar por condiciones
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{

		// COUNT(*) always yields exactly one row, so next() is called without checking its result.
		// An empty match gives 0.
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_COMPR_PAGO ";
		if(_where!=null && _where.trim().length()>0) query += ("WHERE " + _where + " ");

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by every public sum method. _columnName comes from their fixed strings, while _where
	 * is caller text.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{

		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_COMPR_PAGO ";
		if(_where!=null && _where.trim().length()>0) query += ("WHERE " + _where + " ");

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// With no matching rows SUM returns SQL NULL, which getDouble maps to 0.0, so an empty set
		// and a true zero sum look the same.
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Generic one-column aggregate. _function and _columnName are pasted into the SQL text; the
	 * wrappers below pass only MAX or MIN, with the column name taken from the caller.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{

		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_COMPR_PAGO ";
		if(_where!=null && _where.trim().length()>0) query += ("WHERE " + _where + " ");

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// Leaves the result null when no row comes back, and getObject gives null when the
		// aggregate is SQL NULL, for example MAX over no rows.
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Normalises driver types: a BigDecimal becomes a Double, so 12.50 becomes 12.5, and a
			// Timestamp becomes a java.sql.Date with the same millisecond value. Other types, such
			// as String, pass through unchanged.
			if ( obj_result instanceof BigDecimal )
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if ( obj_result instanceof Timestamp )
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Result type depends on the column: a Double for numeric columns after the conversion above,
	 * a Date for timestamps, or null.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Same contract as maxByCriteria, using MIN.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	// Genera valores para los campos Id del objeto
	public void newId( Connection _connection  ) throws SQLException
	{
	// Takes the next value of the sequence named CENCMB_SEQ_COMPR_PAGO from the default generator,
	// passing this class's name, and stores it through setNComprPago. That marks the key modified
	// so the next insert() includes it.
	setNComprPago( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENCMB_SEQ_COMPR_PAGO", this.getClass().getName(), _connection ) );
	}

	// Genera valores para los campos Id del objeto
	public void newId() throws SQLException
	{
		// Borrows a pooled connection only for the sequence call and returns it in the finally
		// block, even when the call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) refPool.freeConnection(conn);
		}

	}




	///// ITERADOR /////

	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * The result set being walked. The iterator owns it from construction until close().
		 */
		ResultSet rs;
		/**
		 * True when rs is on a row not yet returned; the iterator always reads one row ahead.
		 */
		boolean ne;


		public SQLIterator (ResultSet _rs) throws SQLException
		{
			rs=_rs;
			// Reading ahead here lets hasNext() answer without touching the cursor. An empty
			// result makes ne false at once.
			ne=rs.next();
		}


		public boolean hasNext() throws SQLException
		{
			// Pure lookup of the read-ahead flag, so calling it repeatedly never skips a row.
			return ne;
		}


		/**
		 * Loads the row under the cursor, then advances so that ne answers for the following row.
		 * Calling it past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext()) {
				CencmbComprPago myCencmbComprPago = new CencmbComprPago();

				myCencmbComprPago.loadResultSet(rs);


				// Advancing after loading is what keeps ne true exactly while an unreturned row is
				// under the cursor.
				ne = rs.next();

				return myCencmbComprPago;
			} else {
				throw new NoSuchElementException();
			}

		}

		public void close() throws SQLException
		{
			// Closing the Statement obtained from the ResultSet also closes the ResultSet under
			// JDBC, so the following close() acts on an already closed object, which JDBC treats
			// as a no-op.
			rs.getStatement().close();
			rs.close();
		}
	}


}
