/*
 * Maps one row of table CENCMB_CALIDAD_CONSUMOS_PREV to an object and moves it to and from the
 * database over JDBC. Each column has a value, a null flag and a modified flag. Setters mark a
 * column modified; insert and update name only the modified columns, bind them in one fixed column
 * order, and clear the flags once the statement succeeds. Every write also carries OPTIMIST_LOCK:
 * insert stores 1, while update and delete match the lock held in memory, so a row changed or
 * removed since it was loaded raises GcgcCorruptedRegisterException. Static read, search,
 * searchIterator and the count, sum, max and min helpers build objects or aggregates from queries,
 * and newId fills the key from a database sequence before an insert.
 */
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection: every database method except the no-argument newId takes the
 * Connection from the caller, so transactions and commits are the caller's business.
 */
public class  CencmbCalidadConsumosPrev  {


	/**
	 * Lists all thirteen columns in the order insertAll binds them, with OPTIMIST_LOCK last. A new
	 * column has to be added here and to insertAll's binding sequence in the same position, or
	 * values land in the wrong columns.
	 */
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENCMB_CALIDAD_CONSUMOS_PREV(N_CALIDAD_CONSUMOS_PREV,N_USUARIO,FEC_HOR_ACT," +
		"N_CONSUMOS_PREV,COD_PARAMETRO,COD_UNIDAD,RESULTADO,N_MUESTRAS_CONSUMOS_PREV,FACTOR_HUMEDAD," +
		"COD_ESTADO,ALARMA_CALIDAD,CALIDAD_ESTIMADA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both the key and the lock value means a row whose lock moved on since this
	 * object loaded it is not deleted, and delete sees zero rows.
	 */
	private static final String SQL_DELETE = 
		"DELETE FROM CENCMB_CALIDAD_CONSUMOS_PREV WHERE N_CALIDAD_CONSUMOS_PREV=? AND OPTIMIST_LOCK=?";

	/**
	 * Single-row lookup by key; loadResultSet reads columns by name, so the column order produced
	 * by SELECT * does not matter.
	 */
	private static final String SQL_READ = 
	  "SELECT * FROM CENCMB_CALIDAD_CONSUMOS_PREV WHERE N_CALIDAD_CONSUMOS_PREV=?";



	/**
	 * Each column is kept as three fields: the value, a Null flag that starts true so a new object
	 * counts as all-null, and a Modified flag that starts false and decides whether insert and
	 * update include the column. While a primitive column is null its value is held at 0 or false.
	 */
	private long nCalidadConsumosPrev;
	private boolean nCalidadConsumosPrevNull = true;
	private boolean nCalidadConsumosPrevModified = false;


	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;


	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;


	/**
	 * Version counter for optimistic locking. Unlike the other columns it is not gated by its
	 * Modified flag: insert always writes 1 and update always writes the next value, counting 1 to
	 * 99 and back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	

	
	private long nConsumosPrev;
	private boolean nConsumosPrevNull = true;
	private boolean nConsumosPrevModified = false;
	
	private long codParametro;
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;

	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

	private double resultado;
	private boolean resultadoNull = true;
	private boolean resultadoModified = false;

	private long nMuestrasConsumosPrev;
	private boolean nMuestrasConsumosPrevNull = true;
	private boolean nMuestrasConsumosPrevModified = false;

	private double factorHumedad;
	private boolean factorHumedadNull = true;
	private boolean factorHumedadModified = false;
	
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	
	/**
	 * Stored as a NUMERIC 1 or 0 rather than as a SQL boolean; see the binding in insert and
	 * update.
	 */
	private boolean alarmaCalidad;
	private boolean alarmaCalidadNull = true;
	private boolean alarmaCalidadModified = false;
	
	private boolean calidadEstimada;
	private boolean calidadEstimadaNull = true;
	private boolean calidadEstimadaModified = false;
	
	
	
	public long getNCalidadConsumosPrev () {
		return nCalidadConsumosPrev;
	}
				
	/**
	 * Setting any value, including 0, clears the null flag and marks the column modified, so the
	 * next insert or update writes it.
	 */
	public void setNCalidadConsumosPrev (long _nCalidadConsumosPrev) {
		nCalidadConsumosPrev = _nCalidadConsumosPrev;
		nCalidadConsumosPrevModified = true;
		nCalidadConsumosPrevNull = false;
	}
				
	/**
	 * Clears the value and marks the column modified with the null flag set, so the next insert or
	 * update writes SQL NULL instead of leaving the column out.
	 */
	public void setNullNCalidadConsumosPrev () {
		nCalidadConsumosPrev = 0;
		nCalidadConsumosPrevModified = true;
		nCalidadConsumosPrevNull = true;
	}
				
	/**
	 * The _where text is appended verbatim after WHERE by sumByCriteria; a null or blank string
	 * sums the whole table.
	 */
	public static double sumNCalidadConsumosPrev (Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "N_CALIDAD_CONSUMOS_PREV");
	}
	public boolean isNullNCalidadConsumosPrev () {
		return nCalidadConsumosPrevNull;
	}
	
