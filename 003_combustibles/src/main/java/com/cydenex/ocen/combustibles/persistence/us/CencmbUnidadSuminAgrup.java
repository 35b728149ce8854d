/*
 * Maps one row of table CENCMB_UNIDAD_SUMIN_AGRUP to a mutable object and runs the JDBC statements
 * that create, read, change, delete, list and aggregate those rows. Each column is held as a value
 * field plus a Null flag and a Modified flag. Setters raise Modified; loadResultSet and each
 * successful insert or update clear it; insert and update build their SQL from only the Modified
 * columns. OPTIMIST_LOCK holds a row version: inserts write 1, update and delete match the held
 * version in their WHERE clause and throw GcgcCorruptedRegisterException when no row matches, and
 * update advances it. Static search, count, sum, max and min methods paste a caller's WHERE text
 * into SELECTs on the same table, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.us;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A new instance starts with every Null flag true and every Modified flag false, so an insert on a
 * fresh object writes only OPTIMIST_LOCK until setters have run.
 */
public class CencmbUnidadSuminAgrup
{
	/**
	 * Lists all nineteen columns in the fixed order that insertAll binds its parameters, so
	 * changing the column order here means changing the binding order there too. The last
	 * placeholder is OPTIMIST_LOCK, which insertAll always binds to 1.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_UNIDAD_SUMIN_AGRUP(N_UNIDAD_SUMIN_AGRUP,N_USUARIO,FEC_HOR_ACT,COD_AGRUPACION,FEC_ALTA,FEC_VALIDACION," +
			"FEC_CIERRE,DESCRIPCION,COD_ESTADO,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,CDG_MINIMO,CDG_MAXIMO,COD_UNIDAD_CDG,COD_TERM_EN_CDG,COD_EMPRESA," +
			"COD_FORMULA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes by key only while the stored version still equals the one held in memory. A row
	 * changed elsewhere since this object read it gives zero deleted rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_UNIDAD_SUMIN_AGRUP WHERE N_UNIDAD_SUMIN_AGRUP=? AND OPTIMIST_LOCK=?";
	/**
	 * The key is the only WHERE term here, and read uses just the first row the cursor returns.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_UNIDAD_SUMIN_AGRUP WHERE N_UNIDAD_SUMIN_AGRUP=?";
		
	/**
	 * Each column is kept as three fields: the value, a Null flag that starts true, and a Modified
	 * flag that starts false. For numeric columns the value is a primitive, so the Null flag is
	 * the only way to tell SQL NULL apart from 0.
	 */
	private long nUnidadSuminAgrup;
	private boolean nUnidadSuminAgrupNull = true;
	private boolean nUnidadSuminAgrupModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Row version stored in OPTIMIST_LOCK. insert and insertAll set it to 1, and update raises it
	 * by one each time, going from 99 or more back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codAgrupacion;
	private boolean codAgrupacionNull = true;
	private boolean codAgrupacionModified = false;

	private java.sql.Date fecAlta;
	private boolean fecAltaNull = true;
	private boolean fecAltaModified = false;

	private java.sql.Date fecValidacion;
	private boolean fecValidacionNull = true;
	private boolean fecValidacionModified = false;

	private java.sql.Date fecCierre;
	private boolean fecCierreNull = true;
	private boolean fecCierreModified = false;

	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;

	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;

	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;

	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;

	private double cdgMinimo;
	private boolean cdgMinimoNull = true;
	private boolean cdgMinimoModified = false;

	private double cdgMaximo;
	private boolean cdgMaximoNull = true;
	private boolean cdgMaximoModified = false;

	private long codUnidadCdg;
	private boolean codUnidadCdgNull = true;
	private boolean codUnidadCdgModified = false;

	private String codTermEnCdg;
	private boolean codTermEnCdgNull = true;
	private boolean codTermEnCdgModified = false;

	private long codEmpresa;
	private boolean codEmpresaNull = true;
	private boolean codEmpresaModified = false;

	private long codFormula;
	private boolean codFormulaNull = true;
	private boolean codFormulaModified = false;




	/**
	 * getter and setter for property nUnidadSuminAgrup.
	 */
	public long getNUnidadSuminAgrup()
	{
			return nUnidadSuminAgrup;
	}

	/**
	 * Marks the key as set and modified, so insert lists N_UNIDAD_SUMIN_AGRUP and update also puts
	 * it in its SET clause.
	 */
	public void setNUnidadSuminAgrup(long _nUnidadSuminAgrup)
	{
		nUnidadSuminAgrup = _nUnidadSuminAgrup;
		nUnidadSuminAgrupModified = true;
		nUnidadSuminAgrupNull = false;
	}

	/**
	 * Stores 0 only as a placeholder while flagging NULL, so insert and update bind SQL NULL for
	 * this column rather than 0. Every setNull method for a numeric column follows this same
	 * pattern.
	 */
	public void setNullNUnidadSuminAgrup()
	{
		nUnidadSuminAgrup = 0;
		nUnidadSuminAgrupModified = true;
		nUnidadSuminAgrupNull = true;
	}

