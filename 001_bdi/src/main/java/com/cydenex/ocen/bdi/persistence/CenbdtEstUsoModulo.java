/*
 * Maps one row of table CENBDT_EST_USO_MODULO to an object and runs its JDBC insert, update,
 * delete and query statements. Each column is held as a value plus a null flag and a modified
 * flag. Setters raise both flags, while loadResultSet and successful writes clear the modified
 * flags, and insert and update build their SQL only from modified columns. OPTIMIST_LOCK carries a
 * version counter: inserts store 1, each update writes the next value while matching the old one,
 * and delete matches it too, so a row changed elsewhere since it was read makes update or delete
 * throw. Static helpers run free-form searches, counts and aggregates, and newId draws the key
 * from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
 * Optimist Lock Persistence Java Class for Table CENBDT_EST_USO_MODULO
 */
 
public class CenbdtEstUsoModulo
{
	/**
	 * Lists all nine columns in a fixed order; insertAll binds its parameters in this same order
	 * with OPTIMIST_LOCK last, so adding a column means changing both places.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_EST_USO_MODULO(ID_ESTADISTICA,COD_MODULO,METODO,ORDEN,FEC_HOR_ACT,COD_USUARIO_ACT,FLAG_ACTIVO,FLAG_CLIENTE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Removes a row only when both the key and the version counter match, so a row whose counter
	 * has moved on since it was loaded is left in place and delete throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_EST_USO_MODULO WHERE ID_ESTADISTICA=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read; selects every column so loadResultSet can find each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_EST_USO_MODULO WHERE ID_ESTADISTICA=?";
		
	/**
	 * Each column has three fields: the value, a null flag that starts true so an unset column is
	 * written as SQL NULL, and a modified flag that decides whether insert and update include it.
	 * For primitive columns the value has no meaning while the null flag is set.
	 */
	private long idEstadistica;
	private boolean idEstadisticaNull = true;
	private boolean idEstadisticaModified = false;
	
	private String codModulo;
	private boolean codModuloNull = true;
	private boolean codModuloModified = false;
	
	private String metodo;
	private boolean metodoNull = true;
	private boolean metodoModified = false;
	
	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;
	
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	
	/**
	 * Version counter for the optimistic lock: insert and insertAll set it to 1, and each update
	 * moves it within 1 to 99. Both update and delete send its current value in their WHERE
	 * clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	/**
	 * Boolean columns are stored as numbers: writes send 1 or 0, and reads go through
	 * ResultSet.getBoolean.
	 */
	private boolean flagActivo;
	private boolean flagActivoNull = true;
	private boolean flagActivoModified = false;
	
	private boolean flagCliente;
	private boolean flagClienteNull = true;
	private boolean flagClienteModified = false;
	

	/**
	 * Get value: this.idEstadistica
	 * @see this.idEstadistica  
	 */
	public long getIdEstadistica()
	{
		return this.idEstadistica;
	}

	/**
	 * Set value: this.idEstadistica
	 * @see this.idEstadistica  
	 */
	public void setIdEstadistica(long _idEstadistica)
	{
		this.idEstadistica = _idEstadistica ;
		this.idEstadisticaModified = true ;
		this.idEstadisticaNull = false ;
	}
	
	/**
	 * Set Null Value: this.idEstadistica
	 * @see this.idEstadistica  
	 */
	public void setNullIdEstadistica()
	{
		// Zeroes the primitive so no stale value lingers; only the null flag tells callers the key
		// is unset, and the column is still marked modified so the next insert or update writes
		// NULL.
		this.idEstadistica = 0L;
		this.idEstadisticaModified = true ;
		this.idEstadisticaNull = true ;
	}
	
	/**
	 * Sum By Criteria: this.idEstadistica
	 * @see this.idEstadistica  
	 */
	public static double sumIdEstadistica(Connection _connection, String _where) throws SQLException
	{
		// Runs SUM over the whole table, or over the rows matched by the raw WHERE text; see
		// sumByCriteria for the case where no rows match.
		return sumByCriteria(_connection, _where, "ID_ESTADISTICA");
	}	

