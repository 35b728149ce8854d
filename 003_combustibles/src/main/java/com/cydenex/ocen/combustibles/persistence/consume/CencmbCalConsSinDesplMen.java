package com.cydenex.ocen.combustibles.persistence.consume;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * The Class providing the persistence services for table 
 * <code>CENCMB_CAL_CONS_SIN_DESPL_MEN</code>.<br><br>
 */
public class CencmbCalConsSinDesplMen {

	/* ANSI-SQL for INSERT */
	private final static String SQL_INSERT_ALL = "INSERT " +
			"INTO " + "CENCMB_CAL_CONS_SIN_DESPL_MEN" + "(" +
			"N_CAL_CONS_SIN_DESPL_MEN," +
			"FEC_HOR_ACT," +
			"N_USUARIO," +
			"COD_PARAMETRO," +
			"COD_UNIDAD," +
			"RESULTADO," +
			"N_CONSUMOS_SIN_DESPL_MEN," +
			"COD_VERSION," +
			"FACTOR_HUMEDAD," +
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
			"?)";
	
	/* ANSI-SQL for DELETE */
	private final static String SQL_DELETE = "DELETE FROM " + "CENCMB_CAL_CONS_SIN_DESPL_MEN" +" " +
			"WHERE " + "N_CAL_CONS_SIN_DESPL_MEN" + "=? AND " +
			"OPTIMIST_LOCK" + "=?";
	
	/* ANSI-SQL for READ */
	private final static String SQL_READ = "SELECT * FROM " + "CENCMB_CAL_CONS_SIN_DESPL_MEN" + " " +
			"WHERE N_CAL_CONS_SIN_DESPL_MEN" + "=?";
	
	/**
	 * Fields with their null and modified flags (column name in comments).
	 */
	private long nCalConsSinDesplMen;                    //  N_CAL_CONS_SIN_DESPL_MEN
	private boolean nCalConsSinDesplMenNull = true;
	private boolean nCalConsSinDesplMenModified = false;
	private Date fecHorAct;                              //  FEC_HOR_ACT
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long nUsuario;                               //  N_USUARIO
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private long optimistLock;                           //  OPTIMIST_LOCK
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codParametro;                           //  COD_PARAMETRO
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;
	private long codUnidad;                              //  COD_UNIDAD
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private double resultado;                            //  RESULTADO
	private boolean resultadoNull = true;
	private boolean resultadoModified = false;
	private long nConsumosSinDesplMen;                   //  N_CONSUMOS_SIN_DESPL_MEN
	private boolean nConsumosSinDesplMenNull = true;
	private boolean nConsumosSinDesplMenModified = false;
	private long codVersion;                             //  COD_VERSION
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;
	private double factorHumedad;                        //  FACTOR_HUMEDAD
	private boolean factorHumedadNull = true;
	private boolean factorHumedadModified = false;

	/**
	 * Getter: NCalConsSinDesplMen
	 * @return a <code>long</code> containing NCalConsSinDesplMen
	 */
	public long getNCalConsSinDesplMen() {
		return this.nCalConsSinDesplMen;
	}

	/**
	 * Setter: NCalConsSinDesplMen
	 * @param _nCalConsSinDesplMen NCalConsSinDesplMen
	 */
	public void setNCalConsSinDesplMen(long _nCalConsSinDesplMen) {
		this.nCalConsSinDesplMen = _nCalConsSinDesplMen;
		this.nCalConsSinDesplMenModified = true;
		this.nCalConsSinDesplMenNull = false;
	}

	/**
	 * Setter: NCalConsSinDesplMen as null
	 */	
	public void setNullNCalConsSinDesplMen() {
		this.nCalConsSinDesplMen = 0;
		this.nCalConsSinDesplMenModified = true;
		this.nCalConsSinDesplMenNull = true;
	}

	/**
	 * Sql sum function: NCalConsSinDesplMen
	 * @param _connection database connection
	 * @param _where SQL where clause
	 * @return data summation of N_CAL_CONS_SIN_DESPL_MEN column.
	 */
	public static double sumNCalConsSinDesplMen(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CAL_CONS_SIN_DESPL_MEN");
	}