	/**
	 * Totals the column over the rows matched by the raw WHERE text; sumByCriteria explains what
	 * an empty match returns.
	 */
	public static double sumNUnidadSuminAgrup(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN_AGRUP");
	}

	/**
	 * Reports the flag, not the value: after setNullNUnidadSuminAgrup the getter still returns 0,
	 * and only this method shows that the column is NULL.
	 */
	public boolean isNullNUnidadSuminAgrup()
	{
		return nUnidadSuminAgrupNull;
	}

	/**
	 * getter and setter for property nUsuario.
	 */
	public long getNUsuario()
	{
			return nUsuario;
	}

	public void setNUsuario(long _nUsuario)
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario()
	{
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	/**
	 * getter and setter for property fecHorAct.
	 */
	public java.sql.Date getFecHorAct()
	{
			return fecHorAct;
	}

	/**
	 * Stores the date unchanged and takes the Null flag from the argument, so passing null has the
	 * same effect as setNullFecHorAct.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Same body as setFecHorAct. Unlike the FEC_ALTA, FEC_VALIDACION and FEC_CIERRE setters,
	 * neither variant passes the value through SQLLanguageHelper.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * getter and setter for property optimistLock.
	 */
	public long getOptimistLock()
	{
			return optimistLock;
	}

	/**
	 * insert, insertAll and update call this to keep the held version equal to what they write.
	 * The Modified flag it raises changes nothing in insert or update, which always append
	 * OPTIMIST_LOCK themselves.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * getter and setter for property codAgrupacion.
	 */
	public String getCodAgrupacion()
	{
		// Returns an empty string both for Java null and for the four-character text "null". Only
		// isNullCodAgrupacion tells a real SQL NULL apart, because a stored "null" text leaves the
		// Null flag false.
		if (codAgrupacion == null)
			return "";
		if (codAgrupacion.equals("null"))
			return "";
		return codAgrupacion;
	}

	/**
	 * The Null flag follows the argument, so setCodAgrupacion(null) behaves like
	 * setNullCodAgrupacion. An empty string counts as a value and is written as such.
	 */
	public void setCodAgrupacion(String _codAgrupacion)
	{
		codAgrupacion = _codAgrupacion;
		codAgrupacionModified = true;
		codAgrupacionNull = (codAgrupacion == null);
	}

	public void setNullCodAgrupacion()
	{
		codAgrupacion = null;
		codAgrupacionModified = true;
		codAgrupacionNull = true;
	}

	public boolean isNullCodAgrupacion()
	{
		return codAgrupacionNull;
	}

	/**
	 * getter and setter for property fecAlta.
	 */
	public java.sql.Date getFecAlta()
	{
			return fecAlta;
	}

	/**
	 * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it. The Null
	 * flag is taken from the helper's result, not from the argument.
	 */
	public void setFecAlta(java.sql.Date _fecAlta)
	{
		fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
		fecAltaModified = true;
		fecAltaNull = (fecAlta == null);
	}

	/**
	 * Stores the date exactly as given and skips the helper that setFecAlta uses. Use this variant
	 * when the value must be written unchanged.
	 */
	public void setFecAltaExtended(java.sql.Date _fecAlta)
	{
		fecAlta = _fecAlta;
		fecAltaModified = true;
		fecAltaNull = (fecAlta == null);
	}

	public void setNullFecAlta()
	{
		fecAlta = null;
		fecAltaModified = true;
		fecAltaNull = true;
	}

	public boolean isNullFecAlta()
	{
		return fecAltaNull;
	}

	/**
	 * getter and setter for property fecValidacion.
	 */
	public java.sql.Date getFecValidacion()
	{
			return fecValidacion;
	}

	/**
	 * Like setFecAlta, this routes the value through SQLLanguageHelper.simpleDateWithoutTime and
	 * sets the Null flag from what the helper returns.
	 */
	public void setFecValidacion(java.sql.Date _fecValidacion)
	{
		fecValidacion = SQLLanguageHelper.simpleDateWithoutTime(_fecValidacion);
		fecValidacionModified = true;
		fecValidacionNull = (fecValidacion == null);
	}

	/**
	 * Stores the value unchanged, whereas setFecValidacion first transforms it with the helper.
	 */
	public void setFecValidacionExtended(java.sql.Date _fecValidacion)
	{
		fecValidacion = _fecValidacion;
		fecValidacionModified = true;
		fecValidacionNull = (fecValidacion == null);
	}

	public void setNullFecValidacion()
	{
		fecValidacion = null;
		fecValidacionModified = true;
		fecValidacionNull = true;
	}

	public boolean isNullFecValidacion()
	{
		return fecValidacionNull;
	}

	/**
	 * getter and setter for property fecCierre.
	 */
	public java.sql.Date getFecCierre()
	{
			return fecCierre;
	}

	public void setFecCierre(java.sql.Date _fecCierre)
	{
		fecCierre = SQLLanguageHelper.simpleDateWithoutTime(_fecCierre);
		fecCierreModified = true;
		fecCierreNull = (fecCierre == null);
	}

	public void setFecCierreExtended(java.sql.Date _fecCierre)
	{
		fecCierre = _fecCierre;
		fecCierreModified = true;
		fecCierreNull = (fecCierre == null);
	}

	public void setNullFecCierre()
	{
		fecCierre = null;
		fecCierreModified = true;
		fecCierreNull = true;
	}

	public boolean isNullFecCierre()
	{
		return fecCierreNull;
	}

	/**
	 * getter and setter for property descripcion.
	 */
	public String getDescripcion()
	{
		// Example: a row whose DESCRIPCION holds the text "null" loads with descripcionNull false,
		// yet this getter returns "".
		if (descripcion == null)
			return "";
		if (descripcion.equals("null"))
			return "";
		return descripcion;
	}

	/**
	 * Stores the string as given, including the text "null". insert and update send it as that
	 * text, even though getDescripcion shows it as empty.
	 */
	public void setDescripcion(String _descripcion)
	{
		descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = (descripcion == null);
	}

	public void setNullDescripcion()
	{
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	public boolean isNullDescripcion()
	{
		return descripcionNull;
	}

	/**
	 * getter and setter for property codEstado.
	 */
	public String getCodEstado()
	{
		if (codEstado == null)
			return "";
		if (codEstado.equals("null"))
			return "";
		return codEstado;
	}

	public void setCodEstado(String _codEstado)
	{
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = (codEstado == null);
	}

	public void setNullCodEstado()
	{
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}

	public boolean isNullCodEstado()
	{
		return codEstadoNull;
	}

	/**
	 * getter and setter for property codTipoCombustible.
	 */
	public long getCodTipoCombustible()
	{
			return codTipoCombustible;
	}

	public void setCodTipoCombustible(long _codTipoCombustible)
	{
		codTipoCombustible = _codTipoCombustible;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = false;
	}

	public void setNullCodTipoCombustible()
	{
		codTipoCombustible = 0;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = true;
	}

	public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
	}

	public boolean isNullCodTipoCombustible()
	{
		return codTipoCombustibleNull;
	}

	/**
	 * getter and setter for property codSubtipoCombustible.
	 */
	public long getCodSubtipoCombustible()
	{
			return codSubtipoCombustible;
	}

	public void setCodSubtipoCombustible(long _codSubtipoCombustible)
	{
		codSubtipoCombustible = _codSubtipoCombustible;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = false;
	}

	public void setNullCodSubtipoCombustible()
	{
		codSubtipoCombustible = 0;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = true;
	}

	public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
	}

