/*
 * Maps one row of table CENCMB_EXPRESION_NECESIDAD to a mutable object and writes it back through
 * JDBC. Each of the 13 columns is held as a value, a flag that marks SQL NULL and a flag that
 * marks a change since the last load or save. Setters raise the change flags, insert() and
 * update() build their SQL from only the changed columns, and loadResultSet() clears the flags
 * after a read. OPTIMIST_LOCK acts as a row version that update() and delete() match in their
 * WHERE clause, so an object must come from read(), search() or a prior insert before it is
 * changed or removed. Static helpers run ad-hoc SELECT, COUNT, SUM, MAX and MIN queries built from
 * caller-supplied SQL fragments.
 */
package com.cydenex.ocen.combustibles.persistence.sie;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class CencmbExpresionNecesidad {

	/**
	 * Column order here fixes the bind order in insertAll(), which sets all 13 parameters in this
	 * exact sequence with OPTIMIST_LOCK last; reordering either one without the other shifts every
	 * value into the wrong column.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_EXPRESION_NECESIDAD(N_EXPRESION_NECESIDAD,N_USUARIO,FEC_HOR_ACT,FECHA,COD_CENTRAL,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,COD_TIPO_OPERACION,EXPRESION_NECESIDAD,IMPORTE_ENP,EXPRESION_NECESIDAD_GASTO,COD_GRUPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the version still match the stored row, so a row changed
	 * by someone else since it was loaded is left in place and delete() reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_EXPRESION_NECESIDAD WHERE N_EXPRESION_NECESIDAD=? AND OPTIMIST_LOCK=?";
	/**
	 * Reads by primary key; read() loads only the first row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_EXPRESION_NECESIDAD WHERE N_EXPRESION_NECESIDAD=?";
	
	/**
	 * Every column follows the same three-field pattern: the value, a Null flag that starts true
	 * (the column is SQL NULL until a setter or loadResultSet() says otherwise), and a Modified
	 * flag that starts false and decides whether insert() and update() include the column.
	 */
	private long nExpresionNecesidad;
	private boolean nExpresionNecesidadNull = true;
	private boolean nExpresionNecesidadModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Row version used for optimistic locking; insert() and insertAll() store 1, and each
	 * successful update() moves it to the next value in the range 1 to 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * Kept as text, not as a date type, so it is bound with setString and read with getString.
	 */
	private String fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;
	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;
	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;
	private String codTipoOperacion;
	private boolean codTipoOperacionNull = true;
	private boolean codTipoOperacionModified = false;
	private String expresionNecesidad;
	private boolean expresionNecesidadNull = true;
	private boolean expresionNecesidadModified = false;
	/**
	 * Bound as a SQL DOUBLE and read with getDouble, so a NULL column loads as 0.0 with
	 * importeEnpNull set to true.
	 */
	private double importeEnp;
	private boolean importeEnpNull = true;
	private boolean importeEnpModified = false;
	private String expresionNecesidadGasto;
	private boolean expresionNecesidadGastoNull = true;
	private boolean expresionNecesidadGastoModified = false;
	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;
	
	/**
	 * Returns 0 when the column is NULL; check isNullNExpresionNecesidad() to tell NULL from a
	 * real zero.
	 */
	public long getNExpresionNecesidad(){
		return nExpresionNecesidad;
	}

	/**
	 * Besides storing the key, marks it changed so insert() adds the column and update() puts it
	 * in the SET list; update() also binds this same field in its WHERE clause.
	 */
	public void setNExpresionNecesidad(long _nExpresionNecesidad){
		nExpresionNecesidad = _nExpresionNecesidad;

		this.nExpresionNecesidadModified = true;
		this.nExpresionNecesidadNull = false;
	}

	/**
	 * Stores 0 as a placeholder and marks the column changed, so the next insert() or update()
	 * binds SQL NULL rather than 0.
	 */
	public void setNullNExpresionNecesidad(){
		nExpresionNecesidad = 0;

		this.nExpresionNecesidadModified = true;
		this.nExpresionNecesidadNull = true;
	}

	/**
	 * Delegates to sumByCriteria() with this column name; the result is a double even though the
	 * column is read as a long.
	 */
	public static double sumNExpresionNecesidad(java.sql.Connection _connection, String _where)
			throws java.sql.SQLException{
		return CencmbExpresionNecesidad.sumByCriteria(_connection, _where, "N_EXPRESION_NECESIDAD");
	}

	public boolean isNullNExpresionNecesidad(){
		return nExpresionNecesidadNull;
	}
	public long getNUsuario(){
		return nUsuario;
	}

	/**
	 * Same pattern as every primitive setter: the value is stored and the column is flagged as
	 * non-null and changed.
	 */
	public void setNUsuario(long _nUsuario){
		nUsuario = _nUsuario;

		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario(){
		nUsuario = 0;

		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(java.sql.Connection _connection, String _where)
			throws java.sql.SQLException{
		return CencmbExpresionNecesidad.sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario(){
		return nUsuarioNull;
	}
	public java.sql.Date getFecHorAct(){
		return fecHorAct;
	}

	/**
	 * Unlike the primitive setters, the Null flag is derived from the argument, so passing null is
	 * the same as calling setNullFecHorAct().
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct){
		fecHorAct = _fecHorAct;

		this.fecHorActModified = true;
		this.fecHorActNull = fecHorAct == null;
	}

	/**
	 * Performs the same steps as setFecHorAct().
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct){
		fecHorAct = _fecHorAct;

		this.fecHorActModified = true;
		this.fecHorActNull = fecHorAct == null;
	}

	public void setNullFecHorAct(){
		fecHorAct = null;

		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}
	public long getOptimistLock(){
		return optimistLock;
	}

	/**
	 * insert() and insertAll() overwrite this with 1 and update() replaces it with the next
	 * version, so a value set here matters mostly as the version update() and delete() match in
	 * their WHERE clause.
	 */
	public void setOptimistLock(long _optimistLock){
		optimistLock = _optimistLock;

		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock(){
		optimistLock = 0;

		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Sums the version column over matching rows through sumByCriteria().
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where)
			throws java.sql.SQLException{
		return CencmbExpresionNecesidad.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}
	/**
	 * Returns an empty string both for a Java null and for the literal text "null", so callers
	 * never receive null here; isNullFecha() still reports the real NULL state.
	 */
	public String getFecha(){
		if (fecha == null)
			return "";
		if (fecha.equals("null"))
			return "";
		return fecha;
	}

	/**
	 * A null argument marks the column as SQL NULL; any other string, including an empty one, is
	 * stored as given.
	 */
	public void setFecha(String _fecha){
		fecha = _fecha;

		this.fechaModified = true;
		this.fechaNull = (fecha == null);
	}

	public void setNullFecha(){
		fecha = null;

		this.fechaModified = true;
		this.fechaNull = true;
	}

	public boolean isNullFecha(){
		return fechaNull;
	}
	public long getCodCentral(){
		return codCentral;
	}

	public void setCodCentral(long _codCentral){
		codCentral = _codCentral;

		this.codCentralModified = true;
		this.codCentralNull = false;
	}

	public void setNullCodCentral(){
		codCentral = 0;

		this.codCentralModified = true;
		this.codCentralNull = true;
	}

	public static double sumCodCentral(java.sql.Connection _connection, String _where)
			throws java.sql.SQLException{
		return CencmbExpresionNecesidad.sumByCriteria(_connection, _where, "COD_CENTRAL");
	}

	public boolean isNullCodCentral(){
		return codCentralNull;
	}
	public long getCodTipoCombustible(){
		return codTipoCombustible;
	}

	public void setCodTipoCombustible(long _codTipoCombustible){
		codTipoCombustible = _codTipoCombustible;

		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = false;
	}

	public void setNullCodTipoCombustible(){
		codTipoCombustible = 0;

		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = true;
	}

	public static double sumCodTipoCombustible(java.sql.Connection _connection, String _where)
			throws java.sql.SQLException{
		return CencmbExpresionNecesidad.sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
	}

	public boolean isNullCodTipoCombustible(){
		return codTipoCombustibleNull;
	}
	public long getCodSubtipoCombustible(){
		return codSubtipoCombustible;
	}

	public void setCodSubtipoCombustible(long _codSubtipoCombustible){
		codSubtipoCombustible = _codSubtipoCombustible;

		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = false;
	}

	public void setNullCodSubtipoCombustible(){
		codSubtipoCombustible = 0;

		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = true;
	}

	public static double sumCodSubtipoCombustible(java.sql.Connection _connection, String _where)
			throws java.sql.SQLException{
		return CencmbExpresionNecesidad.sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
	}

	public boolean isNullCodSubtipoCombustible(){
		return codSubtipoCombustibleNull;
	}
	/**
	 * Same empty-string mapping as getFecha(): a null or the text "null" both come back as "".
	 */
	public String getCodTipoOperacion(){
		if (codTipoOperacion == null)
			return "";
		if (codTipoOperacion.equals("null"))
			return "";
		return codTipoOperacion;
	}

	/**
	 * A null argument marks the column as SQL NULL, the same as setNullCodTipoOperacion().
	 */
	public void setCodTipoOperacion(String _codTipoOperacion){
		codTipoOperacion = _codTipoOperacion;

		this.codTipoOperacionModified = true;
		this.codTipoOperacionNull = (codTipoOperacion == null);
	}

	public void setNullCodTipoOperacion(){
		codTipoOperacion = null;

		this.codTipoOperacionModified = true;
		this.codTipoOperacionNull = true;
	}

	public boolean isNullCodTipoOperacion(){
		return codTipoOperacionNull;
	}
	/**
	 * Null and the literal text "null" both read back as "".
	 */
	public String getExpresionNecesidad(){
		if (expresionNecesidad == null)
			return "";
		if (expresionNecesidad.equals("null"))
			return "";
		return expresionNecesidad;
	}

	public void setExpresionNecesidad(String _expresionNecesidad){
		expresionNecesidad = _expresionNecesidad;

		this.expresionNecesidadModified = true;
		this.expresionNecesidadNull = (expresionNecesidad == null);
	}

	public void setNullExpresionNecesidad(){
		expresionNecesidad = null;

		this.expresionNecesidadModified = true;
		this.expresionNecesidadNull = true;
	}

	public boolean isNullExpresionNecesidad(){
		return expresionNecesidadNull;
	}
	/**
	 * Returns 0.0 for a NULL column; use isNullImporteEnp() to distinguish.
	 */
	public double getImporteEnp(){
		return importeEnp;
	}

	public void setImporteEnp(double _importeEnp){
		importeEnp = _importeEnp;

		this.importeEnpModified = true;
		this.importeEnpNull = false;
	}

	public void setNullImporteEnp(){
		importeEnp = 0;

		this.importeEnpModified = true;
		this.importeEnpNull = true;
	}

	public static double sumImporteEnp(java.sql.Connection _connection, String _where)
			throws java.sql.SQLException{
		return CencmbExpresionNecesidad.sumByCriteria(_connection, _where, "IMPORTE_ENP");
	}

	public boolean isNullImporteEnp(){
		return importeEnpNull;
	}
	/**
	 * Null and the literal text "null" both read back as "".
	 */
	public String getExpresionNecesidadGasto(){
		if (expresionNecesidadGasto == null)
			return "";
		if (expresionNecesidadGasto.equals("null"))
			return "";
		return expresionNecesidadGasto;
	}

	public void setExpresionNecesidadGasto(String _expresionNecesidadGasto){
		expresionNecesidadGasto = _expresionNecesidadGasto;

		this.expresionNecesidadGastoModified = true;
		this.expresionNecesidadGastoNull = (expresionNecesidadGasto == null);
	}

	public void setNullExpresionNecesidadGasto(){
		expresionNecesidadGasto = null;

		this.expresionNecesidadGastoModified = true;
		this.expresionNecesidadGastoNull = true;
	}

	public boolean isNullExpresionNecesidadGasto(){
		return expresionNecesidadGastoNull;
	}
	public long getCodGrupo(){
		return codGrupo;
	}

	public void setCodGrupo(long _codGrupo){
		codGrupo = _codGrupo;

		this.codGrupoModified = true;
		this.codGrupoNull = false;
	}

	public void setNullCodGrupo(){
		codGrupo = 0;

		this.codGrupoModified = true;
		this.codGrupoNull = true;
	}

	public static double sumCodGrupo(java.sql.Connection _connection, String _where)
			throws java.sql.SQLException{
		return CencmbExpresionNecesidad.sumByCriteria(_connection, _where, "COD_GRUPO");
	}

	public boolean isNullCodGrupo(){
		return codGrupoNull;
	}
	/**
	 * Builds a new object by calling either the setter or the setNull method for each of the 13
	 * columns, and both paths raise the Modified flag. For example, a loaded row whose flags are
	 * all false yields a copy whose flags are all true, so insert() on the copy writes every
	 * column, including the NULL ones.
	 */
	public CencmbExpresionNecesidad copy(){
		CencmbExpresionNecesidad newObj = new CencmbExpresionNecesidad();
		if (nExpresionNecesidadNull==true)
			newObj.setNullNExpresionNecesidad();
		else
			newObj.setNExpresionNecesidad(getNExpresionNecesidad());

		if (nUsuarioNull==true)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());

		if (fecHorActNull==true)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if (optimistLockNull==true)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if (fechaNull==true)
			newObj.setNullFecha();
		else
			newObj.setFecha(getFecha());

		if (codCentralNull==true)
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(getCodCentral());

		if (codTipoCombustibleNull==true)
			newObj.setNullCodTipoCombustible();
		else
			newObj.setCodTipoCombustible(getCodTipoCombustible());

		if (codSubtipoCombustibleNull==true)
			newObj.setNullCodSubtipoCombustible();
		else
			newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());

		if (codTipoOperacionNull==true)
			newObj.setNullCodTipoOperacion();
		else
			newObj.setCodTipoOperacion(getCodTipoOperacion());

		if (expresionNecesidadNull==true)
			newObj.setNullExpresionNecesidad();
		else
			newObj.setExpresionNecesidad(getExpresionNecesidad());

		if (importeEnpNull==true)
			newObj.setNullImporteEnp();
		else
			newObj.setImporteEnp(getImporteEnp());

		if (expresionNecesidadGastoNull==true)
			newObj.setNullExpresionNecesidadGasto();
		else
			newObj.setExpresionNecesidadGasto(getExpresionNecesidadGasto());

		if (codGrupoNull==true)
			newObj.setNullCodGrupo();
		else
			newObj.setCodGrupo(getCodGrupo());

		return newObj;
	}
	/**
	 * Called after a successful save or load, so a later update() sends only the columns changed
	 * since then.
	 */
	protected void resetModifiedFlags(){
		nExpresionNecesidadModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		fechaModified = false;
		codCentralModified = false;
		codTipoCombustibleModified = false;
		codSubtipoCombustibleModified = false;
		codTipoOperacionModified = false;
		expresionNecesidadModified = false;
		importeEnpModified = false;
		expresionNecesidadGastoModified = false;
		codGrupoModified = false;
	}

	/**
	 * Used after delete() so every column counts as changed, and a later insert() of the same
	 * object writes all of them.
	 */
	protected void setModifiedFlags(){
		nExpresionNecesidadModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		fechaModified = true;
		codCentralModified = true;
		codTipoCombustibleModified = true;
		codSubtipoCombustibleModified = true;
		codTipoOperacionModified = true;
		expresionNecesidadModified = true;
		importeEnpModified = true;
		expresionNecesidadGastoModified = true;
		codGrupoModified = true;
	}

	/**
	 * Builds an INSERT that names only changed columns, always adding OPTIMIST_LOCK, then binds
	 * the values in the same order. Returns true once executeUpdate() completes; any database
	 * error is thrown as SQLException, and the change flags are then left as they were.
	 */
	public boolean insert(java.sql.Connection _connection)
			throws java.sql.SQLException{
		StringBuffer strColumns = new StringBuffer(234);
		StringBuffer strValues = new StringBuffer(39);
		// Separator written before each column: a space for the first column, then a comma, so no
		// trailing comma needs removing.
		char cFirstTime = ' ';

		// Fills FEC_HOR_ACT with the current time unless a caller set it, so every insert carries
		// a timestamp.
		if (fecHorActModified != true)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		// Column names are wrapped in double quotes here, unlike the unquoted names update() uses.
		if (nExpresionNecesidadModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_EXPRESION_NECESIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nUsuarioModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fechaModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codCentralModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codTipoCombustibleModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codSubtipoCombustibleModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codTipoOperacionModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_OPERACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (expresionNecesidadModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EXPRESION_NECESIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (importeEnpModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMPORTE_ENP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (expresionNecesidadGastoModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EXPRESION_NECESIDAD_GASTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codGrupoModified == true){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended whatever optimistLockModified holds, so the column and value
		// lists always hold one more entry than there are changed columns.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// Example: with only N_USUARIO and FECHA set, and FEC_HOR_ACT filled in automatically,
		// this gives INSERT INTO CENCMB_EXPRESION_NECESIDAD(
		// "N_USUARIO","FEC_HOR_ACT","FECHA","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_EXPRESION_NECESIDAD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Parameters must be bound in the same column order and under the same flag tests used to
		// build strColumns, or each value lands in the wrong placeholder.
		int iIndex = 1;
		try	{
			ps = _connection.prepareStatement(strSentence.toString());
			if (nExpresionNecesidadModified == true)	{
				if (nExpresionNecesidadNull == true)
		    		ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
		    		ps.setLong(iIndex, nExpresionNecesidad);
		    	iIndex++;
			}

			if (nUsuarioModified == true)	{
				if (nUsuarioNull == true)
		    		ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
		    		ps.setLong(iIndex, nUsuario);
		    	iIndex++;
			}

			// The date is sent as a Timestamp built from its milliseconds, so the time of day held
			// in the object is written too.
			if (fecHorActModified == true)	{
				if (fecHorActNull == true)
		    		ps.setNull(iIndex, java.sql.Types.DATE);
				else
		    		ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
		    	iIndex++;
			}

			if (fechaModified == true)	{
				if (fechaNull == true)
		    		ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
		    		ps.setString(iIndex, fecha);
		    	iIndex++;
			}

			if (codCentralModified == true)	{
				if (codCentralNull == true)
		    		ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
		    		ps.setLong(iIndex, codCentral);
		    	iIndex++;
			}

			if (codTipoCombustibleModified == true)	{
				if (codTipoCombustibleNull == true)
		    		ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
		    		ps.setLong(iIndex, codTipoCombustible);
		    	iIndex++;
			}

			if (codSubtipoCombustibleModified == true)	{
				if (codSubtipoCombustibleNull == true)
		    		ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
		    		ps.setLong(iIndex, codSubtipoCombustible);
		    	iIndex++;
			}

			if (codTipoOperacionModified == true)	{
				if (codTipoOperacionNull == true)
		    		ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
		    		ps.setString(iIndex, codTipoOperacion);
		    	iIndex++;
			}

			if (expresionNecesidadModified == true)	{
				if (expresionNecesidadNull == true)
		    		ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
		    		ps.setString(iIndex, expresionNecesidad);
		    	iIndex++;
			}

			if (importeEnpModified == true)	{
				if (importeEnpNull == true)
		    		ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
		    		ps.setDouble(iIndex, importeEnp);
		    	iIndex++;
			}

			if (expresionNecesidadGastoModified == true)	{
				if (expresionNecesidadGastoNull == true)
		    		ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
		    		ps.setString(iIndex, expresionNecesidadGasto);
		    	iIndex++;
			}

			if (codGrupoModified == true)	{
				if (codGrupoNull == true)
		    		ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
		    		ps.setLong(iIndex, codGrupo);
		    	iIndex++;
			}

			// A new row always starts at version 1, and the object is brought in line so a later
			// update() matches it.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

		    ps.executeUpdate();
	    	} finally	{
	    		if (ps != null)
   				ps.close();
	    	}

	    	// Reached only when no exception occurred, so a failed insert keeps the flags and can
	    	// be retried as is.
	    	resetModifiedFlags();
	    	return true;

	}


	/**
	 * Inserts a new row in the table for every field of the objects, despite if they are modified or not.
	 */
	public boolean insertAll(java.sql.Connection _connection)
			throws java.sql.SQLException{
		// Unlike insert(), FEC_HOR_ACT is not filled in automatically, so an unset timestamp is
		// stored as NULL.
		PreparedStatement ps = null;
		int iIndex = 1;
		try	{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nExpresionNecesidadNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    		ps.setLong(iIndex, nExpresionNecesidad);
			iIndex++;

			if (nUsuarioNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    		ps.setLong(iIndex, nUsuario);
			iIndex++;

			if (fecHorActNull == true)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
	    		ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (fechaNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
	    		ps.setString(iIndex, fecha);
			iIndex++;

			if (codCentralNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    		ps.setLong(iIndex, codCentral);
			iIndex++;

			if (codTipoCombustibleNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    		ps.setLong(iIndex, codTipoCombustible);
			iIndex++;

			if (codSubtipoCombustibleNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    		ps.setLong(iIndex, codSubtipoCombustible);
			iIndex++;

			if (codTipoOperacionNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
	    		ps.setString(iIndex, codTipoOperacion);
			iIndex++;

			if (expresionNecesidadNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
	    		ps.setString(iIndex, expresionNecesidad);
			iIndex++;

			if (importeEnpNull == true)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
	    		ps.setDouble(iIndex, importeEnp);
			iIndex++;

			if (expresionNecesidadGastoNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
	    		ps.setString(iIndex, expresionNecesidadGasto);
			iIndex++;

			if (codGrupoNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    		ps.setLong(iIndex, codGrupo);
			iIndex++;

			// The thirteenth placeholder is OPTIMIST_LOCK, fixed at 1 as in insert().
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

		    ps.executeUpdate();
	    	} finally	{
	    		if (ps != null)
   				ps.close();
	    	}

	    	resetModifiedFlags();
	    	return true;

	}

	/**
	 * Writes the changed columns plus a new version to the row whose key and current version match
	 * this object. If no row matches, it throws GcgcCorruptedRegisterException; on success it
	 * stores the new version and clears the change flags.
	 */
	public boolean update(java.sql.Connection _connection)
			throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(260);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock=1;

		// FEC_HOR_ACT is refreshed to the current time on every update unless the caller set it,
		// overwriting the value loaded from the row.
		if (fecHorActModified != true)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (nExpresionNecesidadModified == true){
			strSet.append(cFirstTime);
			strSet.append("N_EXPRESION_NECESIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nUsuarioModified == true){
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified == true){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fechaModified == true){
			strSet.append(cFirstTime);
			strSet.append("FECHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codCentralModified == true){
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codTipoCombustibleModified == true){
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codSubtipoCombustibleModified == true){
			strSet.append(cFirstTime);
			strSet.append("COD_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codTipoOperacionModified == true){
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_OPERACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (expresionNecesidadModified == true){
			strSet.append(cFirstTime);
			strSet.append("EXPRESION_NECESIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (importeEnpModified == true){
			strSet.append(cFirstTime);
			strSet.append("IMPORTE_ENP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (expresionNecesidadGastoModified == true){
			strSet.append(cFirstTime);
			strSet.append("EXPRESION_NECESIDAD_GASTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codGrupoModified == true){
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The new version always closes the SET list, after the changed columns.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (!hasColumnToUpdate)
			return true;
		// Example: with only IMPORTE_ENP changed this becomes UPDATE CENCMB_EXPRESION_NECESIDAD
		// SET  FEC_HOR_ACT=?,IMPORTE_ENP=?,OPTIMIST_LOCK=? WHERE N_EXPRESION_NECESIDAD=? AND
		// OPTIMIST_LOCK=?.
		StringBuffer strSentence = new StringBuffer(88 + strSet.length());
		strSentence.append("UPDATE CENCMB_EXPRESION_NECESIDAD SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE N_EXPRESION_NECESIDAD=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try{
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (nExpresionNecesidadModified == true){
				if (nExpresionNecesidadNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, nExpresionNecesidad);
				iIndex++;
			}

			if (nUsuarioModified == true){
				if (nUsuarioNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, nUsuario);
				iIndex++;
			}

			if (fecHorActModified == true){
				if (fecHorActNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (fechaModified == true){
				if (fechaNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, fecha);
				iIndex++;
			}

			if (codCentralModified == true){
				if (codCentralNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, codCentral);
				iIndex++;
			}

			if (codTipoCombustibleModified == true){
				if (codTipoCombustibleNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, codTipoCombustible);
				iIndex++;
			}

			if (codSubtipoCombustibleModified == true){
				if (codSubtipoCombustibleNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, codSubtipoCombustible);
				iIndex++;
			}

			if (codTipoOperacionModified == true){
				if (codTipoOperacionNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codTipoOperacion);
				iIndex++;
			}

			if (expresionNecesidadModified == true){
				if (expresionNecesidadNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, expresionNecesidad);
				iIndex++;
			}

			if (importeEnpModified == true){
				if (importeEnpNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					psUpdate.setDouble(iIndex, importeEnp);
				iIndex++;
			}

			if (expresionNecesidadGastoModified == true){
				if (expresionNecesidadGastoNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, expresionNecesidadGasto);
				iIndex++;
			}

			if (codGrupoModified == true){
				if (codGrupoNull == true)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, codGrupo);
				iIndex++;
			}

			// Versions cycle from 1 to 99: a loaded version of 5 becomes 6, 98 becomes 99, and 99
			// wraps back to 1.
			if (optimistLock < 99)
				lNextOptimistLock=optimistLock+1;
			else
				lNextOptimistLock = 1;
			psUpdate.setLong(iIndex, lNextOptimistLock);
		    iIndex++;
			// The WHERE key comes from the current field, so it must equal the stored row's key; a
			// NULL key is bound as 0.
			psUpdate.setLong(iIndex, nExpresionNecesidad);
		    iIndex++;
			// The old version goes in the WHERE clause, so the update only succeeds if nobody
			// changed the row since it was read.
			psUpdate.setLong(iIndex, optimistLock);
			// Zero rows means either no row with this key or a version that no longer matches;
			// both are reported the same way.
			if (psUpdate.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXPRESION_NECESIDAD");
		} finally {
			if (psUpdate != null)
			psUpdate.close();
		}
		// Done only after a successful update, so on failure the object keeps its old version and
		// change flags.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/**
	 * Removes the row with this key and version, throwing GcgcCorruptedRegisterException when
	 * nothing matched.
	 */
	public boolean delete(java.sql.Connection _connection)
			throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, nExpresionNecesidad);
		    iIndex++;

			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXPRESION_NECESIDAD");
			} finally{
				if (ps != null)
					ps.close();
			}
		// Marks every column as changed so the object could be inserted again with all its values.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a fully loaded object with clear change flags, or null when no row has the given
	 * key.
	 */
	public static CencmbExpresionNecesidad read(java.sql.Connection _connection,
			long _nExpresionNecesidad) throws java.sql.SQLException{
		CencmbExpresionNecesidad refCencmbExpresionNecesidad = new CencmbExpresionNecesidad();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _nExpresionNecesidad);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCencmbExpresionNecesidad.loadResultSet(rs);
		else
			refCencmbExpresionNecesidad = null;

		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return refCencmbExpresionNecesidad;
	}

	/**
	 * Fills every field from the current row of _rs and derives each Null flag from wasNull(), so
	 * the caller must have positioned the cursor with next(). Column names are used, so any query
	 * that returns these columns works.
	 */
	public void loadResultSet(ResultSet _rs)
			throws java.sql.SQLException{
		nExpresionNecesidad = _rs.getLong("N_EXPRESION_NECESIDAD");
		nExpresionNecesidadNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		// The column is read twice when it is not NULL; a copy of the returned date is kept.
		if (_rs.getDate("FEC_HOR_ACT")!=null)
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		// wasNull() refers to the last getDate call, which returns NULL in the same cases as the
		// first, so the flag still matches the column.
		fecHorActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		fecha = _rs.getString("FECHA");
		fechaNull = _rs.wasNull();

		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();

		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		codTipoCombustibleNull = _rs.wasNull();

		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		codSubtipoCombustibleNull = _rs.wasNull();

		codTipoOperacion = _rs.getString("COD_TIPO_OPERACION");
		codTipoOperacionNull = _rs.wasNull();

		expresionNecesidad = _rs.getString("EXPRESION_NECESIDAD");
		expresionNecesidadNull = _rs.wasNull();

		importeEnp = _rs.getDouble("IMPORTE_ENP");
		importeEnpNull = _rs.wasNull();

		expresionNecesidadGasto = _rs.getString("EXPRESION_NECESIDAD_GASTO");
		expresionNecesidadGastoNull = _rs.wasNull();

		codGrupo = _rs.getLong("COD_GRUPO");
		codGrupoNull = _rs.wasNull();

		// A freshly loaded object counts as unchanged, so update() sends only later edits plus the
		// refreshed FEC_HOR_ACT and the new version.
		resetModifiedFlags();
	}

	/**
	 * Returns a Vector holding one loaded object per matching row. _where and _sort are pasted
	 * into the SQL as written, without the WHERE or ORDER BY keywords; a null or blank value
	 * leaves that clause out.
	 */
	public static java.util.Vector search(java.sql.Connection _connection,
		String _where, String _sort)
			throws java.sql.SQLException{
		String query = "SELECT * FROM CENCMB_EXPRESION_NECESIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		// All rows are read before the statement is closed, so the returned objects do not depend
		// on the connection staying open.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbExpresionNecesidades = new java.util.Vector();
		while (ls_rs.next())	{
			CencmbExpresionNecesidad myCencmbExpresionNecesidad =
				new CencmbExpresionNecesidad();
			myCencmbExpresionNecesidad.loadResultSet(ls_rs);
			myCencmbExpresionNecesidades.addElement(myCencmbExpresionNecesidad);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbExpresionNecesidades;
	}

	/**
	 * @param _connection JDBC connection object
	 * @param _where filtering criteria
	 * @param _sort sorting criteria
	 * @return ISQLIterator SQL recordset
	 * @throws java.sql.SQLException
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection,
		String _where, String _sort)
			throws java.sql.SQLException{
		// Same query building as search(), but rows are loaded lazily by the returned iterator.
		// The statement stays open, so the caller owns it and must call close() on the iterator.
		String query = "SELECT * FROM CENCMB_EXPRESION_NECESIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbExpresionNecesidades = new CencmbExpresionNecesidad.SQLIterator(ls_rs);
		return itCencmbExpresionNecesidades;
	}

	/**
	 * Counts the records matching the filtering criteria
	 */
	public static long countByCriteria(java.sql.Connection _connection,
		String _where)
			throws java.sql.SQLException{
		// COUNT(*) always yields exactly one row, so the single next() call below is enough even
		// when nothing matches.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_EXPRESION_NECESIDAD ";
		if (_where != null && _where.trim().length() > 0)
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
	 * Sums a column over the records matching the filtering criteria
	 */
	private static double sumByCriteria(java.sql.Connection _connection,
		String _where, String _columnName)
			throws java.sql.SQLException{
		// _columnName is pasted into the SQL as is, and any column or expression valid in SUM may
		// be used.
		String query = "SELECT SUM(" + _columnName
			+")" + " AS SUMATORY FROM CENCMB_EXPRESION_NECESIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, and getDouble turns it into 0.0, so an empty
		// match cannot be told apart from a true zero total.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Executes any aggregation function using the filtering criteria
	 */
	private static Object functionByCriteria(java.sql.Connection _connection,
		String _where, String _columnName, String _function)
			throws java.sql.SQLException{
		// Runs _function over _columnName and returns the single result as an Object, or null when
		// no row comes back or the result is SQL NULL.
		String query = "SELECT " + _function + "(" + _columnName
			+")" + " AS CALCULATION FROM CENCMB_EXPRESION_NECESIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results returned as BigDecimal become Double and timestamps become
			// java.sql.Date; any other type is returned as the driver gave it.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else {
				if (obj_result instanceof java.sql.Timestamp) {
					obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
				}
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Finds maximum value using the filtering criteria
	 */
	public static Object maxByCriteria(java.sql.Connection _connection,
		String _where, String _columnName)
			throws java.sql.SQLException{
		// MAX over no matching rows returns null, not zero.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Finds minimum value using the filtering criteria
	 */
	public static Object minByCriteria(java.sql.Connection _connection,
		String _where, String _columnName)
			throws java.sql.SQLException{
		// MIN over no matching rows returns null, not zero.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Gets a new PrimaryKey. Requires DEFAULT GENERATOR set.
	 */
	public void newId(java.sql.Connection _connection)
			throws java.sql.SQLException {
		// Takes the next value of the named sequence from the default generator and stores it as
		// the key, marking the key as changed so insert() includes it.
		setNExpresionNecesidad(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_EXPRESION_NECESIDAD", getClass().getName(),_connection));
	}

	/**
	 * Gets a new PrimaryKey. Requires DEFAULT GENERATOR set.<br>
	 */
	public void newId()
			throws java.sql.SQLException {
		// Borrows a connection from the shared pool just for the sequence call.
		Pool refPool =  Pool.getInstance();
		Connection conn=null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			// The connection goes back to the pool even when the sequence call throws.
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
        
	/**
	 * Read-ahead iterator: it always keeps the cursor on the row the next call to next() will
	 * return, so hasNext() needs no database access.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while the cursor sits on a row that has not yet been returned.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs)
			throws java.sql.SQLException {
			rs = _rs;
			// Moves to the first row at construction, so an empty result makes hasNext() false at
			// once.
			ne = rs.next();
		}
		public boolean hasNext()
			throws java.sql.SQLException {
			return ne;
		}
		/**
		 * Loads the current row into a new object, then advances; calling it after the last row
		 * throws NoSuchElementException.
		 */
		public Object next()
			throws java.sql.SQLException {
			if (hasNext() == false)	{
				throw new java.util.NoSuchElementException();
			}
			CencmbExpresionNecesidad myCencmbExpresionNecesidad = new CencmbExpresionNecesidad();
			myCencmbExpresionNecesidad.loadResultSet(rs);
			ne = rs.next();
			return myCencmbExpresionNecesidad;
		}
		/**
		 * Closes the statement that produced the result set as well, which searchIterator() leaves
		 * open for this purpose.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
