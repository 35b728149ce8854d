/*
 * Maps one row of the CENCMB_EXIST_REGUL_ALMACEN_INT table to a mutable object and holds the JDBC
 * code that reads, searches, inserts, updates and deletes such rows. Each column is kept as three
 * fields: the value, a flag saying whether it is SQL NULL, and a flag saying whether it was set
 * since the last load or write. Setters raise these flags, and insert and update turn the modified
 * flags into a column list built at run time; loadResultSet fills every field and clears the
 * flags. An OPTIMIST_LOCK counter is written as 1 on insert, advanced on update and matched by
 * update and delete, so both need the lock value from a prior read or insert. Static helpers run
 * counts, sums, MIN, MAX and row iteration over WHERE and ORDER BY text supplied by the caller.
 */
package com.cydenex.ocen.combustibles.persistence.existences;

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
 * A new instance has every value null and unmodified. If it is passed straight to insert, the
 * statement carries only FEC_HOR_ACT, OPTIMIST_LOCK and whatever columns were set beforehand. The
 * key column is among them only if newId or setNExistRegulAlmacenInt was called.
 */
public class CencmbExistRegulAlmacenInt
{
	
	/**
	 * Lists all 22 columns in the exact order in which insertAll binds its placeholders, with
	 * OPTIMIST_LOCK last. This column list and the binding sequence in insertAll must stay in the
	 * same order, or values land in the wrong columns.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENCMB_EXIST_REGUL_ALMACEN_INT" +
		"(N_EXIST_REGUL_ALMACEN_INT,N_USUARIO,FEC_HOR_ACT,FEC_REGUL,COD_ALMACEN,COD_TIPO_COMBUSTIBLE,FEC_APLICACION,COD_TIPO_AUDITORIA,MOTIVO_MODIF,N_USUARIO_REGUL,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,VAL_EXIST_ANT,VAL_EXIST_FIN,EXIST_ANT_TOT,EXIST_FINALES_TOT,COD_UNIDAD,COD_TERM_EN,NOM_AUDITOR,PRECIO_UNIT_ANT,PRECIO_UNIT_FIN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Deletes by key only while the stored lock still equals the lock this object holds. A row
	 * whose lock was advanced since it was read is left alone, and the delete reports zero
	 * affected rows.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENCMB_EXIST_REGUL_ALMACEN_INT WHERE N_EXIST_REGUL_ALMACEN_INT=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Fetches every column for one key. loadResultSet reads columns by name, so the order that
	 * SELECT * returns them in does not matter.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENCMB_EXIST_REGUL_ALMACEN_INT WHERE N_EXIST_REGUL_ALMACEN_INT=?";
	
	/**
	 * Each column has a value, a Null flag that starts true and a Modified flag that starts false.
	 * For numeric columns the value is 0 whenever the Null flag is true: the initial default,
	 * setNull and a NULL read through getLong or getDouble all give 0. Callers must ask isNull to
	 * tell a stored zero from SQL NULL.
	 */
	private long nExistRegulAlmacenInt;
	private boolean nExistRegulAlmacenIntNull = true;
	private boolean nExistRegulAlmacenIntModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * This is the version counter used by update and delete. insert writes 1, update moves it
	 * forward, and both update and delete require the row to still hold the value kept here.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private Date fecRegul;
	private boolean fecRegulNull = true;
	private boolean fecRegulModified = false;
	private long codAlmacen;
	private boolean codAlmacenNull = true;
	private boolean codAlmacenModified = false;
	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;
	private Date fecAplicacion;
	private boolean fecAplicacionNull = true;
	private boolean fecAplicacionModified = false;
	private String codTipoAuditoria;
	private boolean codTipoAuditoriaNull = true;
	private boolean codTipoAuditoriaModified = false;
	private String motivoModif;
	private boolean motivoModifNull = true;
	private boolean motivoModifModified = false;
	private long nUsuarioRegul;
	private boolean nUsuarioRegulNull = true;
	private boolean nUsuarioRegulModified = false;
	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;
	private double valExistAnt;
	private boolean valExistAntNull = true;
	private boolean valExistAntModified = false;
	private double valExistFin;
	private boolean valExistFinNull = true;
	private boolean valExistFinModified = false;
	private double existAntTot;
	private boolean existAntTotNull = true;
	private boolean existAntTotModified = false;
	private double existFinalesTot;
	private boolean existFinalesTotNull = true;
	private boolean existFinalesTotModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;
	private String nomAuditor;
	private boolean nomAuditorNull = true;
	private boolean nomAuditorModified = false;
	private double precioUnitAnt;
	private boolean precioUnitAntNull = true;
	private boolean precioUnitAntModified = false;
	private double precioUnitFin;
	private boolean precioUnitFinNull = true;
	private boolean precioUnitFinModified = false;
	