	/**
	 * Is Null ?: this.idEstadistica
	 * @see this.idEstadistica  
	 */
	public boolean isNullIdEstadistica()
	{
		// Reports the null flag, not the value: a key set to 0 through setIdEstadistica is not
		// null, while one cleared by setNullIdEstadistica is.
		return this.idEstadisticaNull;
	}
	
	/**
	 * Get value: this.codModulo
	 * @see this.codModulo  
	 */
	public String getCodModulo()
	{
		// Both a Java null and the literal text "null" come back as an empty string, so callers
		// cannot tell them from a stored empty value; isNullCodModulo gives the real null state.
		if (this.codModulo == null)
		{
			return "";			
		}
		else if (this.codModulo.equals("null"))
		{
			return "";	
		}
		else
		{
			return this.codModulo;
		}
	}

	/**
	 * Set value: this.codModulo
	 * @see this.codModulo  
	 */
	public void setCodModulo(String _codModulo)
	{
		this.codModulo = _codModulo ;
		this.codModuloModified = true ;
		// Passing null here acts like setNullCodModulo: the value becomes null, the null flag is
		// set, and the column is still marked modified.
		this.codModuloNull = (this.codModulo == null) ? true : false ;
	}
	
	/**
	 * Set Null Value: this.codModulo
	 * @see this.codModulo  
	 */
	public void setNullCodModulo()
	{
		this.codModulo = null;
		this.codModuloModified = true ;
		this.codModuloNull = true ;
	}
	
		/**
	 * Is Null ?: this.codModulo
	 * @see this.codModulo  
	 */
	public boolean isNullCodModulo()
	{
		return this.codModuloNull;
	}
	
	/**
	 * Get value: this.metodo
	 * @see this.metodo  
	 */
	public String getMetodo()
	{
		if (this.metodo == null)
		{
			return "";			
		}
		else if (this.metodo.equals("null"))
		{
			return "";	
		}
		else
		{
			return this.metodo;
		}
	}

	/**
	 * Set value: this.metodo
	 * @see this.metodo  
	 */
	public void setMetodo(String _metodo)
	{
		this.metodo = _metodo ;
		this.metodoModified = true ;
		this.metodoNull = (this.metodo == null) ? true : false ;
	}
	
	/**
	 * Set Null Value: this.metodo
	 * @see this.metodo  
	 */
	public void setNullMetodo()
	{
		this.metodo = null;
		this.metodoModified = true ;
		this.metodoNull = true ;
	}
	
		/**
	 * Is Null ?: this.metodo
	 * @see this.metodo  
	 */
	public boolean isNullMetodo()
	{
		return this.metodoNull;
	}
	
	/**
	 * Get value: this.orden
	 * @see this.orden  
	 */
	public long getOrden()
	{
		return this.orden;
	}

	/**
	 * Set value: this.orden
	 * @see this.orden  
	 */
	public void setOrden(long _orden)
	{
		this.orden = _orden ;
		this.ordenModified = true ;
		this.ordenNull = false ;
	}
	
	/**
	 * Set Null Value: this.orden
	 * @see this.orden  
	 */
	public void setNullOrden()
	{
		this.orden = 0L;
		this.ordenModified = true ;
		this.ordenNull = true ;
	}
	
	/**
	 * Sum By Criteria: this.orden
	 * @see this.orden  
	 */
	public static double sumOrden(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDEN");
	}	

	/**
	 * Is Null ?: this.orden
	 * @see this.orden  
	 */
	public boolean isNullOrden()
	{
		return this.ordenNull;
	}
	