	public boolean isNullCodSubtipoCombustible()
	{
		return codSubtipoCombustibleNull;
	}

	/**
	 * getter and setter for property nCombustible.
	 */
	public long getNCombustible()
	{
			return nCombustible;
	}

	public void setNCombustible(long _nCombustible)
	{
		nCombustible = _nCombustible;
		nCombustibleModified = true;
		nCombustibleNull = false;
	}

	public void setNullNCombustible()
	{
		nCombustible = 0;
		nCombustibleModified = true;
		nCombustibleNull = true;
	}

	public static double sumNCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
	}

	public boolean isNullNCombustible()
	{
		return nCombustibleNull;
	}

	/**
	 * getter and setter for property cdgMinimo.
	 */
	public double getCdgMinimo()
	{
			return cdgMinimo;
	}

	/**
	 * Double columns are bound with setDouble, and a NULL value is bound as Types.DOUBLE in
	 * insert, insertAll and update.
	 */
	public void setCdgMinimo(double _cdgMinimo)
	{
		cdgMinimo = _cdgMinimo;
		cdgMinimoModified = true;
		cdgMinimoNull = false;
	}

	public void setNullCdgMinimo()
	{
		cdgMinimo = 0;
		cdgMinimoModified = true;
		cdgMinimoNull = true;
	}

	/**
	 * Returned as a double because sumByCriteria reads every total with getDouble, whatever the
	 * column type.
	 */
	public static double sumCdgMinimo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CDG_MINIMO");
	}

	public boolean isNullCdgMinimo()
	{
		return cdgMinimoNull;
	}

	/**
	 * getter and setter for property cdgMaximo.
	 */
	public double getCdgMaximo()
	{
			return cdgMaximo;
	}

	public void setCdgMaximo(double _cdgMaximo)
	{
		cdgMaximo = _cdgMaximo;
		cdgMaximoModified = true;
		cdgMaximoNull = false;
	}

	public void setNullCdgMaximo()
	{
		cdgMaximo = 0;
		cdgMaximoModified = true;
		cdgMaximoNull = true;
	}

	public static double sumCdgMaximo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CDG_MAXIMO");
	}

	public boolean isNullCdgMaximo()
	{
		return cdgMaximoNull;
	}

	/**
	 * getter and setter for property codUnidadCdg.
	 */
	public long getCodUnidadCdg()
	{
			return codUnidadCdg;
	}

	public void setCodUnidadCdg(long _codUnidadCdg)
	{
		codUnidadCdg = _codUnidadCdg;
		codUnidadCdgModified = true;
		codUnidadCdgNull = false;
	}

	public void setNullCodUnidadCdg()
	{
		codUnidadCdg = 0;
		codUnidadCdgModified = true;
		codUnidadCdgNull = true;
	}

	public static double sumCodUnidadCdg(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD_CDG");
	}

	public boolean isNullCodUnidadCdg()
	{
		return codUnidadCdgNull;
	}

	/**
	 * getter and setter for property codTermEnCdg.
	 */
	public String getCodTermEnCdg()
	{
		if (codTermEnCdg == null)
			return "";
		if (codTermEnCdg.equals("null"))
			return "";
		return codTermEnCdg;
	}

	public void setCodTermEnCdg(String _codTermEnCdg)
	{
		codTermEnCdg = _codTermEnCdg;
		codTermEnCdgModified = true;
		codTermEnCdgNull = (codTermEnCdg == null);
	}

	public void setNullCodTermEnCdg()
	{
		codTermEnCdg = null;
		codTermEnCdgModified = true;
		codTermEnCdgNull = true;
	}

	public boolean isNullCodTermEnCdg()
	{
		return codTermEnCdgNull;
	}

	/**
	 * getter and setter for property codEmpresa.
	 */
	public long getCodEmpresa()
	{
			return codEmpresa;
	}

	public void setCodEmpresa(long _codEmpresa)
	{
		codEmpresa = _codEmpresa;
		codEmpresaModified = true;
		codEmpresaNull = false;
	}

	public void setNullCodEmpresa()
	{
		codEmpresa = 0;
		codEmpresaModified = true;
		codEmpresaNull = true;
	}

	public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_EMPRESA");
	}

	public boolean isNullCodEmpresa()
	{
		return codEmpresaNull;
	}

	/**
	 * getter and setter for property codFormula.
	 */
	public long getCodFormula()
	{
			return codFormula;
	}

	public void setCodFormula(long _codFormula)
	{
		codFormula = _codFormula;
		codFormulaModified = true;
		codFormulaNull = false;
	}

	public void setNullCodFormula()
	{
		codFormula = 0;
		codFormulaModified = true;
		codFormulaNull = true;
	}

	public static double sumCodFormula(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_FORMULA");
	}

	public boolean isNullCodFormula()
	{
		return codFormulaNull;
	}

	/**
	 * Builds the new object through the public setters, so every Modified flag on the copy ends up
	 * true and an insert of the copy lists all columns. Values pass through the getters, so a
	 * string holding the text "null" copies as "". FEC_ALTA, FEC_VALIDACION and FEC_CIERRE go
	 * through SQLLanguageHelper.simpleDateWithoutTime again.
	 */
	public CencmbUnidadSuminAgrup copy()
	{
		CencmbUnidadSuminAgrup newObj = new CencmbUnidadSuminAgrup();
		if (nUnidadSuminAgrupNull)
			newObj.setNullNUnidadSuminAgrup();
		else
			newObj.setNUnidadSuminAgrup(getNUnidadSuminAgrup());
		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		// FEC_HOR_ACT is passed by reference, so both objects hold the same Date instance.
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		// The version is copied as well, so the copy can update or delete the same row as long as
		// nobody else has changed it since.
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (codAgrupacionNull)
			newObj.setNullCodAgrupacion();
		else
			newObj.setCodAgrupacion(getCodAgrupacion());
		if (fecAltaNull)
			newObj.setNullFecAlta();
		else
			newObj.setFecAlta(getFecAlta());
		if (fecValidacionNull)
			newObj.setNullFecValidacion();
		else
			newObj.setFecValidacion(getFecValidacion());
		if (fecCierreNull)
			newObj.setNullFecCierre();
		else
			newObj.setFecCierre(getFecCierre());
		if (descripcionNull)
			newObj.setNullDescripcion();
		else
			newObj.setDescripcion(getDescripcion());
		if (codEstadoNull)
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(getCodEstado());
		if (codTipoCombustibleNull)
			newObj.setNullCodTipoCombustible();
		else
			newObj.setCodTipoCombustible(getCodTipoCombustible());
		if (codSubtipoCombustibleNull)
			newObj.setNullCodSubtipoCombustible();
		else
			newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
		if (nCombustibleNull)
			newObj.setNullNCombustible();
		else
			newObj.setNCombustible(getNCombustible());
		if (cdgMinimoNull)
			newObj.setNullCdgMinimo();
		else
			newObj.setCdgMinimo(getCdgMinimo());
		if (cdgMaximoNull)
			newObj.setNullCdgMaximo();
		else
			newObj.setCdgMaximo(getCdgMaximo());
		if (codUnidadCdgNull)
			newObj.setNullCodUnidadCdg();
		else
			newObj.setCodUnidadCdg(getCodUnidadCdg());
		if (codTermEnCdgNull)
			newObj.setNullCodTermEnCdg();
		else
			newObj.setCodTermEnCdg(getCodTermEnCdg());
		if (codEmpresaNull)
			newObj.setNullCodEmpresa();
		else
			newObj.setCodEmpresa(getCodEmpresa());
		if (codFormulaNull)
			newObj.setNullCodFormula();
		else
			newObj.setCodFormula(getCodFormula());
		return newObj;
	}

	/**
	 * Called after loadResultSet and after each successful insert, insertAll or update, so the
	 * next update sends only the columns set since then.
	 */
	protected void resetModifiedFlags()
	{
		nUnidadSuminAgrupModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codAgrupacionModified = false;
		fecAltaModified = false;
		fecValidacionModified = false;
		fecCierreModified = false;
		descripcionModified = false;
		codEstadoModified = false;
		codTipoCombustibleModified = false;
		codSubtipoCombustibleModified = false;
		nCombustibleModified = false;
		cdgMinimoModified = false;
		cdgMaximoModified = false;
		codUnidadCdgModified = false;
		codTermEnCdgModified = false;
		codEmpresaModified = false;
		codFormulaModified = false;
	}

	/**
	 * Called after delete, so a later insert of the same object lists every column, binding NULL
	 * wherever a Null flag is set.
	 */
	protected void setModifiedFlags()
	{
		nUnidadSuminAgrupModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codAgrupacionModified = true;
		fecAltaModified = true;
		fecValidacionModified = true;
		fecCierreModified = true;
		descripcionModified = true;
		codEstadoModified = true;
		codTipoCombustibleModified = true;
		codSubtipoCombustibleModified = true;
		nCombustibleModified = true;
		cdgMinimoModified = true;
		cdgMaximoModified = true;
		codUnidadCdgModified = true;
		codTermEnCdgModified = true;
		codEmpresaModified = true;
		codFormulaModified = true;
	}

	/**
	 * Builds an INSERT that names only the Modified columns, in a fixed order, then binds the
	 * values in that same order. The two sequences of if blocks must stay aligned, or values land
	 * in the wrong columns. Example: with only N_USUARIO and DESCRIPCION set, the text is INSERT
	 * INTO CENCMB_UNIDAD_SUMIN_AGRUP( "N_USUARIO","DESCRIPCION","OPTIMIST_LOCK") VALUES ( ?,?,?),
	 * bound to the user, the description and 1.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// These capacities only size the initial buffers; StringBuffer grows if more text is
		// appended.
		StringBuffer strColumns = new StringBuffer(304);
		StringBuffer strValues = new StringBuffer(57);
		// Separator written before the next column: a space before the first one and a comma
		// before each later one, so no trailing comma has to be removed.
		char cFirstTime = ' ';
		if (nUnidadSuminAgrupModified)
		{
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, which makes them case-sensitive
			// identifiers in standard SQL, so they must keep this exact upper-case spelling.
			strColumns.append('"');
			strColumns.append("N_UNIDAD_SUMIN_AGRUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAgrupacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_AGRUPACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecAltaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_ALTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecValidacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_VALIDACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecCierreModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_CIERRE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descripcionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoCombustibleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codSubtipoCombustibleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nCombustibleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cdgMinimoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CDG_MINIMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cdgMaximoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CDG_MAXIMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUnidadCdgModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD_CDG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTermEnCdgModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TERM_EN_CDG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEmpresaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codFormulaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FORMULA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last. An object with no Modified column
		// therefore still inserts a row that names only the version column.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The 49 is added to the two lengths only to size the buffer for the fixed INSERT text.
		StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_UNIDAD_SUMIN_AGRUP(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Running parameter index. Each Modified column uses one position, so the final
		// OPTIMIST_LOCK placeholder sits at the number of Modified columns plus one.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (nUnidadSuminAgrupModified)
			{
				// The Null flag chooses between setNull with the column's SQL type and the held
				// value, so the placeholder 0 is never sent for a NULL column.
				if (nUnidadSuminAgrupNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nUnidadSuminAgrup);
				iIndex++;
			}
			if (nUsuarioModified)
			{
				if (nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nUsuario);
				iIndex++;
			}
			if (fecHorActModified)
			{
				// Dates are bound as a Timestamp built from getTime, so all the milliseconds the
				// Date holds are sent. A NULL date is bound as Types.DATE.
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codAgrupacionModified)
			{
				if (codAgrupacionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codAgrupacion);
				iIndex++;
			}
			if (fecAltaModified)
			{
				if (fecAltaNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
				iIndex++;
			}
			if (fecValidacionModified)
			{
				if (fecValidacionNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecValidacion.getTime()));
				iIndex++;
			}
			if (fecCierreModified)
			{
				if (fecCierreNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecCierre.getTime()));
				iIndex++;
			}
			if (descripcionModified)
			{
				if (descripcionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,descripcion);
				iIndex++;
			}
			if (codEstadoModified)
			{
				if (codEstadoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codEstado);
				iIndex++;
			}
			if (codTipoCombustibleModified)
			{
				if (codTipoCombustibleNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codTipoCombustible);
				iIndex++;
			}
			if (codSubtipoCombustibleModified)
			{
				if (codSubtipoCombustibleNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codSubtipoCombustible);
				iIndex++;
			}
			if (nCombustibleModified)
			{
				if (nCombustibleNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nCombustible);
				iIndex++;
			}
			if (cdgMinimoModified)
			{
				if (cdgMinimoNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,cdgMinimo);
				iIndex++;
			}
			if (cdgMaximoModified)
			{
				if (cdgMaximoNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,cdgMaximo);
				iIndex++;
			}
			if (codUnidadCdgModified)
			{
				if (codUnidadCdgNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codUnidadCdg);
				iIndex++;
			}
			if (codTermEnCdgModified)
			{
				if (codTermEnCdgNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codTermEnCdg);
				iIndex++;
			}
			if (codEmpresaModified)
			{
				if (codEmpresaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codEmpresa);
				iIndex++;
			}
			if (codFormulaModified)
			{
				if (codFormulaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codFormula);
				iIndex++;
			}
			// Version 1 is bound and copied into the object before the statement runs, so if
			// executeUpdate throws, the object already holds 1.
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			// The statement is closed whether or not executeUpdate throws. On an exception,
			// resetModifiedFlags is skipped, so the Modified flags remain for a retry.
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		// Returns true whenever it completes normally; failures reach the caller only as
		// SQLException.
		return true;
	}
	/**
	 * Writes every column whatever the Modified flags say, using each Null flag to choose between
	 * NULL and the value. The binding order below must match the column list in SQL_INSERT_ALL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nUnidadSuminAgrupNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nUnidadSuminAgrup);
			iIndex++;
			if (nUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nUsuario);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codAgrupacionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codAgrupacion);
			iIndex++;
			if (fecAltaNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
			iIndex++;
			if (fecValidacionNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecValidacion.getTime()));
			iIndex++;
			if (fecCierreNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecCierre.getTime()));
			iIndex++;
			if (descripcionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,descripcion);
			iIndex++;
			if (codEstadoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codEstado);
			iIndex++;
			if (codTipoCombustibleNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codTipoCombustible);
			iIndex++;
			if (codSubtipoCombustibleNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codSubtipoCombustible);
			iIndex++;
			if (nCombustibleNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nCombustible);
			iIndex++;
			if (cdgMinimoNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,cdgMinimo);
			iIndex++;
			if (cdgMaximoNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,cdgMaximo);
			iIndex++;
			if (codUnidadCdgNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codUnidadCdg);
			iIndex++;
			if (codTermEnCdgNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codTermEnCdg);
			iIndex++;
			if (codEmpresaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codEmpresa);
			iIndex++;
			if (codFormulaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codFormula);
			iIndex++;
			// Position 19 is OPTIMIST_LOCK, so a row written this way always starts at version 1.
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes only the Modified columns and advances the version in the same statement, guarded by
	 * the key and the current version. Example: with optimistLock 5 and only COD_ESTADO set, it
	 * runs UPDATE CENCMB_UNIDAD_SUMIN_AGRUP SET  COD_ESTADO=?,OPTIMIST_LOCK=? WHERE
	 * N_UNIDAD_SUMIN_AGRUP=? AND OPTIMIST_LOCK=?, bound to the new state, 6, the key and 5.
	 */
	public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(342);
		char cFirstTime = ' ';
		// Stays false when no data column is Modified. In that case no statement runs, the version
		// is unchanged, the Modified flags stay as they are, and the method still returns true.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (nUnidadSuminAgrupModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN_AGRUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAgrupacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_AGRUPACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecAltaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecValidacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_VALIDACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecCierreModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_CIERRE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descripcionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoCombustibleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codSubtipoCombustibleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nCombustibleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cdgMinimoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CDG_MINIMO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cdgMaximoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CDG_MAXIMO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadCdgModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_CDG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTermEnCdgModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN_CDG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEmpresaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFormulaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_FORMULA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The version column is always appended but does not set hasColumnToUpdate on its own, so
		// an update that would change only the version is never sent.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			// The 86 only pads the buffer size for the fixed UPDATE and WHERE text.
			StringBuffer strSentence = new StringBuffer(86+strSet.length());
			strSentence.append("UPDATE CENCMB_UNIDAD_SUMIN_AGRUP SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_UNIDAD_SUMIN_AGRUP=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nUnidadSuminAgrupModified)
				{
					if (nUnidadSuminAgrupNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUnidadSuminAgrup);
					iIndex++;
				}
				if (nUsuarioModified)
				{
					if (nUsuarioNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codAgrupacionModified)
				{
					if (codAgrupacionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codAgrupacion);
					iIndex++;
				}
				if (fecAltaModified)
				{
					if (fecAltaNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
					iIndex++;
				}
				if (fecValidacionModified)
				{
					if (fecValidacionNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecValidacion.getTime()));
					iIndex++;
				}
				if (fecCierreModified)
				{
					if (fecCierreNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecCierre.getTime()));
					iIndex++;
				}
				if (descripcionModified)
				{
					if (descripcionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, descripcion);
					iIndex++;
				}
				if (codEstadoModified)
				{
					if (codEstadoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codEstado);
					iIndex++;
				}
				if (codTipoCombustibleModified)
				{
					if (codTipoCombustibleNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codTipoCombustible);
					iIndex++;
				}
				if (codSubtipoCombustibleModified)
				{
					if (codSubtipoCombustibleNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codSubtipoCombustible);
					iIndex++;
				}
				if (nCombustibleModified)
				{
					if (nCombustibleNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nCombustible);
					iIndex++;
				}
				if (cdgMinimoModified)
				{
					if (cdgMinimoNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, cdgMinimo);
					iIndex++;
				}
				if (cdgMaximoModified)
				{
					if (cdgMaximoNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, cdgMaximo);
					iIndex++;
				}
				if (codUnidadCdgModified)
				{
					if (codUnidadCdgNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codUnidadCdg);
					iIndex++;
				}
				if (codTermEnCdgModified)
				{
					if (codTermEnCdgNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTermEnCdg);
					iIndex++;
				}
				if (codEmpresaModified)
				{
					if (codEmpresaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codEmpresa);
					iIndex++;
				}
				if (codFormulaModified)
				{
					if (codFormulaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codFormula);
					iIndex++;
				}
				// Works out the next version: 5 becomes 6, 98 becomes 99, and 99 or anything
				// larger becomes 1. A held 0, as on an object that was never read or inserted,
				// becomes 1.
				if (optimistLock < 99L)
				{
					lNextOptimistLock = optimistLock + 1L;
				}
				else
				{
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause uses the key field as it is now. If setNUnidadSuminAgrup
				// changed it after the read, the statement looks for a row with the new key.
				psUpdate.setLong(iIndex,nUnidadSuminAgrup);
				iIndex++;
				// The old version goes into the WHERE clause, so a row whose version has moved on
				// since this object read it matches nothing.
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means either no row has this key or its version differs. The exception
				// leaves the object's version and Modified flags unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_UNIDAD_SUMIN_AGRUP");
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}
			// Only after success does the object take the new version, so a following update or
			// delete matches the row just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row that matches both the held key and the held version; a missing row or a
	 * changed version throws GcgcCorruptedRegisterException. The object keeps all its field values
	 * after the delete.
	 */
	public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nUnidadSuminAgrup);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_UNIDAD_SUMIN_AGRUP");
		}
		finally
		{
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object, or null when no row has the key. Closing the statement at the end
	 * also closes its ResultSet under JDBC.
	 */
	public static CencmbUnidadSuminAgrup read(Connection _connection, long _nUnidadSuminAgrup) throws SQLException
	{
		CencmbUnidadSuminAgrup refCencmbUnidadSuminAgrup = new CencmbUnidadSuminAgrup();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nUnidadSuminAgrup);
		iIndex++;
		rs = ps.executeQuery();
		// Only the first row is read. Because the key is the only criterion, more than one match
		// would leave the others unread.
		if (rs.next())
			refCencmbUnidadSuminAgrup.loadResultSet(rs);
		else
			refCencmbUnidadSuminAgrup = null;
		ps.close();
		return refCencmbUnidadSuminAgrup;
	}

	/**
	 * Reads every column of the cursor's current row by name, so the result set must contain all
	 * nineteen columns, as SELECT * does. Each wasNull call must follow the read of its own column
	 * directly, because JDBC reports only on the most recent read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// For a SQL NULL, getLong returns 0, so the Null flag read next is what keeps NULL
		// distinct from a stored 0.
		nUnidadSuminAgrup = _rs.getLong("N_UNIDAD_SUMIN_AGRUP");
		nUnidadSuminAgrupNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// A present date is read twice, and the second read is the last one, so wasNull still
		// refers to FEC_HOR_ACT. The value is rebuilt as a new java.sql.Date from its millisecond
		// time.
		if (_rs.getDate("FEC_HOR_ACT") != null)
				fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
				fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codAgrupacion = _rs.getString("COD_AGRUPACION");
		codAgrupacionNull = _rs.wasNull();
		if (_rs.getDate("FEC_ALTA") != null)
				fecAlta = new java.sql.Date(_rs.getDate("FEC_ALTA").getTime());
		else
				fecAlta = null;
		fecAltaNull = _rs.wasNull();
		if (_rs.getDate("FEC_VALIDACION") != null)
				fecValidacion = new java.sql.Date(_rs.getDate("FEC_VALIDACION").getTime());
		else
				fecValidacion = null;
		fecValidacionNull = _rs.wasNull();
		if (_rs.getDate("FEC_CIERRE") != null)
				fecCierre = new java.sql.Date(_rs.getDate("FEC_CIERRE").getTime());
		else
				fecCierre = null;
		fecCierreNull = _rs.wasNull();
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		codTipoCombustibleNull = _rs.wasNull();
		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		codSubtipoCombustibleNull = _rs.wasNull();
		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		nCombustibleNull = _rs.wasNull();
		cdgMinimo = _rs.getDouble("CDG_MINIMO");
		cdgMinimoNull = _rs.wasNull();
		cdgMaximo = _rs.getDouble("CDG_MAXIMO");
		cdgMaximoNull = _rs.wasNull();
		codUnidadCdg = _rs.getLong("COD_UNIDAD_CDG");
		codUnidadCdgNull = _rs.wasNull();
		codTermEnCdg = _rs.getString("COD_TERM_EN_CDG");
		codTermEnCdgNull = _rs.wasNull();
		codEmpresa = _rs.getLong("COD_EMPRESA");
		codEmpresaNull = _rs.wasNull();
		codFormula = _rs.getLong("COD_FORMULA");
		codFormulaNull = _rs.wasNull();
		// Clears the Modified flags so a freshly loaded object counts as unchanged, and an
		// immediate update sends no statement.
		resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY text pasted in as given, leaving out
	 * either clause when it is null or blank, and loads each row into a new object. Example:
	 * _where COD_ESTADO='A' and _sort FEC_ALTA give SELECT * FROM CENCMB_UNIDAD_SUMIN_AGRUP WHERE
	 * COD_ESTADO='A'  ORDER BY FEC_ALTA. An empty result gives an empty Vector, not null.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_UNIDAD_SUMIN_AGRUP ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		// A plain Statement is used because the criteria arrive as SQL text, not as parameters, so
		// the caller must pass well-formed SQL over this table's columns.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbUnidadSuminAgrupes = new java.util.Vector();
		while (ls_rs.next())
		{
			CencmbUnidadSuminAgrup myCencmbUnidadSuminAgrup = new CencmbUnidadSuminAgrup();
			myCencmbUnidadSuminAgrup.loadResultSet(ls_rs);
			myCencmbUnidadSuminAgrupes.addElement(myCencmbUnidadSuminAgrup);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbUnidadSuminAgrupes;
	}

	/**
	 * Runs the same query as search, but SQLIterator turns rows into objects one at a time. The
	 * Statement and ResultSet stay open until the iterator's close is called, so the caller must
	 * call it.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_UNIDAD_SUMIN_AGRUP ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbUnidadSuminAgrupes = new SQLIterator(ls_rs);
		return itCencmbUnidadSuminAgrupes;
	}

	/**
	 * COUNT(*) always returns exactly one row, so next is called without a check, and no matching
	 * rows gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_UNIDAD_SUMIN_AGRUP ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Builds a SUM over the named column with the optional WHERE text. When no row matches, SUM
	 * gives SQL NULL, which getDouble turns into 0.0, so a zero total and an empty match look the
	 * same. Example: CDG_MAXIMO values 2.5 and 4 sum to 6.5.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_UNIDAD_SUMIN_AGRUP ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies an aggregate such as MAX or MIN to any column name it is given and normalises the
	 * type: BigDecimal becomes Double and Timestamp becomes java.sql.Date. Other types, such as
	 * String, are returned as the driver gives them. An aggregate over no rows yields NULL, so the
	 * result is null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_UNIDAD_SUMIN_AGRUP ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * The column name here is free text, unlike the per-column sum methods. For example,
	 * maxByCriteria(c, null, "FEC_ALTA") returns a java.sql.Date when the driver reports a
	 * Timestamp.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Same conversion rules as maxByCriteria; on an empty match it returns null rather than 0.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Fetches the next value of sequence CENCMB_SEQ_UNIDAD_SUMIN_AGRUP from the default generator,
	 * passing this class name along, and stores it as the key. The setter marks the key Modified,
	 * so a following insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setNUnidadSuminAgrup(
				SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_UNIDAD_SUMIN_AGRUP", this.getClass().getName(), _connection)
		);
	}
	
	/**
	 * Borrows a connection from Pool only for the sequence call and returns it in the finally
	 * block, even if the generator throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Look-ahead iterator: ne records whether the cursor sits on a row not yet returned. The
	 * constructor moves to the first row, so hasNext answers without touching the database.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		 * Loads the current row, then advances, so ne then describes the following row. Once the
		 * rows run out it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CencmbUnidadSuminAgrup myCencmbUnidadSuminAgrup = new CencmbUnidadSuminAgrup();
				myCencmbUnidadSuminAgrup.loadResultSet(rs);
				ne = rs.next();
				return myCencmbUnidadSuminAgrup;
			}
			throw new java.util.NoSuchElementException();
		}
		/**
		 * Closes the owning Statement first and then the ResultSet, both of which searchIterator
		 * leaves open for this iterator to close.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