	/** Getter for nExistRegulAlmacenInt */
	public long getNExistRegulAlmacenInt() { return nExistRegulAlmacenInt; }
	/** Setter for nExistRegulAlmacenInt */
	public void setNExistRegulAlmacenInt(long _nExistRegulAlmacenInt)
	{
		// Marking the field modified makes insert and update include N_EXIST_REGUL_ALMACEN_INT in
		// their column lists. Clearing the Null flag makes them bind the long value rather than
		// SQL NULL.
		nExistRegulAlmacenInt = _nExistRegulAlmacenInt;
		nExistRegulAlmacenIntModified = true;
		nExistRegulAlmacenIntNull = false;
	}
	/** Sets field to NULL for nExistRegulAlmacenInt */
	public void setNullNExistRegulAlmacenInt()
	{
		// Setting a column to null still marks it modified. The next insert or update then writes
		// NULL into the column instead of leaving it out of the statement.
		nExistRegulAlmacenInt = 0;
		nExistRegulAlmacenIntModified = true;
		nExistRegulAlmacenIntNull = true;
	}
	/** Executes SUM SQL command for nExistRegulAlmacenInt */
	public static double sumNExistRegulAlmacenInt(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "N_EXIST_REGUL_ALMACEN_INT"); }
	/** Checks for null */
	public boolean isNullNExistRegulAlmacenInt() { return nExistRegulAlmacenIntNull; }
	
	/** Getter for nUsuario */
	public long getNUsuario() { return nUsuario; }
	/** Setter for nUsuario */
	public void setNUsuario(long _nUsuario)
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	/** Sets field to NULL for nUsuario */
	public void setNullNUsuario()
	{
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
	/** Executes SUM SQL command for nUsuario */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "N_USUARIO"); }
	/** Checks for null */
	public boolean isNullNUsuario() { return nUsuarioNull; }
	
	/** Getter for fecHorAct */
	public Date getFecHorAct() { return fecHorAct; }
	/** Setter for fecHorAct */
	public void setFecHorAct(Date _fecHorAct)
	{
		// Unlike the numeric setters, this one accepts a null argument and turns the Null flag on
		// for it, so setFecHorAct(null) has the same effect as setNullFecHorAct.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/** Setter for fecHorAct ('extended' version) */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		// Stores the value exactly as given, like setFecHorAct. For this column the two setters do
		// the same thing.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/** Sets field to NULL for fecHorAct */
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	/** Checks for null */
	public boolean isNullFecHorAct() { return fecHorActNull; }
	
	/** Getter for optimistLock */
	public long getOptimistLock() { return optimistLock; }
	/** Setter for optimistLock */
	public void setOptimistLock(long _optimistLock)
	{
		// insert, update and loadResultSet set this field themselves. A value set here by hand
		// becomes the lock that update and delete match in their WHERE clauses.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/** Sets field to NULL for optimistLock */
	public void setNullOptimistLock()
	{
		// With the lock nulled the field holds 0. A later update then matches only rows with
		// OPTIMIST_LOCK=0 and writes 1 as the next lock.
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/** Executes SUM SQL command for optimistLock */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); }
	/** Checks for null */
	public boolean isNullOptimistLock() { return optimistLockNull; }
	
	/** Getter for fecRegul */
	public Date getFecRegul() { return fecRegul; }
	/** Setter for fecRegul */
	public void setFecRegul(Date _fecRegul)
	{
		// The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored.
		// The Null flag is then taken from that helper's result, not from the argument.
		fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
		fecRegulModified = true;
		fecRegulNull = (fecRegul == null);
	}
	/** Setter for fecRegul ('extended' version) */
	public void setFecRegulExtended(Date _fecRegul)
	{
		// Stores the argument unchanged and skips the helper that setFecRegul uses. The Date
		// reaches FEC_REGUL exactly as given, including any time of day, because insert and update
		// bind it as a Timestamp.
		fecRegul = _fecRegul;
		fecRegulModified = true;
		fecRegulNull = (fecRegul == null);
	}
	/** Sets field to NULL for fecRegul */
	public void setNullFecRegul()
	{
		fecRegul = null;
		fecRegulModified = true;
		fecRegulNull = true;
	}
	/** Checks for null */
	public boolean isNullFecRegul() { return fecRegulNull; }
	
	/** Getter for codAlmacen */
	public long getCodAlmacen() { return codAlmacen; }
	/** Setter for codAlmacen */
	public void setCodAlmacen(long _codAlmacen)
	{
		codAlmacen = _codAlmacen;
		codAlmacenModified = true;
		codAlmacenNull = false;
	}
	/** Sets field to NULL for codAlmacen */
	public void setNullCodAlmacen()
	{
		codAlmacen = 0;
		codAlmacenModified = true;
		codAlmacenNull = true;
	}
	/** Executes SUM SQL command for codAlmacen */
	public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "COD_ALMACEN"); }
	/** Checks for null */
	public boolean isNullCodAlmacen() { return codAlmacenNull; }
	
	/** Getter for codTipoCombustible */
	public long getCodTipoCombustible() { return codTipoCombustible; }
	/** Setter for codTipoCombustible */
	public void setCodTipoCombustible(long _codTipoCombustible)
	{
		codTipoCombustible = _codTipoCombustible;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = false;
	}
	/** Sets field to NULL for codTipoCombustible */
	public void setNullCodTipoCombustible()
	{
		codTipoCombustible = 0;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = true;
	}
	/** Executes SUM SQL command for codTipoCombustible */
	public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE"); }
	/** Checks for null */
	public boolean isNullCodTipoCombustible() { return codTipoCombustibleNull; }
	
	/** Getter for fecAplicacion */
	public Date getFecAplicacion() { return fecAplicacion; }
	/** Setter for fecAplicacion */
	public void setFecAplicacion(Date _fecAplicacion)
	{
		// Same path as setFecRegul: the value goes through
		// SQLLanguageHelper.simpleDateWithoutTime, and the Null flag follows the helper's result.
		fecAplicacion = SQLLanguageHelper.simpleDateWithoutTime(_fecAplicacion);
		fecAplicacionModified = true;
		fecAplicacionNull = (fecAplicacion == null);
	}
	/** Setter for fecAplicacion ('extended' version) */
	public void setFecAplicacionExtended(Date _fecAplicacion)
	{
		// Stores the argument unchanged, bypassing the helper used by setFecAplicacion.
		fecAplicacion = _fecAplicacion;
		fecAplicacionModified = true;
		fecAplicacionNull = (fecAplicacion == null);
	}
	/** Sets field to NULL for fecAplicacion */
	public void setNullFecAplicacion()
	{
		fecAplicacion = null;
		fecAplicacionModified = true;
		fecAplicacionNull = true;
	}
	/** Checks for null */
	public boolean isNullFecAplicacion() { return fecAplicacionNull; }
	
	/** Getter for codTipoAuditoria */
	public String getCodTipoAuditoria()
	{
		// Returns an empty string both for a real null and for the literal text "null", so this
		// getter never returns null. isNullCodTipoAuditoria reports only a real null.
		if(codTipoAuditoria == null) return "";
		if(codTipoAuditoria.equals("null")) return "";
		return codTipoAuditoria;
	}
	/** Setter for codTipoAuditoria */
	public void setCodTipoAuditoria(String _codTipoAuditoria)
	{
		codTipoAuditoria = _codTipoAuditoria;
		codTipoAuditoriaModified = true;
		// The Null flag follows the argument. The text "null" counts as a value here and is
		// written to the database as that text, even though the getter shows it as empty.
		codTipoAuditoriaNull = (codTipoAuditoria == null);
	}
	/** Sets field to NULL for codTipoAuditoria */
	public void setNullCodTipoAuditoria()
	{
		codTipoAuditoria = null;
		codTipoAuditoriaModified = true;
		codTipoAuditoriaNull = true;
	}
	/** Checks for null */
	public boolean isNullCodTipoAuditoria() { return codTipoAuditoriaNull; }
	
	/** Getter for motivoModif */
	public String getMotivoModif()
	{
		// Same mapping as getCodTipoAuditoria: a null or the text "null" come back as an empty
		// string.
		if(motivoModif == null) return "";
		if(motivoModif.equals("null")) return "";
		return motivoModif;
	}
	/** Setter for motivoModif */
	public void setMotivoModif(String _motivoModif)
	{
		// A null argument sets the Null flag. Any other string, including an empty one, is stored
		// and written as given.
		motivoModif = _motivoModif;
		motivoModifModified = true;
		motivoModifNull = (motivoModif == null);
	}
	/** Sets field to NULL for motivoModif */
	public void setNullMotivoModif()
	{
		motivoModif = null;
		motivoModifModified = true;
		motivoModifNull = true;
	}
	/** Checks for null */
	public boolean isNullMotivoModif() { return motivoModifNull; }
	
	/** Getter for nUsuarioRegul */
	public long getNUsuarioRegul() { return nUsuarioRegul; }
	/** Setter for nUsuarioRegul */
	public void setNUsuarioRegul(long _nUsuarioRegul)
	{
		nUsuarioRegul = _nUsuarioRegul;
		nUsuarioRegulModified = true;
		nUsuarioRegulNull = false;
	}
	/** Sets field to NULL for nUsuarioRegul */
	public void setNullNUsuarioRegul()
	{
		nUsuarioRegul = 0;
		nUsuarioRegulModified = true;
		nUsuarioRegulNull = true;
	}
	/** Executes SUM SQL command for nUsuarioRegul */
	public static double sumNUsuarioRegul(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "N_USUARIO_REGUL"); }
	/** Checks for null */
	public boolean isNullNUsuarioRegul() { return nUsuarioRegulNull; }
	
	/** Getter for codSubtipoCombustible */
	public long getCodSubtipoCombustible() { return codSubtipoCombustible; }
	/** Setter for codSubtipoCombustible */
	public void setCodSubtipoCombustible(long _codSubtipoCombustible)
	{
		codSubtipoCombustible = _codSubtipoCombustible;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = false;
	}
	/** Sets field to NULL for codSubtipoCombustible */
	public void setNullCodSubtipoCombustible()
	{
		codSubtipoCombustible = 0;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = true;
	}
	/** Executes SUM SQL command for codSubtipoCombustible */
	public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE"); }
	/** Checks for null */
	public boolean isNullCodSubtipoCombustible() { return codSubtipoCombustibleNull; }
	
	/** Getter for nCombustible */
	public long getNCombustible() { return nCombustible; }
	/** Setter for nCombustible */
	public void setNCombustible(long _nCombustible)
	{
		nCombustible = _nCombustible;
		nCombustibleModified = true;
		nCombustibleNull = false;
	}
	/** Sets field to NULL for nCombustible */
	public void setNullNCombustible()
	{
		nCombustible = 0;
		nCombustibleModified = true;
		nCombustibleNull = true;
	}
	/** Executes SUM SQL command for nCombustible */
	public static double sumNCombustible(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "N_COMBUSTIBLE"); }
	/** Checks for null */
	public boolean isNullNCombustible() { return nCombustibleNull; }
	
	/** Getter for valExistAnt */
	public double getValExistAnt() { return valExistAnt; }
	/** Setter for valExistAnt */
	public void setValExistAnt(double _valExistAnt)
	{
		// The double columns follow the same pattern as the long ones. Setting one marks it
		// modified and not null, and insert and update bind it with setDouble or as a DOUBLE-typed
		// NULL.
		valExistAnt = _valExistAnt;
		valExistAntModified = true;
		valExistAntNull = false;
	}
	/** Sets field to NULL for valExistAnt */
	public void setNullValExistAnt()
	{
		valExistAnt = 0;
		valExistAntModified = true;
		valExistAntNull = true;
	}
	/** Executes SUM SQL command for valExistAnt */
	public static double sumValExistAnt(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "VAL_EXIST_ANT"); }
	/** Checks for null */
	public boolean isNullValExistAnt() { return valExistAntNull; }
	
	/** Getter for valExistFin */
	public double getValExistFin() { return valExistFin; }
	/** Setter for valExistFin */
	public void setValExistFin(double _valExistFin)
	{
		valExistFin = _valExistFin;
		valExistFinModified = true;
		valExistFinNull = false;
	}
	/** Sets field to NULL for valExistFin */
	public void setNullValExistFin()
	{
		valExistFin = 0;
		valExistFinModified = true;
		valExistFinNull = true;
	}
	/** Executes SUM SQL command for valExistFin */
	public static double sumValExistFin(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "VAL_EXIST_FIN"); }
	/** Checks for null */
	public boolean isNullValExistFin() { return valExistFinNull; }
	
	/** Getter for existAntTot */
	public double getExistAntTot() { return existAntTot; }
	/** Setter for existAntTot */
	public void setExistAntTot(double _existAntTot)
	{
		existAntTot = _existAntTot;
		existAntTotModified = true;
		existAntTotNull = false;
	}
	/** Sets field to NULL for existAntTot */
	public void setNullExistAntTot()
	{
		existAntTot = 0;
		existAntTotModified = true;
		existAntTotNull = true;
	}
	/** Executes SUM SQL command for existAntTot */
	public static double sumExistAntTot(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "EXIST_ANT_TOT"); }
	/** Checks for null */
	public boolean isNullExistAntTot() { return existAntTotNull; }
	
	/** Getter for existFinalesTot */
	public double getExistFinalesTot() { return existFinalesTot; }
	/** Setter for existFinalesTot */
	public void setExistFinalesTot(double _existFinalesTot)
	{
		existFinalesTot = _existFinalesTot;
		existFinalesTotModified = true;
		existFinalesTotNull = false;
	}
	/** Sets field to NULL for existFinalesTot */
	public void setNullExistFinalesTot()
	{
		existFinalesTot = 0;
		existFinalesTotModified = true;
		existFinalesTotNull = true;
	}
	/** Executes SUM SQL command for existFinalesTot */
	public static double sumExistFinalesTot(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "EXIST_FINALES_TOT"); }
	/** Checks for null */
	public boolean isNullExistFinalesTot() { return existFinalesTotNull; }
	
	/** Getter for codUnidad */
	public long getCodUnidad() { return codUnidad; }
	/** Setter for codUnidad */
	public void setCodUnidad(long _codUnidad)
	{
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}
	/** Sets field to NULL for codUnidad */
	public void setNullCodUnidad()
	{
		codUnidad = 0;
		codUnidadModified = true;
		codUnidadNull = true;
	}
	/** Executes SUM SQL command for codUnidad */
	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "COD_UNIDAD"); }
	/** Checks for null */
	public boolean isNullCodUnidad() { return codUnidadNull; }
	
	/** Getter for codTermEn */
	public String getCodTermEn()
	{
		// A null or the text "null" come back as an empty string. Use isNullCodTermEn to learn
		// whether the column is really NULL.
		if(codTermEn == null) return "";
		if(codTermEn.equals("null")) return "";
		return codTermEn;
	}
	/** Setter for codTermEn */
	public void setCodTermEn(String _codTermEn)
	{
		codTermEn = _codTermEn;
		codTermEnModified = true;
		codTermEnNull = (codTermEn == null);
	}
	/** Sets field to NULL for codTermEn */
	public void setNullCodTermEn()
	{
		codTermEn = null;
		codTermEnModified = true;
		codTermEnNull = true;
	}
	/** Checks for null */
	public boolean isNullCodTermEn() { return codTermEnNull; }
	
	/** Getter for nomAuditor */
	public String getNomAuditor()
	{
		// Same empty-string mapping as the other string getters, so callers never receive null
		// from it.
		if(nomAuditor == null) return "";
		if(nomAuditor.equals("null")) return "";
		return nomAuditor;
	}
	/** Setter for nomAuditor */
	public void setNomAuditor(String _nomAuditor)
	{
		nomAuditor = _nomAuditor;
		nomAuditorModified = true;
		nomAuditorNull = (nomAuditor == null);
	}
	/** Sets field to NULL for nomAuditor */
	public void setNullNomAuditor()
	{
		nomAuditor = null;
		nomAuditorModified = true;
		nomAuditorNull = true;
	}
	/** Checks for null */
	public boolean isNullNomAuditor() { return nomAuditorNull; }
	
	/** Getter for precioUnitAnt */
	public double getPrecioUnitAnt() { return precioUnitAnt; }
	/** Setter for precioUnitAnt */
	public void setPrecioUnitAnt(double _precioUnitAnt)
	{
		precioUnitAnt = _precioUnitAnt;
		precioUnitAntModified = true;
		precioUnitAntNull = false;
	}
	/** Sets field to NULL for precioUnitAnt */
	public void setNullPrecioUnitAnt()
	{
		precioUnitAnt = 0;
		precioUnitAntModified = true;
		precioUnitAntNull = true;
	}
	/** Executes SUM SQL command for precioUnitAnt */
	public static double sumPrecioUnitAnt(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "PRECIO_UNIT_ANT"); }
	/** Checks for null */
	public boolean isNullPrecioUnitAnt() { return precioUnitAntNull; }
	
	/** Getter for precioUnitFin */
	public double getPrecioUnitFin() { return precioUnitFin; }
	/** Setter for precioUnitFin */
	public void setPrecioUnitFin(double _precioUnitFin)
	{
		precioUnitFin = _precioUnitFin;
		precioUnitFinModified = true;
		precioUnitFinNull = false;
	}
	/** Sets field to NULL for precioUnitFin */
	public void setNullPrecioUnitFin()
	{
		precioUnitFin = 0;
		precioUnitFinModified = true;
		precioUnitFinNull = true;
	}
	/** Executes SUM SQL command for precioUnitFin */
	public static double sumPrecioUnitFin(Connection _connection, String _where) throws SQLException
	{ return sumByCriteria(_connection, _where, "PRECIO_UNIT_FIN"); }
	/** Checks for null */
	public boolean isNullPrecioUnitFin() { return precioUnitFinNull; }

	/**
	 * Gets a copy of the CencmbExistRegulAlmacenInt object
	 * @return the new CencmbExistRegulAlmacenInt object
	 */
	public CencmbExistRegulAlmacenInt copy()
	{
		// Builds the copy through the public setters, so every field of the new object ends up
		// marked modified, whatever the source's flags were. An insert of the copy therefore
		// writes all 22 columns, and an update of it sends every column.
		CencmbExistRegulAlmacenInt newObj = new CencmbExistRegulAlmacenInt();
		// Whether a field is null is copied from the Null flag, not from the value. A numeric
		// column read as NULL therefore stays NULL in the copy instead of becoming 0.
		if(this.nExistRegulAlmacenIntNull) newObj.setNullNExistRegulAlmacenInt();
		else newObj.setNExistRegulAlmacenInt(this.getNExistRegulAlmacenInt());
		if(this.nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario(this.getNUsuario());
		// Dates are passed by reference through the getter and setter, so the copy and the source
		// hold the same Date instance.
		if(this.fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(this.getFecHorAct());
		if(this.optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(this.getOptimistLock());
		// setFecRegul runs the copied date through SQLLanguageHelper again. setFecRegulExtended
		// would have stored it exactly as the source holds it.
		if(this.fecRegulNull) newObj.setNullFecRegul();
		else newObj.setFecRegul(this.getFecRegul());
		if(this.codAlmacenNull) newObj.setNullCodAlmacen();
		else newObj.setCodAlmacen(this.getCodAlmacen());
		if(this.codTipoCombustibleNull) newObj.setNullCodTipoCombustible();
		else newObj.setCodTipoCombustible(this.getCodTipoCombustible());
		if(this.fecAplicacionNull) newObj.setNullFecAplicacion();
		else newObj.setFecAplicacion(this.getFecAplicacion());
		// This branch runs only when the Null flag is false. A real null is reproduced through
		// setNullCodTipoAuditoria instead of through the getter.
		if(this.codTipoAuditoriaNull) newObj.setNullCodTipoAuditoria();
		else newObj.setCodTipoAuditoria(this.getCodTipoAuditoria());
		if(this.motivoModifNull) newObj.setNullMotivoModif();
		else newObj.setMotivoModif(this.getMotivoModif());
		if(this.nUsuarioRegulNull) newObj.setNullNUsuarioRegul();
		else newObj.setNUsuarioRegul(this.getNUsuarioRegul());
		if(this.codSubtipoCombustibleNull) newObj.setNullCodSubtipoCombustible();
		else newObj.setCodSubtipoCombustible(this.getCodSubtipoCombustible());
		if(this.nCombustibleNull) newObj.setNullNCombustible();
		else newObj.setNCombustible(this.getNCombustible());
		if(this.valExistAntNull) newObj.setNullValExistAnt();
		else newObj.setValExistAnt(this.getValExistAnt());
		if(this.valExistFinNull) newObj.setNullValExistFin();
		else newObj.setValExistFin(this.getValExistFin());
		if(this.existAntTotNull) newObj.setNullExistAntTot();
		else newObj.setExistAntTot(this.getExistAntTot());
		if(this.existFinalesTotNull) newObj.setNullExistFinalesTot();
		else newObj.setExistFinalesTot(this.getExistFinalesTot());
		if(this.codUnidadNull) newObj.setNullCodUnidad();
		else newObj.setCodUnidad(this.getCodUnidad());
		if(this.codTermEnNull) newObj.setNullCodTermEn();
		else newObj.setCodTermEn(this.getCodTermEn());
		if(this.nomAuditorNull) newObj.setNullNomAuditor();
		else newObj.setNomAuditor(this.getNomAuditor());
		if(this.precioUnitAntNull) newObj.setNullPrecioUnitAnt();
		else newObj.setPrecioUnitAnt(this.getPrecioUnitAnt());
		if(this.precioUnitFinNull) newObj.setNullPrecioUnitFin();
		else newObj.setPrecioUnitFin(this.getPrecioUnitFin());
		return newObj;
	}
	
	/**
	 * Reset the modification flags
	 */
	protected void resetModifiedFlags()
	{
		// Called after each successful insert, insertAll or update, and at the end of
		// loadResultSet. The object then counts as matching its row, and the next update sends
		// only columns changed after that point.
		this.nExistRegulAlmacenIntModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.fecRegulModified = false;
		this.codAlmacenModified = false;
		this.codTipoCombustibleModified = false;
		this.fecAplicacionModified = false;
		this.codTipoAuditoriaModified = false;
		this.motivoModifModified = false;
		this.nUsuarioRegulModified = false;
		this.codSubtipoCombustibleModified = false;
		this.nCombustibleModified = false;
		this.valExistAntModified = false;
		this.valExistFinModified = false;
		this.existAntTotModified = false;
		this.existFinalesTotModified = false;
		this.codUnidadModified = false;
		this.codTermEnModified = false;
		this.nomAuditorModified = false;
		this.precioUnitAntModified = false;
		this.precioUnitFinModified = false;
	}
	
	/**
	 * Set the modification flags
	 */
	protected void setModifiedFlags()
	{
		// With every flag raised, a later insert or update on this object sends all columns, not
		// only the ones set afterwards.
		this.nExistRegulAlmacenIntModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.fecRegulModified = true;
		this.codAlmacenModified = true;
		this.codTipoCombustibleModified = true;
		this.fecAplicacionModified = true;
		this.codTipoAuditoriaModified = true;
		this.motivoModifModified = true;
		this.nUsuarioRegulModified = true;
		this.codSubtipoCombustibleModified = true;
		this.nCombustibleModified = true;
		this.valExistAntModified = true;
		this.valExistFinModified = true;
		this.existAntTotModified = true;
		this.existFinalesTotModified = true;
		this.codUnidadModified = true;
		this.codTermEnModified = true;
		this.nomAuditorModified = true;
		this.precioUnitAntModified = true;
		this.precioUnitFinModified = true;
	}
	
	/**
	 * Inserts the CencmbExistRegulAlmacenInt object on the passed DB connection. Only sets the modified fields.
	 * @param _connection DB Connection
	 * @return true if inserted
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// The two buffers grow in step. strColumns gets one quoted name for each modified column
		// and strValues one placeholder for it, so both always hold the same number of entries.
		StringBuffer strColumns = new StringBuffer(377), strValues = new StringBuffer(66);
		// Starts as a space and becomes a comma after the first column, so the first entry gets no
		// leading comma. For example, with only nUsuario set, the lists become `
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"` and ` ?,?,?`.
		char cFirstTime = ' ';
		
		// Stamps FEC_HOR_ACT with the current time unless the caller set it, or set it to null.
		// Either way the column is marked modified, so every insert writes it.
		if(!fecHorActModified) this.setFecHorAct(new Date(System.currentTimeMillis()));
		// The key column is written only if it was set, for example through newId; otherwise
		// N_EXIST_REGUL_ALMACEN_INT is left out of the INSERT.
		if(nExistRegulAlmacenIntModified)
		{
			// Column names are wrapped in double quotes in this INSERT, while the UPDATE statement
			// below writes them unquoted.
			strColumns.append(cFirstTime).append('"').append("N_EXIST_REGUL_ALMACEN_INT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(nUsuarioModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(fecRegulModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_REGUL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codAlmacenModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_ALMACEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codTipoCombustibleModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(fecAplicacionModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_APLICACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codTipoAuditoriaModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_AUDITORIA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(motivoModifModified)
		{
			strColumns.append(cFirstTime).append('"').append("MOTIVO_MODIF").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(nUsuarioRegulModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_USUARIO_REGUL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codSubtipoCombustibleModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_SUBTIPO_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(nCombustibleModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(valExistAntModified)
		{
			strColumns.append(cFirstTime).append('"').append("VAL_EXIST_ANT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(valExistFinModified)
		{
			strColumns.append(cFirstTime).append('"').append("VAL_EXIST_FIN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(existAntTotModified)
		{
			strColumns.append(cFirstTime).append('"').append("EXIST_ANT_TOT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(existFinalesTotModified)
		{
			strColumns.append(cFirstTime).append('"').append("EXIST_FINALES_TOT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codUnidadModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_UNIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codTermEnModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_TERM_EN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(nomAuditorModified)
		{
			strColumns.append(cFirstTime).append('"').append("NOM_AUDITOR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(precioUnitAntModified)
		{
			strColumns.append(cFirstTime).append('"').append("PRECIO_UNIT_ANT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(precioUnitFinModified)
		{
			strColumns.append(cFirstTime).append('"').append("PRECIO_UNIT_FIN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended without a flag check, so every insert writes it. FEC_HOR_ACT
		// is always added before it, so cFirstTime is already a comma here.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// 54 is the length of the fixed text: 43 characters up to the opening bracket, 10 for ")
		// VALUES (" and 1 for the closing bracket. The number only presizes the buffer.
		StringBuffer strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_EXIST_REGUL_ALMACEN_INT(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		// Placeholder indexes start at 1 and advance only for columns added above, checked in the
		// same order. Placeholder n therefore always receives the nth listed column.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Each branch here must mirror the branch that built the column list. Reordering one
			// side without the other binds values to the wrong columns.
			if(nExistRegulAlmacenIntModified)
			{
				if(nExistRegulAlmacenIntNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nExistRegulAlmacenInt);
				iIndex++;
			}
			if(nUsuarioModified)
			{
				if(nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if(fecHorActModified)
			{
				// Date columns are bound as a Timestamp built from getTime, so any time of day
				// held in the Date reaches the database. A null is bound with the DATE type code.
				if(fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if(fecRegulModified)
			{
				if(fecRegulNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
				iIndex++;
			}
			if(codAlmacenModified)
			{
				if(codAlmacenNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codAlmacen);
				iIndex++;
			}
			if(codTipoCombustibleModified)
			{
				if(codTipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codTipoCombustible);
				iIndex++;
			}
			if(fecAplicacionModified)
			{
				if(fecAplicacionNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecAplicacion.getTime()));
				iIndex++;
			}
			if(codTipoAuditoriaModified)
			{
				if(codTipoAuditoriaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codTipoAuditoria);
				iIndex++;
			}
			if(motivoModifModified)
			{
				if(motivoModifNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, motivoModif);
				iIndex++;
			}
			if(nUsuarioRegulModified)
			{
				if(nUsuarioRegulNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nUsuarioRegul);
				iIndex++;
			}
			if(codSubtipoCombustibleModified)
			{
				if(codSubtipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codSubtipoCombustible);
				iIndex++;
			}
			if(nCombustibleModified)
			{
				if(nCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nCombustible);
				iIndex++;
			}
			if(valExistAntModified)
			{
				if(valExistAntNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, valExistAnt);
				iIndex++;
			}
			if(valExistFinModified)
			{
				if(valExistFinNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, valExistFin);
				iIndex++;
			}
			if(existAntTotModified)
			{
				if(existAntTotNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, existAntTot);
				iIndex++;
			}
			if(existFinalesTotModified)
			{
				if(existFinalesTotNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, existFinalesTot);
				iIndex++;
			}
			if(codUnidadModified)
			{
				if(codUnidadNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codUnidad);
				iIndex++;
			}
			if(codTermEnModified)
			{
				if(codTermEnNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codTermEn);
				iIndex++;
			}
			if(nomAuditorModified)
			{
				if(nomAuditorNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, nomAuditor);
				iIndex++;
			}
			if(precioUnitAntModified)
			{
				if(precioUnitAntNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, precioUnitAnt);
				iIndex++;
			}
			if(precioUnitFinModified)
			{
				if(precioUnitFinNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, precioUnitFin);
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK, and new rows start at 1. The field is
			// set to match, so a following update or delete on this object finds the row without
			// rereading it.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			// Closing in finally releases the statement even when executeUpdate throws. In that
			// case the method exits before the flags are reset.
			if(ps != null) ps.close();
		}
		// Flags are cleared only after the row was written. A thrown SQLException therefore leaves
		// them as they were, and a second insert call builds the same column list again.
		this.resetModifiedFlags();
		// Returns true on every path that does not throw. Failures are reported only through
		// SQLException.
		return true;
	}
	
	/**
	 * Inserts the CencmbExistRegulAlmacenInt object on the passed DB connection. Sets all the fields. Non-existing values are set to null.
	 * @param _connection DB Connection
	 * @return true if inserted
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Binds all 22 placeholders in SQL_INSERT_ALL order from the Null flags and ignores
			// the modified flags. Columns never set are written as SQL NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(nExistRegulAlmacenIntNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nExistRegulAlmacenInt);
			iIndex++;
			if(nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nUsuario);
			iIndex++;
			// insertAll does not stamp FEC_HOR_ACT the way insert does, so the column is NULL
			// unless a value was set.
			if(fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if(fecRegulNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
			iIndex++;
			if(codAlmacenNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, codAlmacen);
			iIndex++;
			if(codTipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, codTipoCombustible);
			iIndex++;
			if(fecAplicacionNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecAplicacion.getTime()));
			iIndex++;
			if(codTipoAuditoriaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codTipoAuditoria);
			iIndex++;
			if(motivoModifNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, motivoModif);
			iIndex++;
			if(nUsuarioRegulNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nUsuarioRegul);
			iIndex++;
			if(codSubtipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, codSubtipoCombustible);
			iIndex++;
			if(nCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nCombustible);
			iIndex++;
			if(valExistAntNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, valExistAnt);
			iIndex++;
			if(valExistFinNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, valExistFin);
			iIndex++;
			if(existAntTotNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, existAntTot);
			iIndex++;
			if(existFinalesTotNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, existFinalesTot);
			iIndex++;
			if(codUnidadNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, codUnidad);
			iIndex++;
			if(codTermEnNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codTermEn);
			iIndex++;
			if(nomAuditorNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, nomAuditor);
			iIndex++;
			if(precioUnitAntNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, precioUnitAnt);
			iIndex++;
			if(precioUnitFinNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, precioUnitFin);
			iIndex++;
			// The final placeholder is OPTIMIST_LOCK, written as 1 exactly as in insert, with the
			// field kept in step.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}
		// Clears the flags so that a following update sends only later changes plus FEC_HOR_ACT
		// and the lock.
		this.resetModifiedFlags();
		return true;
	}
	
	/**
	 * Updates the CencmbExistRegulAlmacenInt object on the passed DB connection. Only sets the modified fields.
	 * @param _connection DB Connection
	 * @return true if updated correctly
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// Builds "COL=?" pairs only for modified columns, in the same order as insert, then
		// appends OPTIMIST_LOCK=? in every case.
		StringBuffer strSet = new StringBuffer(421);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// The next lock value defaults to 1 and is raised just before binding, when the current
		// lock is below 99.
		long lNextOptimistLock = 1;
		// Stamping FEC_HOR_ACT marks it modified on every call. hasColumnToUpdate is therefore
		// always true when it is tested, and every call issues an UPDATE.
		if(!fecHorActModified) this.setFecHorAct(new Date(System.currentTimeMillis()));
		if(nExistRegulAlmacenIntModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_EXIST_REGUL_ALMACEN_INT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecRegulModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_REGUL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codAlmacenModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codTipoCombustibleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_COMBUSTIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecAplicacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_APLICACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codTipoAuditoriaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_AUDITORIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(motivoModifModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MOTIVO_MODIF").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nUsuarioRegulModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO_REGUL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codSubtipoCombustibleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_SUBTIPO_COMBUSTIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nCombustibleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_COMBUSTIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(valExistAntModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VAL_EXIST_ANT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(valExistFinModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VAL_EXIST_FIN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(existAntTotModified)
		{
			strSet.append(cFirstTime);
			strSet.append("EXIST_ANT_TOT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(existFinalesTotModified)
		{
			strSet.append(cFirstTime);
			strSet.append("EXIST_FINALES_TOT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codTermEnModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nomAuditorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NOM_AUDITOR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(precioUnitAntModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PRECIO_UNIT_ANT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(precioUnitFinModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PRECIO_UNIT_FIN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// cFirstTime is a comma here on every call because FEC_HOR_ACT was always added first, so
		// the SET list always ends with ",OPTIMIST_LOCK=?".
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");
		if(hasColumnToUpdate)
		{
			// 96 is 42 characters for the UPDATE prefix plus 54 for the WHERE text. It only
			// presizes the buffer.
			StringBuffer strSentence = new StringBuffer(96+strSet.length());
			strSentence.append("UPDATE CENCMB_EXIST_REGUL_ALMACEN_INT SET ");
			strSentence.append(strSet);
			// The WHERE clause requires the row to still hold the lock this object carries. If
			// another writer advanced the lock, no row matches.
			strSentence.append(" WHERE N_EXIST_REGUL_ALMACEN_INT=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			// Placeholders run in this order: modified columns in list order, then the new lock,
			// then the key, then the old lock for the WHERE clause.
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding follows the same sequence of flag checks as the SET list above, one
				// index per modified column, so the two must change together.
				if(nExistRegulAlmacenIntModified)
				{
					if(nExistRegulAlmacenIntNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nExistRegulAlmacenInt);
					iIndex++;
				}
				if(nUsuarioModified)
				{
					if(nUsuarioNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if(fecHorActModified)
				{
					if(fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if(fecRegulModified)
				{
					if(fecRegulNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
					iIndex++;
				}
				if(codAlmacenModified)
				{
					if(codAlmacenNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codAlmacen);
					iIndex++;
				}
				if(codTipoCombustibleModified)
				{
					if(codTipoCombustibleNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codTipoCombustible);
					iIndex++;
				}
				if(fecAplicacionModified)
				{
					if(fecAplicacionNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecAplicacion.getTime()));
					iIndex++;
				}
				if(codTipoAuditoriaModified)
				{
					if(codTipoAuditoriaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codTipoAuditoria);
					iIndex++;
				}
				if(motivoModifModified)
				{
					if(motivoModifNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, motivoModif);
					iIndex++;
				}
				if(nUsuarioRegulModified)
				{
					if(nUsuarioRegulNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nUsuarioRegul);
					iIndex++;
				}
				if(codSubtipoCombustibleModified)
				{
					if(codSubtipoCombustibleNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codSubtipoCombustible);
					iIndex++;
				}
				if(nCombustibleModified)
				{
					if(nCombustibleNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nCombustible);
					iIndex++;
				}
				if(valExistAntModified)
				{
					if(valExistAntNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, valExistAnt);
					iIndex++;
				}
				if(valExistFinModified)
				{
					if(valExistFinNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, valExistFin);
					iIndex++;
				}
				if(existAntTotModified)
				{
					if(existAntTotNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, existAntTot);
					iIndex++;
				}
				if(existFinalesTotModified)
				{
					if(existFinalesTotNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, existFinalesTot);
					iIndex++;
				}
				if(codUnidadModified)
				{
					if(codUnidadNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codUnidad);
					iIndex++;
				}
				if(codTermEnModified)
				{
					if(codTermEnNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codTermEn);
					iIndex++;
				}
				if(nomAuditorModified)
				{
					if(nomAuditorNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, nomAuditor);
					iIndex++;
				}
				if(precioUnitAntModified)
				{
					if(precioUnitAntNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, precioUnitAnt);
					iIndex++;
				}
				if(precioUnitFinModified)
				{
					if(precioUnitFinNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, precioUnitFin);
					iIndex++;
				}
				// The lock counter wraps back to 1 after 99
				if(optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				// Worked values: a lock of 5 becomes 6, 98 becomes 99, 99 falls back to the
				// default 1, and a never-loaded object with lock 0 writes 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nExistRegulAlmacenInt);
				iIndex++;
				// The old lock value goes into the WHERE clause. The field itself changes only
				// after the row has been written.
				psUpdate.setLong(iIndex, optimistLock);
				// Zero updated rows means no row has this key with this lock. The exception leaves
				// this object's lock and modified flags untouched, because both are changed only
				// after this point.
				if(psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXIST_REGUL_ALMACEN_INT");
			}
			finally
			{
				if(psUpdate != null) psUpdate.close();
			}
			// Keeping the field in step with the row lets a second update or a delete on the same
			// object match again without rereading it.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		// Returns true on every path that does not throw, including the branch where no UPDATE is
		// built.
		return true;
	}
	
	/**
	 * Deletes the CencmbExistRegulAlmacenInt object from the passed DB connection
	 * @param _connection DB Connection
	 * @return true if deleted correctly
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Matches on the key plus the current lock. Zero affected rows raises
			// GcgcCorruptedRegisterException, the same way update reports a lost row.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nExistRegulAlmacenInt);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXIST_REGUL_ALMACEN_INT");
		}
		finally
		{
			if(ps != null) ps.close();
		}
		// Raising every modified flag means a later insert on this same object writes all its
		// columns back.
		this.setModifiedFlags();
		return true;
	}
	
	/**
	 * Creates a new CencmbExistRegulAlmacenInt and loads the info from the DB connection
	 * @param _connection DB Connection
	 * @param _nExistRegulAlmacenInt key of the entry to read
	 * @return a new CencmbExistRegulAlmacenInt object with the information on the corresponding entry, or null if there is none
	 */
	public static CencmbExistRegulAlmacenInt read(Connection _connection, long _nExistRegulAlmacenInt) throws SQLException
	{
		// Returns null instead of throwing when no row has the key. If several rows matched, only
		// the first would be loaded.
		CencmbExistRegulAlmacenInt refCencmbExistRegulAlmacenInt = new CencmbExistRegulAlmacenInt();
		PreparedStatement ps = null;
		int iIndex = 1;
		// The statement is closed at the end, which under JDBC also closes its result set.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nExistRegulAlmacenInt);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next()) refCencmbExistRegulAlmacenInt.loadResultSet(rs);
		else refCencmbExistRegulAlmacenInt = null;
		ps.close();
		return refCencmbExistRegulAlmacenInt;
	}
	
	/**
	 * Fills the different fields of the CencmbExistRegulAlmacenInt object from the result set passed
	 * @param _rs ResultSet object to get the fields from
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each value is read and wasNull is checked straight after, because wasNull refers only to
		// the latest get call. getLong and getDouble return 0 for SQL NULL.
		nExistRegulAlmacenInt = _rs.getLong("N_EXIST_REGUL_ALMACEN_INT");
		nExistRegulAlmacenIntNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// getDate is called twice here, and wasNull reflects the last of those calls, whose result
		// matches the first. The field gets a new java.sql.Date built from the driver's
		// milliseconds.
		if(_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		if(_rs.getDate("FEC_REGUL") != null) fecRegul = new Date(_rs.getDate("FEC_REGUL").getTime());
		else fecRegul = null;
		fecRegulNull = _rs.wasNull();
		codAlmacen = _rs.getLong("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();
		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		codTipoCombustibleNull = _rs.wasNull();
		if(_rs.getDate("FEC_APLICACION") != null) fecAplicacion = new Date(_rs.getDate("FEC_APLICACION").getTime());
		else fecAplicacion = null;
		fecAplicacionNull = _rs.wasNull();
		codTipoAuditoria = _rs.getString("COD_TIPO_AUDITORIA");
		codTipoAuditoriaNull = _rs.wasNull();
		motivoModif = _rs.getString("MOTIVO_MODIF");
		motivoModifNull = _rs.wasNull();
		nUsuarioRegul = _rs.getLong("N_USUARIO_REGUL");
		nUsuarioRegulNull = _rs.wasNull();
		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		codSubtipoCombustibleNull = _rs.wasNull();
		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		nCombustibleNull = _rs.wasNull();
		valExistAnt = _rs.getDouble("VAL_EXIST_ANT");
		valExistAntNull = _rs.wasNull();
		valExistFin = _rs.getDouble("VAL_EXIST_FIN");
		valExistFinNull = _rs.wasNull();
		existAntTot = _rs.getDouble("EXIST_ANT_TOT");
		existAntTotNull = _rs.wasNull();
		existFinalesTot = _rs.getDouble("EXIST_FINALES_TOT");
		existFinalesTotNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull = _rs.wasNull();
		nomAuditor = _rs.getString("NOM_AUDITOR");
		nomAuditorNull = _rs.wasNull();
		precioUnitAnt = _rs.getDouble("PRECIO_UNIT_ANT");
		precioUnitAntNull = _rs.wasNull();
		precioUnitFin = _rs.getDouble("PRECIO_UNIT_FIN");
		precioUnitFinNull = _rs.wasNull();
		// Clearing the flags marks the object as equal to the row. An update right after a load
		// writes only FEC_HOR_ACT and the lock.
		this.resetModifiedFlags();
	}
	
	/**
	 * Search method for CencmbExistRegulAlmacenInt.
	 * @param _connection Database connection.
	 * @param _where Condition to filter by, without the "WHERE" clause.
	 * @param _sort Sorting criteria, without the "ORDER BY" clause.
	 * @return A <code>java.util.Vector</code> with all the CencmbExistRegulAlmacenInt objects that match the criteria.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// The where and sort texts are appended as given after WHERE and ORDER BY, and blank or
		// null texts leave the clause out. For example, where "COD_ALMACEN=3" with a null sort
		// gives SELECT * FROM CENCMB_EXIST_REGUL_ALMACEN_INT WHERE COD_ALMACEN=3.
		String query = "SELECT * FROM CENCMB_EXIST_REGUL_ALMACEN_INT ";
		if(_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// All matching rows are loaded into memory before returning. An empty result gives an
		// empty Vector, never null.
		Vector myCencmbExistRegulAlmacenIntes = new Vector();
		while(ls_rs.next())
		{
			CencmbExistRegulAlmacenInt myCencmbExistRegulAlmacenInt = new CencmbExistRegulAlmacenInt();
			myCencmbExistRegulAlmacenInt.loadResultSet(ls_rs);
			myCencmbExistRegulAlmacenIntes.addElement(myCencmbExistRegulAlmacenInt);
		}
		// The result set and statement are closed only after every row was copied into objects.
		ls_rs.close();
		myStatement.close();
		return myCencmbExistRegulAlmacenIntes;
	}
	
	/**
	 * Search method for CencmbExistRegulAlmacenInt iterator.
	 * @param _connection Database connection.
	 * @param _where Condition to filter by, without the "WHERE" clause.
	 * @param _sort Sorting criteria, without the "ORDER BY" clause.
	 * @return An <code>ISQLIterator</code> with all the CencmbExistRegulAlmacenInt objects that match the criteria.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_EXIST_REGUL_ALMACEN_INT ";
		// Builds the query the same way as search, but the rows are turned into objects one at a
		// time by the iterator.
		if(_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The statement stays open, and the iterator takes ownership of it. The caller must call
		// close on the iterator, which closes both the statement and the result set.
		ISQLIterator itCencmbExistRegulAlmacenIntes = new SQLIterator(ls_rs);
		return itCencmbExistRegulAlmacenIntes;
	}
	
	/**
	 * Method to count the number of records our request will produce.
	 * @param _connection Database connection.
	 * @param _where Condition to filter by, without the "WHERE" clause.
	 * @return count of values
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_EXIST_REGUL_ALMACEN_INT ";
		if(_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, even when nothing matches, so next is called
		// without checking its result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * Method to get the sum of a specified column for our request.
	 * @param _connection Database connection.
	 * @param _where Condition to filter by, without the "WHERE" clause.
	 * @param _columnName Name of the column to perform the sum on.
	 * @return sum of values
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// The column name is placed into the SQL text as given. The public sum methods each pass a
		// fixed column name.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_EXIST_REGUL_ALMACEN_INT ";
		if(_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// SUM over no matching rows gives SQL NULL, which getDouble reports as 0. An empty match
		// and a real total of 0 therefore look the same.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * Method to get a SQL function for the specified column for our request.
	 * @param _connection Database connection.
	 * @param _where Condition to filter by, without the "WHERE" clause.
	 * @param _columnName Name of the column to perform the function on.
	 * @param _function Name of the function to perform.
	 * @return the result of the SQL function
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// Both the function name and the column name go into the SQL text. The only callers here
		// pass MAX and MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_EXIST_REGUL_ALMACEN_INT ";
		if(_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// With no row the result stays null, and a SQL NULL value also comes back as null from
		// getObject.
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Results that arrive as BigDecimal become Double, and timestamps become
			// java.sql.Date. Any other type is returned as the driver produced it.
			if(obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * Method to get the maximum value of a specified column for our request.
	 * @param _connection Database connection.
	 * @param _where Condition to filter by, without the "WHERE" clause.
	 * @param _columnName Name of the column to perform MAX on.
	 * @return the maximum value as a Double (if the column is numeric) or java.sql.Date (if it is a date)
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{ return functionByCriteria(_connection, _where, _columnName, "MAX"); }
	
	/**
	 * Method to get the minimum value of a specified column for our request.
	 * @param _connection Database connection.
	 * @param _where Condition to filter by, without the "WHERE" clause.
	 * @param _columnName Name of the column to perform MIN on.
	 * @return the minimum value as a Double (if the column is numeric) or java.sql.Date (if it is a date)
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{ return functionByCriteria(_connection, _where, _columnName, "MIN"); }
	
	/**
	 * Generates a new id for the table CENCMB_EXIST_REGUL_ALMACEN_INT
	 * @param _connection DB connection
	 */
	public void newId(Connection _connection) throws SQLException
	{ this.setNExistRegulAlmacenInt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_EXIST_REGUL_ALM_INT", this.getClass().getName(), _connection)); }
	
	/**
	 * Generates a new id for the table CENCMB_EXIST_REGUL_ALMACEN_INT
	 */
	public void newId() throws SQLException
	{
		// Borrows a connection from the shared Pool only for the sequence call. The connection is
		// given back in finally, even if that call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			// Delegates to newId(Connection), which takes the next value of
			// CENCMB_SEQ_EXIST_REGUL_ALM_INT from the default generator and stores it with
			// setNExistRegulAlmacenInt. This marks the key modified for the next insert.
			this.newId(conn);
		}
		finally
		{
			if(conn != null) refPool.freeConnection(conn);
		}
	}
	
	/**
	 * Reads one row ahead: the constructor moves to the first row, and each next moves past the
	 * row it returns. ne always says whether a loaded row is waiting.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moving the cursor here means an empty result set gives hasNext false from the start.
			ne = rs.next();
		}
		
		@Override
		public boolean hasNext() throws SQLException
		{ return ne; }
		
		@Override
		public Object next() throws SQLException
		{
			// Past the last row, next throws NoSuchElementException instead of returning null.
			if(hasNext())
			{
				CencmbExistRegulAlmacenInt myCencmbExistRegulAlmacenInt = new CencmbExistRegulAlmacenInt();
				// The row is loaded before the cursor moves, because loadResultSet reads from
				// whichever row is current.
				myCencmbExistRegulAlmacenInt.loadResultSet(rs);
				ne = rs.next();
				return myCencmbExistRegulAlmacenInt;
			}
			else
			{ throw new NoSuchElementException(); }
		}
		
		@Override
		public void close() throws SQLException
		{
			// The statement is fetched through the result set before either is closed. Closing the
			// statement also closes its result set under JDBC, and closing a closed result set has
			// no effect.
			rs.getStatement().close();
			rs.close();
		}
	}
}