	/**
	 * Get value: this.fecHorAct
	 * @see this.fecHorAct  
	 */
	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/**
	 * Set value: this.fecHorAct
	 * @see this.fecHorAct  
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct ;
		this.fecHorActModified = true ;
			this.fecHorActNull = (this.fecHorAct == null) ? true : false ;
	}

	/**
	 * Set value: this.fecHorAct
	 * @see this.fecHorAct  
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		// Behaves exactly like setFecHorAct, keeping the caller's Date reference rather than a
		// copy of it.
		this.fecHorAct = _fecHorAct ;
		this.fecHorActModified = true ;
		this.fecHorActNull = (this.fecHorAct == null) ? true : false ;
	}
		
	/**
	 * Set Null Value: this.fecHorAct
	 * @see this.fecHorAct  
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true ;
		this.fecHorActNull = true ;
	}
	
		/**
	 * Is Null ?: this.fecHorAct
	 * @see this.fecHorAct  
	 */
	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}
	
	/**
	 * Get value: this.codUsuarioAct
	 * @see this.codUsuarioAct  
	 */
	public String getCodUsuarioAct()
	{
		if (this.codUsuarioAct == null)
		{
			return "";			
		}
		else if (this.codUsuarioAct.equals("null"))
		{
			return "";	
		}
		else
		{
			return this.codUsuarioAct;
		}
	}

	/**
	 * Set value: this.codUsuarioAct
	 * @see this.codUsuarioAct  
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct ;
		this.codUsuarioActModified = true ;
		this.codUsuarioActNull = (this.codUsuarioAct == null) ? true : false ;
	}
	
	/**
	 * Set Null Value: this.codUsuarioAct
	 * @see this.codUsuarioAct  
	 */
	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true ;
		this.codUsuarioActNull = true ;
	}
	
		/**
	 * Is Null ?: this.codUsuarioAct
	 * @see this.codUsuarioAct  
	 */
	public boolean isNullCodUsuarioAct()
	{
		return this.codUsuarioActNull;
	}
	
	/**
	 * Get value: this.optimistLock
	 * @see this.optimistLock  
	 */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * Set value: this.optimistLock
	 * @see this.optimistLock  
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock ;
		this.optimistLockModified = true ;
		this.optimistLockNull = false ;
	}
	
	/**
	 * Set Null Value: this.optimistLock
	 * @see this.optimistLock  
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true ;
		this.optimistLockNull = true ;
	}
	
	/**
	 * Sum By Criteria: this.optimistLock
	 * @see this.optimistLock  
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}	

	/**
	 * Is Null ?: this.optimistLock
	 * @see this.optimistLock  
	 */
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	
	/**
	 * Get value: this.flagActivo
	 * @see this.flagActivo  
	 */
	public boolean getFlagActivo()
	{
		return this.flagActivo;
	}

	/**
	 * Set value: this.flagActivo
	 * @see this.flagActivo  
	 */
	public void setFlagActivo(boolean _flagActivo)
	{
		this.flagActivo = _flagActivo ;
		this.flagActivoModified = true ;
		this.flagActivoNull = false ;
	}
	
	/**
	 * Set Null Value: this.flagActivo
	 * @see this.flagActivo  
	 */
	public void setNullFlagActivo()
	{
		// A null boolean is stored as false, so getFlagActivo returns false in both cases and only
		// isNullFlagActivo tells them apart.
		this.flagActivo = false;
		this.flagActivoModified = true ;
		this.flagActivoNull = true ;
	}
	
	/**
	 * Sum By Criteria: this.flagActivo
	 * @see this.flagActivo  
	 */
	public static double sumFlagActivo(Connection _connection, String _where) throws SQLException
	{
		// For rows written by this class, where true is stored as 1 and false as 0, the sum equals
		// the number of matched rows whose flag is set.
		return sumByCriteria(_connection, _where, "FLAG_ACTIVO");
	}	

	/**
	 * Is Null ?: this.flagActivo
	 * @see this.flagActivo  
	 */
	public boolean isNullFlagActivo()
	{
		return this.flagActivoNull;
	}
	
	/**
	 * Get value: this.flagCliente
	 * @see this.flagCliente  
	 */
	public boolean getFlagCliente()
	{
		return this.flagCliente;
	}

	/**
	 * Set value: this.flagCliente
	 * @see this.flagCliente  
	 */
	public void setFlagCliente(boolean _flagCliente)
	{
		this.flagCliente = _flagCliente ;
		this.flagClienteModified = true ;
		this.flagClienteNull = false ;
	}
	
	/**
	 * Set Null Value: this.flagCliente
	 * @see this.flagCliente  
	 */
	public void setNullFlagCliente()
	{
		this.flagCliente = false;
		this.flagClienteModified = true ;
		this.flagClienteNull = true ;
	}
	
	/**
	 * Sum By Criteria: this.flagCliente
	 * @see this.flagCliente  
	 */
	public static double sumFlagCliente(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLAG_CLIENTE");
	}	

	/**
	 * Is Null ?: this.flagCliente
	 * @see this.flagCliente  
	 */
	public boolean isNullFlagCliente()
	{
		return this.flagClienteNull;
	}
	


	/**
	 * Copy the object
	 * @return An object with the same values
	 */
	public CenbdtEstUsoModulo copy() 
	{
		// Builds the copy through the public setters, so every column of the new object is marked
		// modified and an insert of the copy writes all of them. String values pass through the
		// getters, so a stored text "null" becomes an empty string in the copy.
		CenbdtEstUsoModulo newObj = new CenbdtEstUsoModulo ();
		
		if( this.idEstadisticaNull)
		{
			newObj.setNullIdEstadistica();			
		}
		else
		{
			newObj.setIdEstadistica( this.getIdEstadistica() );
		}
		if( this.codModuloNull)
		{
			newObj.setNullCodModulo();			
		}
		else
		{
			newObj.setCodModulo( this.getCodModulo() );
		}
		if( this.metodoNull)
		{
			newObj.setNullMetodo();			
		}
		else
		{
			newObj.setMetodo( this.getMetodo() );
		}
		if( this.ordenNull)
		{
			newObj.setNullOrden();			
		}
		else
		{
			newObj.setOrden( this.getOrden() );
		}
		if( this.fecHorActNull)
		{
			newObj.setNullFecHorAct();			
		}
		else
		{
			newObj.setFecHorAct( this.getFecHorAct() );
		}
		if( this.codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();			
		}
		else
		{
			newObj.setCodUsuarioAct( this.getCodUsuarioAct() );
		}
		if( this.optimistLockNull)
		{
			newObj.setNullOptimistLock();			
		}
		else
		{
			newObj.setOptimistLock( this.getOptimistLock() );
		}
		if( this.flagActivoNull)
		{
			newObj.setNullFlagActivo();			
		}
		else
		{
			newObj.setFlagActivo( this.getFlagActivo() );
		}
		if( this.flagClienteNull)
		{
			newObj.setNullFlagCliente();			
		}
		else
		{
			newObj.setFlagCliente( this.getFlagCliente() );
		}
		return newObj;
	}

	/**
	 * Called after each successful write and after a row is loaded, so the next update sends only
	 * the columns changed since then.
	 */
	protected void resetModifiedFlags() 
	{
		this.idEstadisticaModified = false;
		this.codModuloModified = false;
		this.metodoModified = false;
		this.ordenModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.flagActivoModified = false;
		this.flagClienteModified = false;
	}
	
	/**
	 * Used after delete so that every column counts as changed; a later insert of the same object
	 * then writes all columns again.
	 */
	protected void setModifiedFlags() 
	{
		this.idEstadisticaModified = true;
		this.codModuloModified = true;
		this.metodoModified = true;
		this.ordenModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.flagActivoModified = true;
		this.flagClienteModified = true;
	}
	
	/**
	 * Inserts only the modified columns plus OPTIMIST_LOCK. Example: after only setIdEstadistica
	 * and setCodModulo, the statement is INSERT INTO CENBDT_EST_USO_MODULO(
	 * "ID_ESTADISTICA","COD_MODULO","OPTIMIST_LOCK") VALUES ( ?,?,?), bound to the id, the code
	 * and 1.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// Prepare columns
		StringBuffer strColumns = new StringBuffer(124);
		StringBuffer strValues  = new StringBuffer(27);

		// Holds a space before the first column and a comma after it, so neither list needs a
		// trailing separator removed.
		char cFirstTime = ' ';
		
		if ( this.idEstadisticaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ESTADISTICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ( this.codModuloModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MODULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ( this.metodoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("METODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ( this.ordenModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ( this.fecHorActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ( this.codUsuarioActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ( this.flagActivoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLAG_ACTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if ( this.flagClienteModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLAG_CLIENTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		// OPTIMIST_LOCK is appended unconditionally and last, whatever its modified flag, so it
		// always takes the final placeholder.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		

		// Prepare sentence
		StringBuffer strSentence =  new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_EST_USO_MODULO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues	);
		strSentence.append(")");

		// Prepare Sentence
		PreparedStatement ps = null;
		// Parameters are bound in the same column order used to build the lists. Each included
		// column advances iIndex by one, which keeps the counter in step with the placeholders.
		int iIndex = 1;
		
		try 
		{
			ps = _connection.prepareStatement(strSentence.toString());			
			
			if ( this.idEstadisticaModified )
			{
				if ( this.idEstadisticaNull ) 
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idEstadistica);
				iIndex++;
			}
			
			if ( this.codModuloModified )
			{
				if ( this.codModuloNull ) 
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codModulo);
				iIndex++;
			}
			
			if ( this.metodoModified )
			{
				if ( this.metodoNull ) 
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.metodo);
				iIndex++;
			}
			
			if ( this.ordenModified )
			{
				if ( this.ordenNull ) 
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.orden);
				iIndex++;
			}
			
			if ( this.fecHorActModified )
			{
				// The Date is sent as a Timestamp built from its millisecond value, so any time of
				// day it holds reaches the column; an unset date goes out as a DATE-typed NULL.
				if ( this.fecHorActNull ) 
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp( this.fecHorAct.getTime() ) );
				iIndex++;
			}
			
			if ( this.codUsuarioActModified )
			{
				if ( this.codUsuarioActNull ) 
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codUsuarioAct);
				iIndex++;
			}
			
			if ( this.flagActivoModified )
			{
				if ( this.flagActivoNull ) 
					ps.setNull(iIndex, Types.NUMERIC);
				else
					if ( this.flagActivo )
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}
			
			if ( this.flagClienteModified )
			{
				if ( this.flagClienteNull ) 
					ps.setNull(iIndex, Types.NUMERIC);
				else
					if ( this.flagCliente )
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}
			
			// A new row always starts at version 1, and the object is set to match.
			// setOptimistLock marks that column modified, but resetModifiedFlags below clears the
			// mark once the insert succeeds.
			ps.setLong(iIndex, 1 );
			this.setOptimistLock( 1 );
			ps.executeUpdate();
		}
		finally 
		{
			if (ps != null)
			{				
				ps.close();
			}
		}

		// Reached only when executeUpdate did not throw. On an SQLException the modified flags
		// stay as they were, so the same insert can be attempted again.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column whatever the modified flags say, sending SQL NULL for any column whose
	 * null flag is set, including columns never assigned.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try 
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			if ( this.idEstadisticaNull ) 
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idEstadistica);
			iIndex++;
			
			if ( this.codModuloNull ) 
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codModulo);
			iIndex++;
			
			if ( this.metodoNull ) 
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.metodo);
			iIndex++;
			
			if ( this.ordenNull ) 
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.orden);
			iIndex++;
			
			if ( this.fecHorActNull ) 
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp( this.fecHorAct.getTime() ) );
			iIndex++;
			
			if ( this.codUsuarioActNull ) 
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codUsuarioAct);
			iIndex++;
			
			if ( this.flagActivoNull ) 
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, this.flagActivo ? 1 : 0);
			iIndex++;
			
			if ( this.flagClienteNull ) 
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, this.flagCliente ? 1 : 0);
			iIndex++;
			
			ps.setLong(iIndex, 1 );
			this.setOptimistLock( 1 );
			ps.executeUpdate();
		}
		finally 
		{
			if (ps != null)
			{				
				ps.close();
			}
		}

		this.resetModifiedFlags();
		return true;
	}
	
	/**
	 * Updates only the modified columns, then writes the next version counter while matching on
	 * the key and the old counter. Example: with only metodo modified and optimistLock 5, the
	 * statement is UPDATE CENBDT_EST_USO_MODULO SET  METODO=?,OPTIMIST_LOCK=? WHERE
	 * ID_ESTADISTICA=? AND OPTIMIST_LOCK=?, bound to metodo, 6, the id and 5.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// Prepare columns
		StringBuffer strSet =  new StringBuffer(142);

		char cFirstTime = ' ';
		// Stays false when the only modified column is OPTIMIST_LOCK, since that column is not
		// checked here. In that case no statement is sent and the method returns true.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if ( this.idEstadisticaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ESTADISTICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ( this.codModuloModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MODULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ( this.metodoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("METODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ( this.ordenModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ORDEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ( this.fecHorActModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ( this.codUsuarioActModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ( this.flagActivoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLAG_ACTIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if ( this.flagClienteModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FLAG_CLIENTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		// The counter assignment goes last in the SET list, matching the bind order below.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		

		// Prepare sentence
		if ( hasColumnToUpdate )
		{
			StringBuffer strSentence =  new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE CENBDT_EST_USO_MODULO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ESTADISTICA=? AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try 
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());			

				if ( this.idEstadisticaModified )
				{
					if ( this.idEstadisticaNull ) 
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idEstadistica);
					iIndex++;
				}
				
				if ( this.codModuloModified )
				{
					if ( this.codModuloNull ) 
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codModulo);
					iIndex++;
				}
				
				if ( this.metodoModified )
				{
					if ( this.metodoNull ) 
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.metodo);
					iIndex++;
				}
				
				if ( this.ordenModified )
				{
					if ( this.ordenNull ) 
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.orden);
					iIndex++;
				}
				
				if ( this.fecHorActModified )
				{
					if ( this.fecHorActNull ) 
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( this.fecHorAct.getTime() ) );
					iIndex++;
				}
				
				if ( this.codUsuarioActModified )
				{
					if ( this.codUsuarioActNull ) 
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codUsuarioAct);
					iIndex++;
				}
				
				if ( this.flagActivoModified )
				{
					if ( this.flagActivoNull ) 
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if ( this.flagActivo )
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				
				if ( this.flagClienteModified )
				{
					if ( this.flagClienteNull ) 
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if ( this.flagCliente )
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				
				
				
				// The counter moves within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything
				// larger becomes 1. The WHERE clause still uses the old value, so a row updated
				// elsewhere since this object read it no longer matches.
				if ( this.optimistLock < 99 )
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;

				psUpdate.setLong(iIndex, lNextOptimistLock );
				iIndex++;
				// The key bound here is the current field value, so if idEstadistica itself was
				// modified, the WHERE clause looks for the row with the new key.
				psUpdate.setLong( iIndex, this.idEstadistica );
				iIndex++;
				psUpdate.setLong( iIndex, this.optimistLock);

				// Zero affected rows means no row has this key with this counter. The exception
				// leaves the object's counter and modified flags unchanged.
				if ( psUpdate.executeUpdate() == 0 ) 
				{
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_EST_USO_MODULO" );
				}
			}
			finally 
			{
				if (psUpdate != null)
				{				
					psUpdate.close();
				}
			}
			// The object takes the new counter only after a successful update, so its next update
			// or delete matches the row as it was just written.
			this.setOptimistLock( lNextOptimistLock );
			this.resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Deletes the row with this key and counter, and throws when none matches, for the same
	 * reasons as update.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try 
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong( iIndex, this.idEstadistica);
			iIndex++;
			ps.setLong( iIndex, this.optimistLock );

			if ( ps.executeUpdate() == 0 ) 
			{
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_EST_USO_MODULO" );
			}
		}
		finally 
		{
			if (ps != null)
			{				
				ps.close();
			}
		}

		// Marks every column modified so that the object, which still holds its values, can be
		// inserted again in full.
		this.setModifiedFlags();
		return true;
	}
	
	
	/**
	 * Returns a loaded object for the key, or null when no row has that key; only the first row
	 * returned is used.
	 */
	public static CenbdtEstUsoModulo read(Connection _connection, long _idEstadistica) throws SQLException
	{
		CenbdtEstUsoModulo refCenbdtEstUsoModulo = new CenbdtEstUsoModulo();
		PreparedStatement ps  = null;
		int iIndex = 1;

		ps = (PreparedStatement) _connection.prepareStatement(SQL_READ);
		ps.setLong( iIndex, _idEstadistica);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		if (rs.next()) 
		{
			refCenbdtEstUsoModulo.loadResultSet(rs);
		}
		else
		{
			refCenbdtEstUsoModulo = null;
		}

		ps.close();
		return refCenbdtEstUsoModulo;
	}

	
	/**
	 * Fills every field from the current row by column name and clears all modified flags, so a
	 * freshly loaded object updates nothing until a setter is called.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.idEstadistica = _rs.getLong("ID_ESTADISTICA");
		this.idEstadisticaNull = _rs.wasNull();
		this.codModulo = _rs.getString("COD_MODULO");
		this.codModuloNull = _rs.wasNull();
		this.metodo = _rs.getString("METODO");
		this.metodoNull = _rs.wasNull();
		this.orden = _rs.getLong("ORDEN");
		this.ordenNull = _rs.wasNull();
		// getDate is called twice. The wasNull check below reflects the second call on the same
		// column, so the null flag agrees with the stored value.
		if ( _rs.getDate("FEC_HOR_ACT") != null )
		{
			this.fecHorAct = new java.sql.Date( _rs.getDate("FEC_HOR_ACT").getTime() );
		}
		else
		{
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// getBoolean turns the stored number into a boolean, and wasNull then tells an actual NULL
		// from false.
		this.flagActivo = _rs.getBoolean("FLAG_ACTIVO");
		this.flagActivoNull = _rs.wasNull();
		this.flagCliente = _rs.getBoolean("FLAG_CLIENTE");
		this.flagClienteNull = _rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * Appends the WHERE and ORDER BY text exactly as given. For example, where "FLAG_ACTIVO=1" and
	 * sort "ORDEN" give SELECT * FROM CENBDT_EST_USO_MODULO WHERE FLAG_ACTIVO=1  ORDER BY ORDEN. A
	 * null or blank argument leaves its clause out, and all rows are loaded into the Vector before
	 * the statement is closed.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_EST_USO_MODULO ";
		if (_where != null && _where.trim().length() > 0 )
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0 )
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtEstUsoModuloes = new Vector();
		while ( ls_rs.next() ) 
		{
			CenbdtEstUsoModulo myCenbdtEstUsoModulo = new CenbdtEstUsoModulo();
			myCenbdtEstUsoModulo.loadResultSet(ls_rs);
			myCenbdtEstUsoModuloes.addElement(myCenbdtEstUsoModulo);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtEstUsoModuloes;
	}
	
	/**
	 * Works like search but loads rows one at a time. The statement stays open, so the caller must
	 * call close on the returned iterator, which closes both the statement and the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_EST_USO_MODULO ";
		if (_where != null && _where.trim().length() > 0 )
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0 )
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtEstUsoModuloes = new SQLIterator(ls_rs);
		return itCenbdtEstUsoModuloes;
	}
	
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_EST_USO_MODULO ";
		if (_where != null && _where.trim().length() > 0 )
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so next is called without checking its result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_EST_USO_MODULO ";
		if (_where != null && _where.trim().length() > 0 )
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows is SQL NULL, which getDouble reads as 0, so a criterion that matches
		// nothing returns 0.0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * Builds SELECT function(column) from the given names. It returns null when no row comes back
	 * or the aggregate is NULL, and it converts a BigDecimal result to Double and a Timestamp
	 * result to java.sql.Date.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_EST_USO_MODULO ";
		if (_where != null && _where.trim().length() > 0 )
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next() ) 
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
			}
			else if ( obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new java.sql.Date( ((Timestamp)obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * The column name is placed into the SQL text as given, so it must name a column of this
	 * table, for example "ORDEN".
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	public void newId(Connection _connection) throws SQLException
	{
		// Takes the next value of sequence CENBDT_SEQ_EST_USO_MODULO on the given connection and
		// stores it through setIdEstadistica. This marks the key modified and non-null, so a
		// following insert includes it.
		this.setIdEstadistica( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_EST_USO_MODULO", this.getClass().getName(), _connection ) );
	}

	/**
	 * Borrows a connection from the shared pool for the sequence call and returns it in finally,
	 * even when the call throws.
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
			if (conn != null) 
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Reads one row ahead: ne records whether the result set sits on a row not yet handed out. The
	 * constructor moves to the first row, and next loads the current row before advancing.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator( ResultSet _rs ) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
	
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtEstUsoModulo myCenbdtEstUsoModulo = new CenbdtEstUsoModulo();
				myCenbdtEstUsoModulo.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtEstUsoModulo;
			}
			throw new NoSuchElementException();
		}
		
		public void close() throws SQLException
		{
			// Closes the statement through the result set, since searchIterator keeps no other
			// reference to it.
			rs.getStatement().close();
			rs.close();
		}
	}

}