	public long getNUsuario () {
		return nUsuario;
	}
				
	public void setNUsuario (long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
				
	public void setNullNUsuario () {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
				
	public static double sumNUsuario (Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "N_USUARIO");
	}
	public boolean isNullNUsuario () {
		return nUsuarioNull;
	}
	
			
	public Date getFecHorAct () {
		return fecHorAct;
	}
				
	/**
	 * Passing null sets the null flag but still marks the column modified, so insert and update
	 * then write NULL instead of stamping the current time.
	 */
	public void setFecHorAct (Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
				
	/**
	 * Same assignments as setFecHorAct.
	 */
	public void setFecHorActExtended (Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
				
	public void setNullFecHorAct () {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
				
	
	public boolean isNullFecHorAct () {
		return fecHorActNull;
	}
	
	public long getOptimistLock () {
		return optimistLock;
	}
				
	public void setOptimistLock (long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
				
	public void setNullOptimistLock () {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
				
	public static double sumOptimistLock (Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock () {
		return optimistLockNull;
	}




	public long getNConsumosPrev () {
		return nConsumosPrev;
	}
				
	public void setNConsumosPrev (long _nConsumosPrev) {
		nConsumosPrev = _nConsumosPrev;
		nConsumosPrevModified = true;
		nConsumosPrevNull = false;
	}
				
	public void setNullNConsumosPrev () {
		nConsumosPrev = 0;
		nConsumosPrevModified = true;
		nConsumosPrevNull = true;
	}
				
	public static double sumNConsumosPrev (Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "N_CONSUMOS_PREV");
	}
	public boolean isNullNConsumosPrev () {
		return nConsumosPrevNull;
	}

	public long getCodParametro () {
		return codParametro;
	}
				
	public void setCodParametro (long _codParametro) {
		codParametro = _codParametro;
		codParametroModified = true;
		codParametroNull = false;
	}
				
	public void setNullCodParametro () {
		codParametro = 0;
		codParametroModified = true;
		codParametroNull = true;
	}
				
	public static double sumCodParametro (Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "COD_PARAMETRO");
	}
	public boolean isNullCodParametro () {
		return codParametroNull;
	}
	
	public long getCodUnidad () {
		return codUnidad;
	}
				
	public void setCodUnidad (long _codUnidad) {
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}
				
	public void setNullCodUnidad () {
		codUnidad = 0;
		codUnidadModified = true;
		codUnidadNull = true;
	}
				
	public static double sumCodUnidad (Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "COD_UNIDAD");
	}
	public boolean isNullCodUnidad () {
		return codUnidadNull;
	}

	public double getResultado () {
		return resultado;
	}
				
	public void setResultado (double _resultado) {
		resultado = _resultado;
		resultadoModified = true;
		resultadoNull = false;
	}
				
	public void setNullResultado () {
		resultado = 0;
		resultadoModified = true;
		resultadoNull = true;
	}
				
	public static double sumResultado (Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "RESULTADO");
	}
	public boolean isNullResultado () {
		return resultadoNull;
	}

	public long getNMuestrasConsumosPrev () {
		return nMuestrasConsumosPrev;
	}
				
	public void setNMuestrasConsumosPrev (long _nMuestrasConsumosPrev) {
		nMuestrasConsumosPrev = _nMuestrasConsumosPrev;
		nMuestrasConsumosPrevModified = true;
		nMuestrasConsumosPrevNull = false;
	}
				
	public void setNullNMuestrasConsumosPrev () {
		nMuestrasConsumosPrev = 0;
		nMuestrasConsumosPrevModified = true;
		nMuestrasConsumosPrevNull = true;
	}
				
	public static double sumNMuestrasConsumosPrev (Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "N_MUESTRAS_CONSUMOS_PREV");
	}
	public boolean isNullNMuestrasConsumosPrev () {
		return nMuestrasConsumosPrevNull;
	}

	public double getFactorHumedad () {
		return factorHumedad;
	}
				
	public void setFactorHumedad (double _factorHumedad) {
		factorHumedad = _factorHumedad;
		factorHumedadModified = true;
		factorHumedadNull = false;
	}
				
	public void setNullFactorHumedad () {
		factorHumedad = 0.0D;
		factorHumedadModified = true;
		factorHumedadNull = true;
	}
				
	public static double sumFactorHumedad (Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "FACTOR_HUMEDAD");
	}
	public boolean isNullFactorHumedad () {
		return factorHumedadNull;
	}

	/**
	 * Returns "" both for a Java null and for the literal text "null"; use isNullCodEstado to tell
	 * a real SQL NULL apart. copy() goes through this getter, so a stored "null" text is copied as
	 * "".
	 */
	public String getCodEstado () {
		if (codEstado == null) return "";
		if (codEstado.equals("null")) return "";
		return codEstado;
	}
				
	/**
	 * A null argument sets the null flag; any string, even an empty one, counts as a value.
	 */
	public void setCodEstado (String _codEstado) {
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = (codEstado == null);
	}
				
	public void setNullCodEstado () {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}
				
	public boolean isNullCodEstado () {
		return codEstadoNull;
	}
	
	public boolean getAlarmaCalidad () {
		return alarmaCalidad;
	}
				
	public void setAlarmaCalidad (boolean _alarmaCalidad) {
		alarmaCalidad = _alarmaCalidad;
		alarmaCalidadModified = true;
		alarmaCalidadNull = false;
	}
				
	public void setNullAlarmaCalidad () {
		alarmaCalidad = false;
		alarmaCalidadModified = true;
		alarmaCalidadNull = true;
	}
				
	/**
	 * Because the flag is stored as 1 or 0, the sum over rows written by this class equals the
	 * number of matching rows whose flag is true.
	 */
	public static double sumAlarmaCalidad (Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "ALARMA_CALIDAD");
	}
	public boolean isNullAlarmaCalidad () {
		return alarmaCalidadNull;
	}
	