	/**
	 * Getter: Indicate if NCalConsSinDesplMen is null
	 */	
	public boolean isNullNCalConsSinDesplMen() {
		return this.nCalConsSinDesplMenNull;
	}

	/**
	 * Getter: FecHorAct
	 * @return a <code>Date</code> containing FecHorAct
	 */
	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * Setter: FecHorAct
	 * @param _fecHorAct FecHorAct
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

		/**
	 * Setter: FecHorAct
	 * @param _fecHorAct FecHorAct
	 */	 
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);	
	}
		
	/**
	 * Setter: FecHorAct as null
	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * Getter: Indicate if FecHorAct is null
	 */
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}
		
	/**
	 * Getter: NUsuario
	 * @return a <code>long</code> containing NUsuario
	 */
	public long getNUsuario() {
		return this.nUsuario;
	}

	/**
	 * Setter: NUsuario
	 * @param _nUsuario NUsuario
	 */
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	/**
	 * Setter: NUsuario as null
	 */	
	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	/**
	 * Sql sum function: NUsuario
	 * @param _connection database connection
	 * @param _where SQL where clause
	 * @return data summation of N_USUARIO column.
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * Getter: Indicate if NUsuario is null
	 */	
	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	/**
	 * Getter: OptimistLock
	 * @return a <code>long</code> containing OptimistLock
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Setter: OptimistLock
	 * @param _optimistLock OptimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Setter: OptimistLock as null
	 */	
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Sql sum function: OptimistLock
	 * @param _connection database connection
	 * @param _where SQL where clause
	 * @return data summation of OPTIMIST_LOCK column.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Getter: Indicate if OptimistLock is null
	 */	
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Getter: CodParametro
	 * @return a <code>long</code> containing CodParametro
	 */
	public long getCodParametro() {
		return this.codParametro;
	}

	/**
	 * Setter: CodParametro
	 * @param _codParametro CodParametro
	 */
	public void setCodParametro(long _codParametro) {
		this.codParametro = _codParametro;
		this.codParametroModified = true;
		this.codParametroNull = false;
	}

	/**
	 * Setter: CodParametro as null
	 */	
	public void setNullCodParametro() {
		this.codParametro = 0;
		this.codParametroModified = true;
		this.codParametroNull = true;
	}

	/**
	 * Sql sum function: CodParametro
	 * @param _connection database connection
	 * @param _where SQL where clause
	 * @return data summation of COD_PARAMETRO column.
	 */
	public static double sumCodParametro(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_PARAMETRO");
	}

	/**
	 * Getter: Indicate if CodParametro is null
	 */	
	public boolean isNullCodParametro() {
		return this.codParametroNull;
	}

	/**
	 * Getter: CodUnidad
	 * @return a <code>long</code> containing CodUnidad
	 */
	public long getCodUnidad() {
		return this.codUnidad;
	}

	/**
	 * Setter: CodUnidad
	 * @param _codUnidad CodUnidad
	 */
	public void setCodUnidad(long _codUnidad) {
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}

	/**
	 * Setter: CodUnidad as null
	 */	
	public void setNullCodUnidad() {
		this.codUnidad = 0;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}

	/**
	 * Sql sum function: CodUnidad
	 * @param _connection database connection
	 * @param _where SQL where clause
	 * @return data summation of COD_UNIDAD column.
	 */
	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	/**
	 * Getter: Indicate if CodUnidad is null
	 */	
	public boolean isNullCodUnidad() {
		return this.codUnidadNull;
	}

	/**
	 * Getter: Resultado
	 * @return a <code>double</code> containing Resultado
	 */
	public double getResultado() {
		return this.resultado;
	}

	/**
	 * Setter: Resultado
	 * @param _resultado Resultado
	 */
	public void setResultado(double _resultado) {
		this.resultado = _resultado;
		this.resultadoModified = true;
		this.resultadoNull = false;
	}

	/**
	 * Setter: Resultado as null
	 */	
	public void setNullResultado() {
		this.resultado = 0;
		this.resultadoModified = true;
		this.resultadoNull = true;
	}
		/**
	 * Sql sum function: Resultado
	 * @param _connection database connection
	 * @param _where SQL where clause
	 * @return data summation of RESULTADO column.
	 */
	public static double sumResultado(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "RESULTADO");	
	}

	/**
	 * Getter: Indicate if Resultado is null
	 */	
	public boolean isNullResultado() {
		return this.resultadoNull;
	}

	/**
	 * Getter: NConsumosSinDesplMen
	 * @return a <code>long</code> containing NConsumosSinDesplMen
	 */
	public long getNConsumosSinDesplMen() {
		return this.nConsumosSinDesplMen;
	}

	/**
	 * Setter: NConsumosSinDesplMen
	 * @param _nConsumosSinDesplMen NConsumosSinDesplMen
	 */
	public void setNConsumosSinDesplMen(long _nConsumosSinDesplMen) {
		this.nConsumosSinDesplMen = _nConsumosSinDesplMen;
		this.nConsumosSinDesplMenModified = true;
		this.nConsumosSinDesplMenNull = false;
	}

	/**
	 * Setter: NConsumosSinDesplMen as null
	 */	
	public void setNullNConsumosSinDesplMen() {
		this.nConsumosSinDesplMen = 0;
		this.nConsumosSinDesplMenModified = true;
		this.nConsumosSinDesplMenNull = true;
	}

	/**
	 * Sql sum function: NConsumosSinDesplMen
	 * @param _connection database connection
	 * @param _where SQL where clause
	 * @return data summation of N_CONSUMOS_SIN_DESPL_MEN column.
	 */
	public static double sumNConsumosSinDesplMen(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONSUMOS_SIN_DESPL_MEN");
	}

	/**
	 * Getter: Indicate if NConsumosSinDesplMen is null
	 */	
	public boolean isNullNConsumosSinDesplMen() {
		return this.nConsumosSinDesplMenNull;
	}

	/**
	 * Getter: CodVersion
	 * @return a <code>long</code> containing CodVersion
	 */
	public long getCodVersion() {
		return this.codVersion;
	}

	/**
	 * Setter: CodVersion
	 * @param _codVersion CodVersion
	 */
	public void setCodVersion(long _codVersion) {
		this.codVersion = _codVersion;
		this.codVersionModified = true;
		this.codVersionNull = false;
	}

	/**
	 * Setter: CodVersion as null
	 */	
	public void setNullCodVersion() {
		this.codVersion = 0;
		this.codVersionModified = true;
		this.codVersionNull = true;
	}

	/**
	 * Sql sum function: CodVersion
	 * @param _connection database connection
	 * @param _where SQL where clause
	 * @return data summation of COD_VERSION column.
	 */
	public static double sumCodVersion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_VERSION");
	}

	/**
	 * Getter: Indicate if CodVersion is null
	 */	
	public boolean isNullCodVersion() {
		return this.codVersionNull;
	}

	/**
	 * Getter: FactorHumedad
	 * @return a <code>double</code> containing FactorHumedad
	 */
	public double getFactorHumedad() {
		return this.factorHumedad;
	}

	/**
	 * Setter: FactorHumedad
	 * @param _factorHumedad FactorHumedad
	 */
	public void setFactorHumedad(double _factorHumedad) {
		this.factorHumedad = _factorHumedad;
		this.factorHumedadModified = true;
		this.factorHumedadNull = false;
	}

	/**
	 * Setter: FactorHumedad as null
	 */	
	public void setNullFactorHumedad() {
		this.factorHumedad = 0;
		this.factorHumedadModified = true;
		this.factorHumedadNull = true;
	}

	/**
	 * Sql sum function: FactorHumedad
	 * @param _connection database connection
	 * @param _where SQL where clause
	 * @return data summation of FACTOR_HUMEDAD column.
	 */
	public static double sumFactorHumedad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FACTOR_HUMEDAD");			
	}

	/**
	 * Getter: Indicate if FactorHumedad is null
	 */	
	public boolean isNullFactorHumedad() {
		return this.factorHumedadNull;
	}

	/**
	 * Copies all the data from this object into a new one, including the primary key
	 * and the optimistic lock value. All fields of the copy are flagged as modified.
	 * @return the copy
	 */
	public CencmbCalConsSinDesplMen copy() {

		CencmbCalConsSinDesplMen newObj = new CencmbCalConsSinDesplMen();
		
		// nCalConsSinDesplMen 
		if (this.nCalConsSinDesplMenNull)
			newObj.setNullNCalConsSinDesplMen();
		else
			newObj.setNCalConsSinDesplMen(this.getNCalConsSinDesplMen());
		// fecHorAct 
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		// nUsuario 
		if (this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());
		// optimistLock 
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		// codParametro 
		if (this.codParametroNull)
			newObj.setNullCodParametro();
		else
			newObj.setCodParametro(this.getCodParametro());
		// codUnidad 
		if (this.codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(this.getCodUnidad());
		// resultado 
		if (this.resultadoNull)
			newObj.setNullResultado();
		else
			newObj.setResultado(this.getResultado());
		// nConsumosSinDesplMen 
		if (this.nConsumosSinDesplMenNull)
			newObj.setNullNConsumosSinDesplMen();
		else
			newObj.setNConsumosSinDesplMen(this.getNConsumosSinDesplMen());
		// codVersion 
		if (this.codVersionNull)
			newObj.setNullCodVersion();
		else
			newObj.setCodVersion(this.getCodVersion());
		// factorHumedad 
		if (this.factorHumedadNull)
			newObj.setNullFactorHumedad();
		else
			newObj.setFactorHumedad(this.getFactorHumedad());

		return newObj;
	}
	
	/**
	 * Resets internal update flags on all fields<br>
	 * <b>Note:</b> used internaly by the package.
	 */
	protected void resetModifiedFlags() {

		nCalConsSinDesplMenModified = false;
		fecHorActModified = false;
		nUsuarioModified = false;
		optimistLockModified = false;
		codParametroModified = false;
		codUnidadModified = false;
		resultadoModified = false;
		nConsumosSinDesplMenModified = false;
		codVersionModified = false;
		factorHumedadModified = false;
		
	}
	
	/**
	 * Sets internal update flags on all fields<br>
	 * <b>Note:</b> used internaly by the package.
	 */	
	protected void setModifiedFlags () {

		nCalConsSinDesplMenModified = true;
		fecHorActModified = true;
		nUsuarioModified = true;
		optimistLockModified = true;
		codParametroModified = true;
		codUnidadModified = true;
		resultadoModified = true;
		nConsumosSinDesplMenModified = true;
		codVersionModified = true;
		factorHumedadModified = true;
		
	}
	
	/**
	 * Stores the object data into a new row on table <code>CENCMB_CAL_CONS_SIN_DESPL_MEN</code>.
	 * Only the modified fields will be inserted into the database.
	 * 
	 * @param _connection database connection.
	 * @return always <code>true</code> (OBSOLETE).
	 * @throws SQLException if fails.
	 */
	public boolean insert(Connection _connection) throws SQLException {

		StringBuffer strColumns = new StringBuffer(168);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
		
		// Include all modified fields
		if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
		if (nCalConsSinDesplMenModified) {
				strColumns.append(cFirstTime);
				strColumns.append('\"').append("N_CAL_CONS_SIN_DESPL_MEN").append('\"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
		}
		if (fecHorActModified) {
				strColumns.append(cFirstTime);
				strColumns.append('\"').append("FEC_HOR_ACT").append('\"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
		}
		if (nUsuarioModified) {
				strColumns.append(cFirstTime);
				strColumns.append('\"').append("N_USUARIO").append('\"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
		}
		if (codParametroModified) {
				strColumns.append(cFirstTime);
				strColumns.append('\"').append("COD_PARAMETRO").append('\"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
		}
		if (codUnidadModified) {
				strColumns.append(cFirstTime);
				strColumns.append('\"').append("COD_UNIDAD").append('\"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
		}
		if (resultadoModified) {
				strColumns.append(cFirstTime);
				strColumns.append('\"').append("RESULTADO").append('\"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
		}
		if (nConsumosSinDesplMenModified) {
				strColumns.append(cFirstTime);
				strColumns.append('\"').append("N_CONSUMOS_SIN_DESPL_MEN").append('\"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
		}
		if (codVersionModified) {
				strColumns.append(cFirstTime);
				strColumns.append('\"').append("COD_VERSION").append('\"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
		}
		if (factorHumedadModified) {
				strColumns.append(cFirstTime);
				strColumns.append('\"').append("FACTOR_HUMEDAD").append('\"');
				strValues.append(cFirstTime).append('?');
				cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(53
			+ strColumns.length() + strValues.length());
		strSentence.append("INSERT " + "INTO " + "CENCMB_CAL_CONS_SIN_DESPL_MEN" + "(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {

			// Creates the statement
			ps = _connection.prepareStatement(strSentence.toString());
			
			// Sets all parameter in the order they are added
			if (nCalConsSinDesplMenModified) {
				if (nCalConsSinDesplMenNull) {		
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nCalConsSinDesplMen);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {		
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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
			if (codParametroModified) {
				if (codParametroNull) {		
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codParametro);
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
			if (resultadoModified) {
				if (resultadoNull) {		
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, resultado);
				}
				iIndex++;
			}
			if (nConsumosSinDesplMenModified) {
				if (nConsumosSinDesplMenNull) {		
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nConsumosSinDesplMen);
				}
				iIndex++;
			}
			if (codVersionModified) {
				if (codVersionNull) {		
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codVersion);
				}
				iIndex++;
			}
			if (factorHumedadModified) {
				if (factorHumedadNull) {		
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, factorHumedad);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			// Executes the sentence
			int iRows = ps.executeUpdate();
			
		} finally {
		
			if (ps != null) {
				ps.close();
			}
				
		}

		// Flags all fields as not modified
		resetModifiedFlags();		
	
		return true;
	}

	/**
	 * Stores the object data into a new row on table <code>CENCMB_CAL_CONS_SIN_DESPL_MEN</code>.
	 * All the object fields are inserted into the database.
	 * This is valid if all the fields are filled in the object.
	 * Else use the insert method.
	 *
	 * @param _connection database connection.
	 * @return always <code>true</code> (OBSOLETE).
	 * @throws SQLException if fails.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {

			// Creates the statement
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			// Sets all parameter in the order they appears in the sentence
			if (nCalConsSinDesplMenNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nCalConsSinDesplMen);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (nUsuarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if (codParametroNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codParametro);
			}
			iIndex++;
			if (codUnidadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codUnidad);
			}
			iIndex++;
			if (resultadoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, resultado);
			}
			iIndex++;
			if (nConsumosSinDesplMenNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nConsumosSinDesplMen);
			}
			iIndex++;
			if (codVersionNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codVersion);
			}
			iIndex++;
			if (factorHumedadNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, factorHumedad);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			// Executes the sentence
			int iRows = ps.executeUpdate();
			
		 } finally {
		
			if (ps != null) {
				ps.close();
			}
				
		}
			
		// Flags all fields as no modified
		resetModifiedFlags();	
		
		return true;
	}
	
	/**
	 * Updates the object data in its existing row on table <code>CENCMB_CAL_CONS_SIN_DESPL_MEN</code>.
	 * Only the modified fields will be updated into the database.
	 *
	 * @param _connection database connection.
	 * @return always <code>true</code> (OBSOLETE).
	 * @throws SQLException if fails.
	 * @throws GcgcCorruptedRegisterException if no row has been updated.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(188);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		// Include all modified fields
		if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
		if (nCalConsSinDesplMenModified) {
			strSet.append(cFirstTime).append("N_CAL_CONS_SIN_DESPL_MEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codParametroModified) {
			strSet.append(cFirstTime).append("COD_PARAMETRO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadModified) {
			strSet.append(cFirstTime).append("COD_UNIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (resultadoModified) {
			strSet.append(cFirstTime).append("RESULTADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nConsumosSinDesplMenModified) {
			strSet.append(cFirstTime).append("N_CONSUMOS_SIN_DESPL_MEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codVersionModified) {
			strSet.append(cFirstTime).append("COD_VERSION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (factorHumedadModified) {
			strSet.append(cFirstTime).append("FACTOR_HUMEDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		

		if (hasColumnToUpdate) {
			
			StringBuffer strSentence = new StringBuffer(94 + strSet.length());
			strSentence.append("UPDATE " + "CENCMB_CAL_CONS_SIN_DESPL_MEN" + " SET ").append(strSet).append(" WHERE " + "N_CAL_CONS_SIN_DESPL_MEN" + "=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try {

				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				// Sets all parameter in the order they are added
				if (nCalConsSinDesplMenModified) {
					if (nCalConsSinDesplMenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nCalConsSinDesplMen);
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
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (codParametroModified) {
					if (codParametroNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codParametro);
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
				if (resultadoModified) {
					if (resultadoNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, resultado);
					}
					iIndex++;
				}
				if (nConsumosSinDesplMenModified) {
					if (nConsumosSinDesplMenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nConsumosSinDesplMen);
					}
					iIndex++;
				}
				if (codVersionModified) {
					if (codVersionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codVersion);
					}
					iIndex++;
				}
				if (factorHumedadModified) {
					if (factorHumedadNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, factorHumedad);
					}
					iIndex++;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,nCalConsSinDesplMen);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				
				// Executes the sentence
				int iRows = psUpdate.executeUpdate();
				
				if (iRows == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CAL_CONS_SIN_DESPL_MEN");				
				}
				
			} finally {
		
				if (psUpdate != null) {
					psUpdate.close();
				}
				
			}

			this.setOptimistLock(lNextOptimistLock);
			// Flags all fields as no modified
			resetModifiedFlags();
		}
		
		return true;
	}

	/**
	 * Deletes the object data from table <code>CENCMB_CAL_CONS_SIN_DESPL_MEN</code>.
	 *
	 * @param _connection database connection.
	 * @return always <code>true</code> (OBSOLETE).
	 * @throws SQLException if fails.
	 * @throws GcgcCorruptedRegisterException if no row has been deleted.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {

			// Creates the statement
			ps = _connection.prepareStatement(SQL_DELETE);
			
			// Sets all parameter in the order they appears in the sentence
			ps.setLong(iIndex, nCalConsSinDesplMen);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Executes the sentence
			int iRows = ps.executeUpdate();
			
			if (iRows == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CAL_CONS_SIN_DESPL_MEN");				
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
	 * Retrieves the information from table <code>CENCMB_CAL_CONS_SIN_DESPL_MEN</code>
	 * and generates a new instance of the object with the data.
	 * 
	 * @param _nCalConsSinDesplMen the convenient object data to locate the database row.
	 * @param _connection database connection
	 * @return a new instance of the object, or <code>null</code> if the row doesn't exist.
	 * @throws SQLException if fails.
	 */
	public static CencmbCalConsSinDesplMen read(Connection _connection, long _nCalConsSinDesplMen) throws SQLException {

		CencmbCalConsSinDesplMen refCencmbCalConsSinDesplMen = new CencmbCalConsSinDesplMen();
		PreparedStatement ps = null;
		int iIndex = 1;
	
		// Creates the sentence
		ps = _connection.prepareStatement(SQL_READ);

		// Sets the parameter to search
		ps.setLong( iIndex, _nCalConsSinDesplMen);
		iIndex++;
	
		// Executes the sentence
		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCencmbCalConsSinDesplMen.loadResultSet(rs);
		} else {
			refCencmbCalConsSinDesplMen = null;
		}
		
		ps.close();
		
		return refCencmbCalConsSinDesplMen;
	}

	/**
	 * Loads object data from the actual row in a result set.
	 *
	 * @param _rs result set with all database columns requested.
	 * @throws SQLException if fails.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		
		this.nCalConsSinDesplMen = _rs.getLong("N_CAL_CONS_SIN_DESPL_MEN");
		this.nCalConsSinDesplMenNull = _rs.wasNull();
		if ( _rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());

		} else {
			this.fecHorAct = null;
		
		}
		this.fecHorActNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codParametro = _rs.getLong("COD_PARAMETRO");
		this.codParametroNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();
		this.resultado = _rs.getDouble("RESULTADO");
		this.resultadoNull = _rs.wasNull();
		this.nConsumosSinDesplMen = _rs.getLong("N_CONSUMOS_SIN_DESPL_MEN");
		this.nConsumosSinDesplMenNull = _rs.wasNull();
		this.codVersion = _rs.getLong("COD_VERSION");
		this.codVersionNull = _rs.wasNull();
		this.factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
		this.factorHumedadNull = _rs.wasNull();

		resetModifiedFlags();	

	}

	/**
	 * Executes a sql query whith the following format: <pre><code>SELECT *
	 *                             FROM CENCMB_CAL_CONS_SIN_DESPL_MEN
	 *                             WHERE "<b>the specified where clause</b>"
	 *                             ORDER BY <b>specified sort clause</b>;</code></pre>
	 * and generates a vector with all rows retrieved. Each row is an CencmbCalConsSinDesplMen object.
	 *
	 * @param _where "WHERE" clause in the sql sentence.
	 * @param _sort "ORDER BY" clause in the sql sentence.
	 * @param _connection database connection.
	 * @return vector with all rows retrieved, each row could be casted to CencmbCalConsSinDesplMen object.
	 * @throws SQLException if fails.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * " +
					"FROM " + "CENCMB_CAL_CONS_SIN_DESPL_MEN" + " ";
					
		// Includes the where clause excluding the WHERE keyword
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
						
		// Includes the sort clause excluding the ORDER BY keyword
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbCalConsSinDesplMenes = new Vector();
		
		while (ls_rs.next()) {
			CencmbCalConsSinDesplMen myCencmbCalConsSinDesplMen = new CencmbCalConsSinDesplMen();
			myCencmbCalConsSinDesplMen.loadResultSet(ls_rs);
			myCencmbCalConsSinDesplMenes.addElement( myCencmbCalConsSinDesplMen);
		}
		
		// Closes the statement and the cursor
		ls_rs.close();
		myStatement.close();
			
		return myCencmbCalConsSinDesplMenes;
	}
		
	/**
	 * Executes a sql query whith the following format:<pre><code>SELECT *
	 *                             FROM CENCMB_CAL_CONS_SIN_DESPL_MEN
	 *                             WHERE "<b>the specified where clause</b>"
	 *                             ORDER BY <b>specified sort clause</b>;</code></pre>
	 * and generates a new iterator with the query record set.
	 * Each row is an object of <code>CencmbCalConsSinDesplMen</code>.
	 *
	 * @param _where "WHERE" clause in the sql sentence.
	 * @param _sort "ORDER BY" clause in the sql sentence.
	 * @param _connection database connection.
	 * @return iterator with all rows retrieved.
	 * @throws SQLException if fails.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * " +
					"FROM " + "CENCMB_CAL_CONS_SIN_DESPL_MEN" + " ";
					
		// Includes the where clause excluding the WHERE keyword
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
						
		// Includes the sort clause excluding the ORDER BY keyword
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbCalConsSinDesplMenes = new SQLIterator(ls_rs);
			
		return itCencmbCalConsSinDesplMenes;
	}

	/**
	 * Executes a sql query whith the following format:<pre><code>SELECT COUNT(*)
	 *                             FROM CENCMB_CAL_CONS_SIN_DESPL_MEN
	 *                             WHERE "<b>the specified where clause</b>"</code></pre>
	 *
	 * @param _where  "WHERE" clause in the sql sentence.
	 * @param _connection database connection.
	 * @return a long with the number of rows which match the specified criteria.
	 * @throws SQLException if fails.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT " +
					"FROM " + "CENCMB_CAL_CONS_SIN_DESPL_MEN" + " ";
					
		// Includes the where clause excluding the WHERE keyword
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
						
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		
		// Closes the statement and the cursor
		ls_rs.close();
		myStatement.close();
			
		return ll_recordCount;
	}

	/**
	 * Executes a sql query whith the following format:<pre><code>SELECT SUM(columnname)
	 *                             FROM CENCMB_CAL_CONS_SIN_DESPL_MEN
	 *                             WHERE "<b>the specified where clause</b>"</code></pre>
	 *
	 * @param _where  "WHERE" clause in the sql sentence.
	 * @param _connection database connection.
	 * @return the summation value.
	 * @throws SQLException if fails.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY " +
					   "FROM " + "CENCMB_CAL_CONS_SIN_DESPL_MEN" + " ";
					
		// Includes the where clause excluding the WHERE keyword
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
						
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		
		// Closes the statement and the cursor
		ls_rs.close();
		myStatement.close();
			
		return ld_sumatory;
	}
	
	/**
	 * Executes a sql query whith the following format:<pre><code>SELECT function(columnname)
	 *                             FROM CENCMB_CAL_CONS_SIN_DESPL_MEN
	 *                             WHERE "<b>the specified where clause</b>"</code></pre>
	 *
	 * @param _where  "WHERE" clause in the sql sentence.
	 * @param _connection database connection.
	 * @return an <code>Object</code> with the function result, or <code>null</code> if no row is returned.
	 * @throws SQLException if fails.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
							   "FROM " + "CENCMB_CAL_CONS_SIN_DESPL_MEN" + " ";
					
		// Includes the where clause excluding the WHERE keyword
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
						
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		
		if (ls_rs.next()) {
        	obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
            	obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
            	obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        // Closes the statement and the cursor
		ls_rs.close();
		myStatement.close();
			
		return obj_result;
	}
	
	/**
	 * Executes a sql query whith the following format:<pre><code>SELECT MAX(columnname)
	 *                             FROM CENCMB_CAL_CONS_SIN_DESPL_MEN
	 *                             WHERE "<b>the specified where clause</b>"</code></pre>
	 *
	 * @param _where  "WHERE" clause in the sql sentence.
	 * @param _connection database connection.
	 * @return a new <code>Object</code> with the maximum value.
	 * @throws SQLException if fails.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Executes a sql query whith the following format:<pre><code>SELECT MIN(columnname)
	 *                             FROM CENCMB_CAL_CONS_SIN_DESPL_MEN
	 *                             WHERE "<b>the specified where clause</b>"</code></pre>
	 *
	 * @param _where  "WHERE" clause in the sql sentence.
	 * @param _connection database connection.
	 * @return a new <code>Object</code> with the minimun value.
	 * @throws SQLException if fails.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Obtains a new identifier from a sequence and updates the field of identifier in the object.
	 * 
	 * This method doesn't change the optimitsLock value or store the new value into the DB. <br><br>
	 *
	 * @param _connection database connection.
	 * @throws java.sql.SQLException if fails.
	 */
	public void newId(Connection _connection) throws SQLException {

		setNCalConsSinDesplMen(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CAL_SIN_DESPL_MEN", this.getClass().getName(), _connection));

	}

	/**
	 * Obtains a new identifier from a sequence and updates the field of identifier in the object.
	 * 
	 * This method doesn't change the optimitsLock value or store the new value into the DB. <br><br>
	 *
	 * @throws java.sql.SQLException if fails.
	 */
	public void newId() throws SQLException {
		//conexion del pool.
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
	 * Internal class for query result sets.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		/**
		 * Constructor: This create a new iterator from a standard result set.
		 * Each record will be an object of CencmbCalConsSinDesplMen class
		 *
		 * @param _rs the result set object to generate the iterator from
		 * @throws SQLException if fails
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
	 	* hasNext implementation.
	 	* @see isf.persistence.ISQLIterator
	 	* @return a <code>boolean</code>. true if the iterator can execute next() method.
	 	*/
		@Override
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
	 	* next implementation.
	 	* @see isf.persistence.ISQLIterator
	 	* @return an <code>Object</code>. The next element of the iterator.
	 	* @exception java.sql.SQLException if fails.
	 	*/
		@Override
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbCalConsSinDesplMen myCencmbCalConsSinDesplMen = new CencmbCalConsSinDesplMen();
				myCencmbCalConsSinDesplMen.loadResultSet(rs);
				ne = rs.next();
				return myCencmbCalConsSinDesplMen;
			} else {
				throw new NoSuchElementException();
			}
		}

		/** 
		 * This has to be called when iterator instance will not be stepped beyond to the end.
		 * This is a wise way to free resources like statements and result sets.
		 * This method is from <b>ISQLIterator</b> interface.
		 *
		 * @exception java.sql.SQLException if fails.
		 */
		@Override
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