	public boolean getCalidadEstimada () {
		return calidadEstimada;
	}
				
	public void setCalidadEstimada (boolean _calidadEstimada) {
		calidadEstimada = _calidadEstimada;
		calidadEstimadaModified = true;
		calidadEstimadaNull = false;
	}
				
	public void setNullCalidadEstimada () {
		calidadEstimada = false;
		calidadEstimadaModified = true;
		calidadEstimadaNull = true;
	}
				
	public static double sumCalidadEstimada (Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "CALIDAD_ESTIMADA");
	}
	public boolean isNullCalidadEstimada () {
		return calidadEstimadaNull;
	}


	/**
	 * Builds the copy through the setters, so every column in the copy is marked modified whatever
	 * the source flags were; inserting the copy writes all columns, nulls included. The date
	 * object is passed to the copy by reference rather than cloned.
	 */
	public CencmbCalidadConsumosPrev copy () {
		CencmbCalidadConsumosPrev newObj = new CencmbCalidadConsumosPrev ();
		if (nCalidadConsumosPrevNull)
			newObj.setNullNCalidadConsumosPrev ();
		else
			newObj.setNCalidadConsumosPrev (getNCalidadConsumosPrev());
		
		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());	
		
		if (nConsumosPrevNull) 
			newObj.setNullNConsumosPrev ();
		else
			newObj.setNConsumosPrev(getNConsumosPrev()); 

		if (codParametroNull) 
			newObj.setNullCodParametro();
		else
			newObj.setCodParametro (getCodParametro()); 


		if (codUnidadNull) 
			newObj.setNullCodUnidad ();
		else
			newObj.setCodUnidad(getCodUnidad()); 


		if (resultadoNull) 
			newObj.setNullResultado ();
		else
			newObj.setResultado(getResultado()); 


		if (nMuestrasConsumosPrevNull) 
			newObj.setNullNMuestrasConsumosPrev ();
		else
			newObj.setNMuestrasConsumosPrev(getNMuestrasConsumosPrev()); 


		if (factorHumedadNull) 
			newObj.setNullFactorHumedad();
		else
			newObj.setFactorHumedad(getFactorHumedad()); 

		if (codEstadoNull) 
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(getCodEstado()); 

		if (alarmaCalidadNull) 
			newObj.setNullAlarmaCalidad();
		else
			newObj.setAlarmaCalidad(getAlarmaCalidad()); 

		if (calidadEstimadaNull) 
			newObj.setNullCalidadEstimada();
		else
			newObj.setCalidadEstimada(getCalidadEstimada()); 

		
		return newObj;
	}

	
	/**
	 * Called after a successful insert, insertAll, update or loadResultSet, so a later update only
	 * sends columns changed since then.
	 */
	protected void resetModifiedFlags () {
		nCalidadConsumosPrevModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nConsumosPrevModified = false;
		codParametroModified = false;
		codUnidadModified = false;
		resultadoModified = false;
		nMuestrasConsumosPrevModified = false;
		factorHumedadModified = false;
		codEstadoModified = false;
		alarmaCalidadModified = false;
		calidadEstimadaModified = false;
	}
	
	/**
	 * Used after delete so that inserting the same object again writes every column rather than
	 * only the ones changed afterwards.
	 */
	protected void setModifiedFlags () {
		nCalidadConsumosPrevModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nConsumosPrevModified = true; 
		codParametroModified = true;
		codUnidadModified = true;
		resultadoModified = true;
		nMuestrasConsumosPrevModified = true;
		factorHumedadModified = true;
		codEstadoModified = true;
		alarmaCalidadModified = true;
		calidadEstimadaModified = true;
	}
	
	/**
	 * Builds the column list and placeholders from the modified flags. Example: on a fresh object
	 * with only setNUsuario and setResultado called, the date is stamped and the statement becomes
	 * INSERT INTO ...( "N_USUARIO","FEC_HOR_ACT","RESULTADO","OPTIMIST_LOCK") VALUES ( ?,?,?,?),
	 * with the key left out unless newId or setNCalidadConsumosPrev was called first.
	 */
	public boolean insert (Connection _connection)
		throws SQLException {
		StringBuffer strColumns = new StringBuffer (220);		
		StringBuffer strValues = new StringBuffer (39);		
		// A space before the first entry and a comma before each later one, so the lists never
		// start or end with a comma.
		char cFirstTime = ' ';
		// Stamps the current time only when the caller has neither set nor nulled the date,
		// because either of those marks it modified.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		if (nCalidadConsumosPrevModified) {
			strColumns.append (cFirstTime);
			// Column names are written as double-quoted identifiers, which standard SQL matches
			// case-sensitively, so they must stay in the exact upper case used by the table.
			strColumns.append ('\"');
			strColumns.append ("N_CALIDAD_CONSUMOS_PREV");
			strColumns.append ('\"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}

		if (nUsuarioModified) {
			strColumns.append (cFirstTime);
			strColumns.append ('\"');
			strColumns.append ("N_USUARIO");
			strColumns.append ('\"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}

		if (fecHorActModified) {
			strColumns.append (cFirstTime);
			strColumns.append ('\"');
			strColumns.append ("FEC_HOR_ACT");
			strColumns.append ('\"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}
		
		if (nConsumosPrevModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONSUMOS_PREV");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}


		if (codParametroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PARAMETRO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
				
		if (resultadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("RESULTADO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nMuestrasConsumosPrevModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_MUESTRAS_CONSUMOS_PREV");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		
		if (factorHumedadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FACTOR_HUMEDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (codEstadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ESTADO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (alarmaCalidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ALARMA_CALIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (calidadEstimadaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CALIDAD_ESTIMADA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always appended last, so the column list is never empty and the final
		// placeholder is always the lock.
		strColumns.append (cFirstTime);
		strColumns.append ('\"');
		strColumns.append ("OPTIMIST_LOCK");
		strColumns.append ('\"');
		strValues.append (cFirstTime);
		strValues.append ('?');
		cFirstTime = ',';		

		// The 52 is only a starting capacity for the buffer; the buffer grows if the text is
		// longer.
		StringBuffer strSentence =
			new StringBuffer (52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CALIDAD_CONSUMOS_PREV(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;

		try {
			// Bindings must follow exactly the same column order and the same modified checks as
			// the list built above; iIndex advances only for included columns, so the two
			// sequences have to change together.
			int iIndex = 1;
			ps = _connection.prepareStatement (strSentence.toString());
			if (nCalidadConsumosPrevModified) {
				if (nCalidadConsumosPrevNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong (iIndex, nCalidadConsumosPrev);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong (iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull (iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp (iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

		
			if (nConsumosPrevModified) {
				if (nConsumosPrevNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong (iIndex, nConsumosPrev);
				iIndex++;
			}

			if (codParametroModified) {
				if (codParametroNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong (iIndex, codParametro);
				iIndex++;
			}


			if (codUnidadModified) {
				if (codUnidadNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong (iIndex, codUnidad);
				iIndex++;
			}

			if (resultadoModified) {
				if (resultadoNull)
					ps.setNull (iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble (iIndex, resultado);
				iIndex++;
			}
		
			if (nMuestrasConsumosPrevModified) {
				if (nMuestrasConsumosPrevNull)
					ps.setNull (iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong (iIndex, nMuestrasConsumosPrev);
				iIndex++;
			}

			if (factorHumedadModified) {
				if (factorHumedadNull)
					ps.setNull (iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble (iIndex, factorHumedad);
				iIndex++;
			}

			if (codEstadoModified) {
				if (codEstadoNull)
					ps.setNull (iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString (iIndex, codEstado);
				iIndex++;
			}
			
			if (alarmaCalidadModified) {
				if (alarmaCalidadNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else {
					// Booleans are written as 1 for true and 0 for false; loadResultSet reads them
					// back with getBoolean.
					if (alarmaCalidad)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			
			if (calidadEstimadaModified) {
				if (calidadEstimadaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else {
					if (calidadEstimada)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			// The lock placeholder is the last index, reached only after every modified column was
			// bound. The object's lock is set to 1 before executeUpdate runs, so if the statement
			// throws, the in-memory lock already reads 1 while the modified flags stay set.
			ps.setLong (iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		// Flags are cleared only once the statement has run, so a later update sends only columns
		// changed after this insert.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column whatever the modified flags say, choosing between NULL and the value
	 * from the null flags alone. Unlike insert it does not stamp FEC_HOR_ACT, so a date never set
	 * goes in as NULL.
	 */
	public boolean insertAll (Connection _connection)
		throws SQLException {
		PreparedStatement ps = null;
 
		try {
			int iIndex = 1;
			ps = _connection.prepareStatement (SQL_INSERT_ALL);
			if (nCalidadConsumosPrevNull) {
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong (iIndex, nCalidadConsumosPrev);
			}
			iIndex++;

			if (nUsuarioNull) {
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong (iIndex, nUsuario);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull (iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp (iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (nConsumosPrevNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nConsumosPrev);
			}

			iIndex++;
			if (codParametroNull)
			{
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			} 
			else 
			{
				ps.setLong(iIndex, codParametro);
			}

			iIndex++;
			if (codUnidadNull)
			{
				ps.setNull (iIndex, java.sql.Types.NUMERIC);	
			} 
			else 
			{
				ps.setLong(iIndex, codUnidad);
			}


			iIndex++;
			if (resultadoNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, resultado);
			}

			iIndex++;
			if (nMuestrasConsumosPrevNull) {
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nMuestrasConsumosPrev);
			}
			

			iIndex++;
			if (factorHumedadNull)
			{
				ps.setNull (iIndex, java.sql.Types.DOUBLE);
			} 
			else 
			{
				ps.setDouble(iIndex, factorHumedad);
			}

			
			iIndex++;
			if (codEstadoNull)
			{
				ps.setNull (iIndex, java.sql.Types.VARCHAR);
			} 
			else 
			{
				ps.setString(iIndex, codEstado);
			}
			
			iIndex++;
			if (alarmaCalidadNull)
			{
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			} 
			else 
			{
				ps.setInt(iIndex, alarmaCalidad?1:0);
			}
			
			iIndex++;
			if (calidadEstimadaNull)
			{
				ps.setNull (iIndex, java.sql.Types.NUMERIC);
			} 
			else 
			{
				ps.setInt(iIndex, calidadEstimada?1:0);
			}
			

			iIndex++;
			// The thirteenth placeholder is OPTIMIST_LOCK, always written as 1 to match the lock
			// value kept in memory.
			ps.setLong (iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	
	/**
	 * Sends only the modified columns plus the next lock value, guarded by the current lock in the
	 * WHERE clause. Because an unmodified date is stamped first and that stamp marks it modified,
	 * FEC_HOR_ACT is always in the SET list, hasColumnToUpdate always ends true, and the statement
	 * always runs.
	 */
	public boolean update (Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer (246);	
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Replaced by the computed next lock value before it is bound; the initial 1 is not sent.
		long lNextOptimistLock = 1;
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		if (nCalidadConsumosPrevModified) {
			strSet.append (cFirstTime);
			strSet.append ("N_CALIDAD_CONSUMOS_PREV");
			strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nUsuarioModified) {
			strSet.append (cFirstTime);
			strSet.append ("N_USUARIO");
			strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified) {
			strSet.append (cFirstTime);
			strSet.append ("FEC_HOR_ACT");
			strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nConsumosPrevModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONSUMOS_PREV");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codParametroModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PARAMETRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (resultadoModified) {
			strSet.append(cFirstTime);
			strSet.append("RESULTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nMuestrasConsumosPrevModified) {
			strSet.append(cFirstTime);
			strSet.append("N_MUESTRAS_CONSUMOS_PREV");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		
		if (factorHumedadModified) {
			strSet.append(cFirstTime);
			strSet.append("FACTOR_HUMEDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (alarmaCalidadModified) {
			strSet.append(cFirstTime);
			strSet.append("ALARMA_CALIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (calidadEstimadaModified) {
			strSet.append(cFirstTime);
			strSet.append("CALIDAD_ESTIMADA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Appended after the changed columns with the current separator, so the lock is always the
		// last SET entry.
		strSet.append (cFirstTime);
		strSet.append ("OPTIMIST_LOCK");
		strSet.append ("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence =
				new StringBuffer (92 + strSet.length());
			strSentence.append("UPDATE CENCMB_CALIDAD_CONSUMOS_PREV SET ");
			strSentence.append(strSet);
			// The WHERE clause uses the key field as it is now. If the key itself was changed
			// through its setter, both the SET and the WHERE bind the new key, and the statement
			// looks for a row that already has it.
			strSentence.append(" WHERE N_CALIDAD_CONSUMOS_PREV=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;

			try {
				int iIndex = 1;
				psUpdate =
					_connection.prepareStatement (strSentence.toString());
				if (nCalidadConsumosPrevModified) {
					if (nCalidadConsumosPrevNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong (iIndex, nCalidadConsumosPrev);
					iIndex++;
				}

				if (nUsuarioModified) {
					if (nUsuarioNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong (iIndex, nUsuario);
					iIndex++;
				}

				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull (iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp (iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (nConsumosPrevModified) {
					if (nConsumosPrevNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong (iIndex, nConsumosPrev);
					iIndex++;
				}
				if (codParametroModified) {
					if (codParametroNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codParametro);
					iIndex++;
				}


				if (codUnidadModified) {
					if (codUnidadNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codUnidad);
					iIndex++;
				}

				if (resultadoModified) {
					if (resultadoNull)
						psUpdate.setNull (iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble (iIndex, resultado);
					iIndex++;
				}

				if (nMuestrasConsumosPrevModified) {
					if (nMuestrasConsumosPrevNull)
						psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong (iIndex, nMuestrasConsumosPrev);
					iIndex++;
				}

				


				if (factorHumedadModified) {
					if (factorHumedadNull)
						psUpdate.setNull (iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble (iIndex, factorHumedad);
					iIndex++;
				}
				if (codEstadoModified) {
					if (codEstadoNull)
						psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString (iIndex, codEstado);
					iIndex++;
				}
				
				if (alarmaCalidadModified) {
					if (alarmaCalidadNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else {
						if (alarmaCalidad)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				
				if (calidadEstimadaModified) {
					if (calidadEstimadaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else {
						if (calidadEstimada)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				// Lock cycle: a held value of 5 writes 6; a value of 99 or more wraps to 1, so the
				// stored lock stays within 1 to 99 for rows written here.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong (iIndex, lNextOptimistLock);
				iIndex++;
				// Binding order after the SET values: the new lock, then the key for WHERE, then
				// the old lock for WHERE.
				psUpdate.setLong (iIndex, nCalidadConsumosPrev);
				iIndex++;
				psUpdate.setLong (iIndex, optimistLock);
				// Zero rows means the key is missing or another writer has moved the lock on. The
				// exception leaves the in-memory lock and modified flags untouched, so the caller
				// can reload before retrying.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_CALIDAD_CONSUMOS_PREV");
				}
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// The new lock is kept only after the row was actually updated, so the next update or
			// delete matches what is now stored.
			setOptimistLock (lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}


	/**
	 * Matches on key and lock only, ignoring the null flags, so a null key is bound as 0. Zero
	 * affected rows raises the same exception as a failed update.
	 */
	public boolean delete (Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		

		try {
			int iIndex = 1;
			ps = _connection.prepareStatement (SQL_DELETE);
			ps.setLong (iIndex, nCalidadConsumosPrev);
			iIndex++;
			ps.setLong (iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_CALIDAD_CONSUMOS_PREV");
			}
		} finally {
			if (ps != null) ps.close();
		}
		// After a successful delete every column counts as modified, so insert on this object
		// writes them all back.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given key, otherwise a fully loaded object with cleared
	 * modified flags.
	 */
	public static CencmbCalidadConsumosPrev read (Connection _connection,
					   long _nCalidadConsumosPrev) 
		throws SQLException {
		CencmbCalidadConsumosPrev refCencmbCalidadConsumosPrev  = new CencmbCalidadConsumosPrev();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement (SQL_READ);
		ps.setLong (iIndex, _nCalidadConsumosPrev);
		iIndex++;
		ResultSet rs = ps.executeQuery ();
		if (rs.next()) {
			refCencmbCalidadConsumosPrev .loadResultSet (rs);
		} else {
			refCencmbCalidadConsumosPrev  = null;
		}
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return refCencmbCalidadConsumosPrev ;
	}

	/**
	 * Fills every field from the current row of an already positioned result set; search and
	 * SQLIterator call it once per row. Each wasNull call comes straight after the getter of its
	 * own column, because wasNull reports only the most recent read.
	 */
	public void loadResultSet (ResultSet _rs) 
		throws SQLException {
		nCalidadConsumosPrev = _rs.getLong ("N_CALIDAD_CONSUMOS_PREV");
		nCalidadConsumosPrevNull = _rs.wasNull();
		nUsuario = _rs.getLong ("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// The column is read twice when it is non-null; in both branches the last getDate call is
		// for FEC_HOR_ACT, so the wasNull check below still applies to this column. It is read
		// with getDate while writes bind a Timestamp.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date (_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong ("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nConsumosPrev = _rs.getLong ("N_CONSUMOS_PREV");
		nConsumosPrevNull = _rs.wasNull();
		codParametro = _rs.getLong("COD_PARAMETRO");
		codParametroNull = _rs.wasNull();	
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();		
		resultado = _rs.getDouble("RESULTADO");
		resultadoNull = _rs.wasNull();		
		nMuestrasConsumosPrev = _rs.getLong("N_MUESTRAS_CONSUMOS_PREV");
		nMuestrasConsumosPrevNull = _rs.wasNull();		
		factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
		factorHumedadNull = _rs.wasNull();		
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		// Reads back the 1 or 0 written by insert and update as true or false; a NULL gives false
		// with the null flag set.
		alarmaCalidad = _rs.getBoolean("ALARMA_CALIDAD");
		alarmaCalidadNull = _rs.wasNull();		
		calidadEstimada = _rs.getBoolean("CALIDAD_ESTIMADA");
		calidadEstimadaNull = _rs.wasNull();		
		// A freshly loaded object has no modified columns, so an update right after loading
		// changes only the date stamp and the lock.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are pasted into the SQL text as given; null or blank values drop the
	 * clause. Example: where "N_CONSUMOS_PREV=5" and sort "RESULTADO DESC" give SELECT * FROM
	 * CENCMB_CALIDAD_CONSUMOS_PREV WHERE N_CONSUMOS_PREV=5  ORDER BY RESULTADO DESC. Returns an
	 * empty Vector when nothing matches.
	 */
	public static Vector search ( Connection _connection,
			String _where,
			String _sort )
		throws SQLException {
		String query = "SELECT * FROM CENCMB_CALIDAD_CONSUMOS_PREV ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery (query);
		Vector myCencmbCalidadConsumosPreves = new Vector ();
		while (ls_rs.next()) {
			CencmbCalidadConsumosPrev myCencmbCalidadConsumosPrev  = new CencmbCalidadConsumosPrev() ;
			myCencmbCalidadConsumosPrev.loadResultSet (ls_rs);
			myCencmbCalidadConsumosPreves.addElement (myCencmbCalidadConsumosPrev);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbCalidadConsumosPreves;
	}
	/**
	 * Builds the same query as search but returns rows lazily. The Statement stays open until the
	 * iterator's close is called, so callers must close it when done.
	 */
	public static ISQLIterator searchIterator (Connection _connection,
			String _where,
			String _sort)
		throws SQLException {
		String query = "SELECT * FROM CENCMB_CALIDAD_CONSUMOS_PREV ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery (query);
		ISQLIterator itCencmbCalidadConsumosPreves = new SQLIterator(ls_rs);
		return itCencmbCalidadConsumosPreves;
	}

	/**
	 * COUNT(*) always yields exactly one row, even for an empty table, so the single next() call
	 * always lands on a row.
	 */
	public static long countByCriteria (Connection _connection,
			String _where) 
		throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_CONSUMOS_PREV ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery (query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong ("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The column name is inserted as SQL text. SUM over no matching rows yields SQL NULL, which
	 * getDouble reports as 0.0, so an empty match and a true zero look alike.
	 */
	private static double sumByCriteria (Connection _connection,
			String _where,
			String _columnName) 
		throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CALIDAD_CONSUMOS_PREV ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery (query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble ("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs any single-argument aggregate and normalizes the result: BigDecimal becomes Double,
	 * Timestamp becomes java.sql.Date, other types come back as the driver returns them. Example:
	 * MAX over a NUMERIC column holding 12.5 returns the Double 12.5. The result is null when
	 * there is no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria (Connection _connection,
           String _where,
           String _columnName,
           String _function) 
    throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CALIDAD_CONSUMOS_PREV ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery (query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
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
	 * Returns the largest value of the named column among rows matching _where, normalized as in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria (Connection _connection,
        String _where,
        String _columnName)
	throws SQLException {
		return functionByCriteria (_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the smallest value of the named column among rows matching _where, normalized as in
	 * functionByCriteria.
	 */
	public static Object minByCriteria (Connection _connection,
         String _where,
         String _columnName)
	throws SQLException {
		return functionByCriteria (_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Takes the next value of the sequence CENCMB_SEQ_CALIDAD_CON_PREV through the shared
	 * generator and stores it as the key through the setter, marking the key modified so the next
	 * insert includes it. Call it before insert.
	 */
	public void newId (Connection _connection)
		throws SQLException {
		setNCalidadConsumosPrev (SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CALIDAD_CON_PREV", getClass().getName(), _connection));
	}

	/**
	 * Variant for callers without a connection: it borrows one from the shared Pool and returns it
	 * in the finally block even when the sequence call fails.
	 */
	public void newId () 
		throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId (conn);
		} finally {
			if (conn != null) refPool.freeConnection (conn);
		}
	}

	/**
	 * Reads one row ahead: the constructor advances the result set once and caches whether a row
	 * exists. With two rows, the constructor stores true, the first next() loads row 1 and moves
	 * on (true), the second loads row 2 and moves on (false), and hasNext then answers false.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean  ne;
		public SQLIterator(ResultSet _rs)
		throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext()
		throws SQLException {
			return ne;
		}
		
		/**
		 * Loads the row the cursor is on before advancing, so the object returned always matches
		 * the row that hasNext reported.
		 */
		public Object next()
		throws SQLException {
			if (hasNext()) {
				CencmbCalidadConsumosPrev myCencmbCalidadConsumosPrev  = new CencmbCalidadConsumosPrev();
				myCencmbCalidadConsumosPrev.loadResultSet(rs);
				ne = rs.next();
			    return myCencmbCalidadConsumosPrev;
			} else {
				// Raised once the rows are exhausted, including on the first call when the query
				// matched nothing.
				throw new NoSuchElementException ();
			}
		}

		/**
		 * Closes the Statement created by searchIterator; under JDBC rules that also closes its
		 * result set, which is then closed once more.
		 */
		public void close() 
		throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
	
}
