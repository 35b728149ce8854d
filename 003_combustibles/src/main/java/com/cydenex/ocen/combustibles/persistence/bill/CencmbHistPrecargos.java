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
 * Class CencmbHistPrecargos.  Represent the 'cencmb_hist_precargos' table.
 */
public class CencmbHistPrecargos
{
	private static final String SQL_INSERT_ALL		= "INSERT INTO "+/*CENCMB_HIST_PRECARGOS*/"CENCMB_HIST_PRECARGOS"+
													"("+
														/*N_HIST_PRECARGOS*/"N_HIST_PRECARGOS"+","+
														/*N_USUARIO*/"N_USUARIO"+","+
														/*FEC_HOR_ACT*/"FEC_HOR_ACT"+","+
														/*N_PRECARGOS*/"N_PRECARGOS"+","+
														/*COD_ESTADO*/"COD_ESTADO"+","+
														/*FEC_CAMBIO*/"FEC_CAMBIO"+","+
														/*MOTIVO_CAMBIO*/"MOTIVO_CAMBIO"+","+
														/*OPTIMIST_LOCK*/"OPTIMIST_LOCK"+
													") VALUES("+
														"?,?,?,?,?,?,?,?"+
													")";

	private static final String SQL_DELETE = "DELETE FROM "+/*CENCMB_HIST_PRECARGOS*/"CENCMB_HIST_PRECARGOS"+" WHERE "+/*N_HIST_PRECARGOS*/"N_HIST_PRECARGOS"+"=? AND "+/*OPTIMIST_LOCK*/"OPTIMIST_LOCK"+"=?";

	private static final String SQL_READ = "SELECT * FROM "+/*CENCMB_HIST_PRECARGOS*/"CENCMB_HIST_PRECARGOS"+" WHERE "+/*N_HIST_PRECARGOS*/"N_HIST_PRECARGOS"+"=?";

	/* Database column N_HIST_PRECARGOS */
	private long nHistPrecargos;
	/** Null indicator for database column N_HIST_PRECARGOS */
	private boolean nHistPrecargosNull = true;
	/** Modification indicator for database column N_HIST_PRECARGOS */
	private boolean nHistPrecargosModified = false;
	/* Database column N_USUARIO */
	private long nUsuario;
	/** Null indicator for database column N_USUARIO */
	private boolean nUsuarioNull = true;
	/** Modification indicator for database column N_USUARIO */
	private boolean nUsuarioModified = false;
	/* Database column FEC_HOR_ACT */
	private Date fecHorAct;
	/** Null indicator for database column FEC_HOR_ACT */
	private boolean fecHorActNull = true;
	/** Modification indicator for database column FEC_HOR_ACT */
	private boolean fecHorActModified = false;
	/* Database column OPTIMIST_LOCK */
	private long optimistLock;
	/** Null indicator for database column OPTIMIST_LOCK */
	private boolean optimistLockNull = true;
	/** Modification indicator for database column OPTIMIST_LOCK */
	private boolean optimistLockModified = false;
	/* Database column N_PRECARGOS */
	private long nPrecargos;
	/** Null indicator for database column N_PRECARGOS */
	private boolean nPrecargosNull = true;
	/** Modification indicator for database column N_PRECARGOS */
	private boolean nPrecargosModified = false;
	/* Database column COD_ESTADO */
	private String codEstado;
	/** Null indicator for database column COD_ESTADO */
	private boolean codEstadoNull = true;
	/** Modification indicator for database column COD_ESTADO */
	private boolean codEstadoModified = false;
	/* Database column FEC_CAMBIO */
	private Date fecCambio;
	/** Null indicator for database column FEC_CAMBIO */
	private boolean fecCambioNull = true;
	/** Modification indicator for database column FEC_CAMBIO */
	private boolean fecCambioModified = false;
	/* Database column MOTIVO_CAMBIO */
	private String motivoCambio;
	/** Null indicator for database column MOTIVO_CAMBIO */
	private boolean motivoCambioNull = true;
	/** Modification indicator for database column MOTIVO_CAMBIO */
	private boolean motivoCambioModified = false;


	/**
	 * Get the NHistPrecargos property.
	 * 
	 * @return the NHistPrecargos property.
	 */
	public long getNHistPrecargos()
	{
		return nHistPrecargos;
	}
	
	/**
	 * Set the NHistPrecargos property.
	 * 
	 * @param _nHistPrecargos The NHistPrecargos to set.
	 */
	public void setNHistPrecargos( long _nHistPrecargos )
	{
		nHistPrecargos = _nHistPrecargos;
		nHistPrecargosModified = true;
		nHistPrecargosNull = false;
	}
	
	/**
	 * Set the NHistPrecargos property to null.
	 */
	public void setNullNHistPrecargos()
	{
		nHistPrecargos = 0;
		nHistPrecargosModified = true;
		nHistPrecargosNull = true;
	}
	
	/**
	 * Calculates the sum of all the NHistPrecargos 
	 * for the given search's criteria.
	 * 
	 * @param _where The search's criteria.
	 * @return the sum of the NHistPrecargos. 
	 * @throws java.sql.SQLException Thrown when there are database problems. 
	 */
	public static double sumNHistPrecargos(Connection _connection, String _where)
		throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, /*N_HIST_PRECARGOS*/"N_HIST_PRECARGOS"); 
	}

	/**
	 * Indicate if the nHistPrecargos is null.
	 * 
	 * @return true if this column is null. 
	 */
	public boolean isNullNHistPrecargos()
	{
		return nHistPrecargosNull;
	}
	
	/**
	 * Get the NUsuario property.
	 * 
	 * @return the NUsuario property.
	 */
	public long getNUsuario()
	{
		return nUsuario;
	}
	
	/**
	 * Set the NUsuario property.
	 * 
	 * @param _nUsuario The NUsuario to set.
	 */
	public void setNUsuario( long _nUsuario )
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	
	/**
	 * Set the NUsuario property to null.
	 */
	public void setNullNUsuario()
	{
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
	
	/**
	 * Calculates the sum of all the NUsuario 
	 * for the given search's criteria.
	 * 
	 * @param _where The search's criteria.
	 * @return the sum of the NUsuario. 
	 * @throws java.sql.SQLException Thrown when there are database problems. 
	 */
	public static double sumNUsuario(Connection _connection, String _where)
		throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, /*N_USUARIO*/"N_USUARIO"); 
	}

	/**
	 * Indicate if the nUsuario is null.
	 * 
	 * @return true if this column is null. 
	 */
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}
	
	/**
	 * Get the FecHorAct property.
	 * 
	 * @return the FecHorAct property.
	 */
	public Date getFecHorAct()
	{
		return fecHorAct;
	}
	
	/**
	 * Set the FecHorAct property.
	 * 
	 * @param _fecHorAct The FecHorAct to set.
	 */
	public void setFecHorAct( Date _fecHorAct )
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct==null);
	}
	
	/**
	 * Set the FecHorAct property as given.
	 * 
	 * @param _fecHorAct The FecHorAct to set.
	 */
	public void setFecHorActExtended( Date _fecHorAct )
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct==null);
	}
	
	/**
	 * Set the FecHorAct property to null.
	 */
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	/**
	 * Indicate if the fecHorAct is null.
	 * 
	 * @return true if this column is null. 
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}
	
	/**
	 * Get the OptimistLock property.
	 * 
	 * @return the OptimistLock property.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * Set the OptimistLock property.
	 * 
	 * @param _optimistLock The OptimistLock to set.
	 */
	public void setOptimistLock( long _optimistLock )
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/**
	 * Set the OptimistLock property to null.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/**
	 * Calculates the sum of all the OptimistLock 
	 * for the given search's criteria.
	 * 
	 * @param _where The search's criteria.
	 * @return the sum of the OptimistLock. 
	 * @throws java.sql.SQLException Thrown when there are database problems. 
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, /*OPTIMIST_LOCK*/"OPTIMIST_LOCK"); 
	}

	/**
	 * Indicate if the optimistLock is null.
	 * 
	 * @return true if this column is null. 
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
	 * Get the NPrecargos property.
	 * 
	 * @return the NPrecargos property.
	 */
	public long getNPrecargos()
	{
		return nPrecargos;
	}
	
	/**
	 * Set the NPrecargos property.
	 * 
	 * @param _nPrecargos The NPrecargos to set.
	 */
	public void setNPrecargos( long _nPrecargos )
	{
		nPrecargos = _nPrecargos;
		nPrecargosModified = true;
		nPrecargosNull = false;
	}
	
	/**
	 * Set the NPrecargos property to null.
	 */
	public void setNullNPrecargos()
	{
		nPrecargos = 0;
		nPrecargosModified = true;
		nPrecargosNull = true;
	}
	
	/**
	 * Calculates the sum of all the NPrecargos 
	 * for the given search's criteria.
	 * 
	 * @param _where The search's criteria.
	 * @return the sum of the NPrecargos. 
	 * @throws java.sql.SQLException Thrown when there are database problems. 
	 */
	public static double sumNPrecargos(Connection _connection, String _where)
		throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, /*N_PRECARGOS*/"N_PRECARGOS"); 
	}

	/**
	 * Indicate if the nPrecargos is null.
	 * 
	 * @return true if this column is null. 
	 */
	public boolean isNullNPrecargos()
	{
		return nPrecargosNull;
	}
	
	/**
	 * Get the CodEstado property.
	 * 
	 * @return the CodEstado property.
	 */
	public String getCodEstado()
	{
		if (codEstado==null)
		{
			return "";
		}
		else if (codEstado.equals("null"))
		{
			return "";
		}
		else
		{
			return codEstado;
		}
		
	}
	
	/**
	 * Set the CodEstado property.
	 * 
	 * @param _codEstado The CodEstado to set.
	 */
	public void setCodEstado( String _codEstado )
	{
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = (codEstado==null);
	}
	
	/**
	 * Set the CodEstado property to null.
	 */
	public void setNullCodEstado()
	{
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}
	/**
	 * Indicate if the codEstado is null.
	 * 
	 * @return true if this column is null. 
	 */
	public boolean isNullCodEstado()
	{
		return codEstadoNull;
	}
	
	/**
	 * Get the FecCambio property.
	 * 
	 * @return the FecCambio property.
	 */
	public Date getFecCambio()
	{
		return fecCambio;
	}
	
	/**
	 * Set the FecCambio property, without its time part.
	 * 
	 * @param _fecCambio The FecCambio to set.
	 */
	public void setFecCambio( Date _fecCambio )
	{
		fecCambio = SQLLanguageHelper.simpleDateWithoutTime(_fecCambio);
		fecCambioModified = true;
		fecCambioNull = (fecCambio==null);
	}
	
	/**
	 * Set the FecCambio property as given, keeping its time part.
	 * 
	 * @param _fecCambio The FecCambio to set.
	 */
	public void setFecCambioExtended( Date _fecCambio )
	{
		fecCambio = _fecCambio;
		fecCambioModified = true;
		fecCambioNull = (fecCambio==null);
	}
	
	/**
	 * Set the FecCambio property to null.
	 */
	public void setNullFecCambio()
	{
		fecCambio = null;
		fecCambioModified = true;
		fecCambioNull = true;
	}
	/**
	 * Indicate if the fecCambio is null.
	 * 
	 * @return true if this column is null. 
	 */
	public boolean isNullFecCambio()
	{
		return fecCambioNull;
	}
	
	/**
	 * Get the MotivoCambio property.
	 * 
	 * @return the MotivoCambio property.
	 */
	public String getMotivoCambio()
	{
		if (motivoCambio==null)
		{
			return "";
		}
		else if (motivoCambio.equals("null"))
		{
			return "";
		}
		else
		{
			return motivoCambio;
		}
		
	}
	
	/**
	 * Set the MotivoCambio property.
	 * 
	 * @param _motivoCambio The MotivoCambio to set.
	 */
	public void setMotivoCambio( String _motivoCambio )
	{
		motivoCambio = _motivoCambio;
		motivoCambioModified = true;
		motivoCambioNull = (motivoCambio==null);
	}
	
	/**
	 * Set the MotivoCambio property to null.
	 */
	public void setNullMotivoCambio()
	{
		motivoCambio = null;
		motivoCambioModified = true;
		motivoCambioNull = true;
	}
	/**
	 * Indicate if the motivoCambio is null.
	 * 
	 * @return true if this column is null. 
	 */
	public boolean isNullMotivoCambio()
	{
		return motivoCambioNull;
	}
	
	
	/**
	 * Return a copy for this object.
	 * 
	 * @return A clone of this object.
	 */
	public CencmbHistPrecargos copy()
	{
		CencmbHistPrecargos newObj = new CencmbHistPrecargos();

		if ( nHistPrecargosNull )
		{
			newObj.setNullNHistPrecargos();
		}
		else
		{
			newObj.setNHistPrecargos( getNHistPrecargos() );
		}
		if ( nUsuarioNull )
		{
			newObj.setNullNUsuario();
		}
		else
		{
			newObj.setNUsuario( getNUsuario() );
		}
		if ( fecHorActNull )
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct( getFecHorAct() );
		}
		if ( optimistLockNull )
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock( getOptimistLock() );
		}
		if ( nPrecargosNull )
		{
			newObj.setNullNPrecargos();
		}
		else
		{
			newObj.setNPrecargos( getNPrecargos() );
		}
		if ( codEstadoNull )
		{
			newObj.setNullCodEstado();
		}
		else
		{
			newObj.setCodEstado( getCodEstado() );
		}
		if ( fecCambioNull )
		{
			newObj.setNullFecCambio();
		}
		else
		{
			newObj.setFecCambio( getFecCambio() );
		}
		if ( motivoCambioNull )
		{
			newObj.setNullMotivoCambio();
		}
		else
		{
			newObj.setMotivoCambio( getMotivoCambio() );
		}
		return newObj;
	}

	/**
	 * Stablishes the current state as not modified.
	 * Called after loading a ResultSet row and after
	 * inserting or updating.
	 */
	protected void resetModifiedFlags()
	{
		nHistPrecargosModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nPrecargosModified = false;
		codEstadoModified = false;
		fecCambioModified = false;
		motivoCambioModified = false;
	}
	
	/**
	 * Stablishes the current state as modified.
	 */
	protected void setModifiedFlags()
	{
		nHistPrecargosModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nPrecargosModified = true;
		codEstadoModified = true;
		fecCambioModified = true;
		motivoCambioModified = true;
	}
	
	/**
	 * Insert this object into the database.
	 * 
	 * @param _connection Connection
	 * @return The success of the operation.
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	public boolean insert( Connection _connection )
		throws SQLException
	{

		StringBuffer strColumns = new StringBuffer(117);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		if (!fecHorActModified)
		{
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
	
		if (nHistPrecargosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(/*N_HIST_PRECARGOS*/"N_HIST_PRECARGOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(/*N_USUARIO*/"N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(/*FEC_HOR_ACT*/"FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nPrecargosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(/*N_PRECARGOS*/"N_PRECARGOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(/*COD_ESTADO*/"COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecCambioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(/*FEC_CAMBIO*/"FEC_CAMBIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (motivoCambioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(/*MOTIVO_CAMBIO*/"MOTIVO_CAMBIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append(/*OPTIMIST_LOCK*/"OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append(/*CENCMB_HIST_PRECARGOS*/"CENCMB_HIST_PRECARGOS");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );

			if (nHistPrecargosModified)
			{
				if (nHistPrecargosNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nHistPrecargos);
				}
				iIndex++;
			}
			if (nUsuarioModified)
			{
				if (nUsuarioNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (nPrecargosModified)
			{
				if (nPrecargosNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nPrecargos);
				}
				iIndex++;
			}
			if (codEstadoModified)
			{
				if (codEstadoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codEstado);
				}
				iIndex++;
			}
			if (fecCambioModified)
			{
				if (fecCambioNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecCambio.getTime()));
				}
				iIndex++;
			}
			if (motivoCambioModified)
			{
				if (motivoCambioNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, motivoCambio);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		} // Fin try para prepareStatement
		finally
		{
			if ( ps != null )
			{
				ps.close();
			}
		}
			
		resetModifiedFlags();
		return true;
	}

	/**
	 * Insert a copy of this object into the database.
	 * 
	 * @param _connection Connection
	 * @return The success of the operation.
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	public boolean insertAll( Connection _connection )
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );

			if (nHistPrecargosNull)
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, nHistPrecargos );
			}
			iIndex++;
			if (nUsuarioNull)
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, nUsuario );
			}
			iIndex++;
			if (fecHorActNull)
			{
				ps.setNull( iIndex, java.sql.Types.DATE );
			}
			else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
			}
			iIndex++;
			if (nPrecargosNull)
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, nPrecargos );
			}
			iIndex++;
			if (codEstadoNull)
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, codEstado );
			}
			iIndex++;
			if (fecCambioNull)
			{
				ps.setNull( iIndex, java.sql.Types.DATE );
			}
			else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp(fecCambio.getTime()) );
			}
			iIndex++;
			if (motivoCambioNull)
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, motivoCambio );
			}
			iIndex++;
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
			
			ps.executeUpdate();
		} // Fin try para prepareStatement
		finally
		{
			if ( ps != null )
			{
				ps.close();
			}
		}
			
		resetModifiedFlags();
		return true;
	}

	/**
	 * Update this object into the database.
	 * To ensure that there's no more than one user updating a object,
	 * this method updates the OptimistLockColumn.
	 * 
	 * @param _connection Connection. 
	 * @return The success of the operation.
	 * @throws java.sql.SQLException All SQLExceptions but the OptimistLockException are forwarded.
	 * @throws isf.persistence.GcgcCorruptedRegisterException Thrown when the OptimistLock Property of the modified object is different to the row's one.
	 */
	public boolean update( Connection _connection )
		throws java.sql.SQLException, GcgcCorruptedRegisterException

	{			
		StringBuffer 	strSet = new StringBuffer(133);
		char 		cFirstTime = ' ';
		boolean		hasColumnToUpdate = false;
		long		lNextOptimistLock = 1;
	
		if (!fecHorActModified)
		{
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
	
		if (nHistPrecargosModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/*N_HIST_PRECARGOS*/"N_HIST_PRECARGOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/*N_USUARIO*/"N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/*FEC_HOR_ACT*/"FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nPrecargosModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/*N_PRECARGOS*/"N_PRECARGOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/*COD_ESTADO*/"COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecCambioModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/*FEC_CAMBIO*/"FEC_CAMBIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (motivoCambioModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/*MOTIVO_CAMBIO*/"MOTIVO_CAMBIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append(/*OPTIMIST_LOCK*/"OPTIMIST_LOCK");
		strSet.append("=?");
	
		// construir la sentencia si hay columnas a actualizar.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(78+strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append(/*CENCMB_HIST_PRECARGOS*/"CENCMB_HIST_PRECARGOS");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append(/*N_HIST_PRECARGOS*/"N_HIST_PRECARGOS");
			strSentence.append("=? AND ");
			strSentence.append(/*OPTIMIST_LOCK*/"OPTIMIST_LOCK");
			strSentence.append("=?");
	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );
	
				if (nHistPrecargosModified)
				{
					if (nHistPrecargosNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else
					{
						psUpdate.setLong( iIndex, nHistPrecargos );
					}
					iIndex++;
				}
				if (nUsuarioModified)
				{
					if (nUsuarioNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else
					{
						psUpdate.setLong( iIndex, nUsuario );
					}
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.DATE );
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
					}
					iIndex++;
				}
				if (nPrecargosModified)
				{
					if (nPrecargosNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else
					{
						psUpdate.setLong( iIndex, nPrecargos );
					}
					iIndex++;
				}
				if (codEstadoModified)
				{
					if (codEstadoNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
					}
					else
					{
						psUpdate.setString( iIndex, codEstado );
					}
					iIndex++;
				}
				if (fecCambioModified)
				{
					if (fecCambioNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.DATE );
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(fecCambio.getTime()) );
					}
					iIndex++;
				}
				if (motivoCambioModified)
				{
					if (motivoCambioNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
					}
					else
					{
						psUpdate.setString( iIndex, motivoCambio );
					}
					iIndex++;
				}
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong( iIndex, nHistPrecargos );
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock );
				
				if ( psUpdate.executeUpdate() == 0 )
				{
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_HIST_PRECARGOS" );
				}
			}
			finally
			{
				if ( psUpdate != null )
				{
					psUpdate.close();
				}
			} // Fin try-finally para preparar la sentencia de actualizaci&oacute;n
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}							
		return true;
	}
	
	/**
	 * Delete this object from the database.
	 * 
	 * @param _connection Connection.
	 * @return The success of the operation.
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 * @throws isf.persistence.GcgcCorruptedRegisterException Thrown when the OptimistLock Property of the deleted object is different to the row's one.
	 */
	public boolean delete( Connection _connection )
	throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, nHistPrecargos );
			iIndex++;
			ps.setLong( iIndex, optimistLock );
			
			if ( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_HIST_PRECARGOS" );
			}
		}
		finally
		{
			if ( ps != null )
			{
				ps.close();
			}
		}

		setModifiedFlags();
		return true;
	}
	
	/**
	 * Read an object from the database.
	 * 
	 * @param _connection Connection.
	 * @return CencmbHistPrecargos
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	public static CencmbHistPrecargos read(Connection _connection,  long _nHistPrecargos )	
		throws SQLException
	{
		CencmbHistPrecargos refCencmbHistPrecargos = new CencmbHistPrecargos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
	
		ps.setLong( iIndex, _nHistPrecargos );
		iIndex++;


		ResultSet rs = ps.executeQuery();
		if ( rs.next() )
		{
			refCencmbHistPrecargos.loadResultSet( rs );
		}
		else
		{
			refCencmbHistPrecargos = null;
		}
		ps.close();
		return refCencmbHistPrecargos;
	}

	/**
	 * Loads the current ResultSet row values into this object.
	 * 
	 * @param _rs ResultSet.
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{

		nHistPrecargos = _rs.getLong(/*N_HIST_PRECARGOS*/"N_HIST_PRECARGOS");
		nHistPrecargosNull = _rs.wasNull();
		nUsuario = _rs.getLong(/*N_USUARIO*/"N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate(/*FEC_HOR_ACT*/"FEC_HOR_ACT") != null)
		{
			fecHorAct = new java.sql.Date(_rs.getDate(/*FEC_HOR_ACT*/"FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong(/*OPTIMIST_LOCK*/"OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nPrecargos = _rs.getLong(/*N_PRECARGOS*/"N_PRECARGOS");
		nPrecargosNull = _rs.wasNull();
		codEstado = _rs.getString(/*COD_ESTADO*/"COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		if (_rs.getDate(/*FEC_CAMBIO*/"FEC_CAMBIO") != null)
		{
			fecCambio = new java.sql.Date(_rs.getDate(/*FEC_CAMBIO*/"FEC_CAMBIO").getTime());
		}
		else
		{
			fecCambio = null;
		}
		fecCambioNull = _rs.wasNull();
		motivoCambio = _rs.getString(/*MOTIVO_CAMBIO*/"MOTIVO_CAMBIO");
		motivoCambioNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Read all the data from the database that match the search criteria.
	 * 
	 * @param _connection Connection.
	 * @param _where The search's criteria.
	 * @param _sort The sort criteria.
	 * @return java.util.Vector
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws java.sql.SQLException
	{

		String query = "SELECT * FROM "+/*CENCMB_HIST_PRECARGOS*/"CENCMB_HIST_PRECARGOS"+" ";
		if (_where!=null && _where.trim().length() > 0)
		{
			query += ("WHERE "+_where+" ");
		}
	
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbHistPrecargoses = new Vector();

		while (ls_rs.next())
		{
			CencmbHistPrecargos myCencmbHistPrecargos = new CencmbHistPrecargos();

			myCencmbHistPrecargos.loadResultSet(ls_rs);
			myCencmbHistPrecargoses.addElement(myCencmbHistPrecargos);
		}
		
		ls_rs.close();
		myStatement.close();
		return myCencmbHistPrecargoses;
	}

	/**
	 * Get an Iterator of all the data from the database 
	 * that match the search criteria.
	 * 
	 * @param _connection Connection.
	 * @param _where The search's criteria.
	 * @param _sort The sort criteria.
	 * @return isf.persistence.ISQLIterator A iterator for the data within
	 *         the database.
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws java.sql.SQLException
	{

		String query = "SELECT * FROM "+/*CENCMB_HIST_PRECARGOS*/"CENCMB_HIST_PRECARGOS"+" ";
		if (_where!=null && _where.trim().length() > 0)
		{
			query += ("WHERE "+_where+" ");
		}
	
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbHistPrecargoses = new SQLIterator(ls_rs);


		return itCencmbHistPrecargoses;
	}

	/**
	 * Retrieves the number of the objects when matching with
	 * the selection criteria.
	 * 
	 * @param _connection Connection object
	 * @param _where The selection criteria
	 * @return the number of matching rows.
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws java.sql.SQLException
	{

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM "+/*CENCMB_HIST_PRECARGOS*/"CENCMB_HIST_PRECARGOS"+" ";

		if (_where!=null && _where.trim().length() > 0)
		{
			query += ("WHERE "+_where+" ");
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
	 * Calculates the sum of all one column passed 
	 * for the given search's criteria.
	 * 
	 * @param _connection Connection.
	 * @param _columnName Name of the column to calculate.
	 * @param _where The search's criteria.
	 * @return the sum of the searched values. 
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException
	{

		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM "+/*CENCMB_HIST_PRECARGOS*/"CENCMB_HIST_PRECARGOS"+" ";
		if (_where!=null && _where.trim().length() > 0)
		{
			query += ("WHERE "+_where+" ");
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
	 * Get the result of a data base function executed
	 * for the given search's criteria.
	 * 
	 * @param _connection Connection.
	 * @param _columnName Name of the column to calculate.
	 * @param _where The search's criteria.
	 * @return the result of the function. 
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws java.sql.SQLException
	{

		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM "+/*CENCMB_HIST_PRECARGOS*/"CENCMB_HIST_PRECARGOS"+" ";
		if (_where!=null && _where.trim().length() > 0)
		{
			query += ("WHERE "+_where+" ");
		}
	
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
	 * Calculates the maximum value of all one column passed 
	 * for the given search's criteria.
	 * 
	 * @param _connection Connection.
	 * @param _columnName Name of the column to calculate.
	 * @param _where The search's criteria.
	 * @return the result of the function. 
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Calculates the minimum value of all one column passed 
	 * for the given search's criteria.
	 * 
	 * @param _connection Connection.
	 * @param _columnName Name of the column to calculate.
	 * @param _where The search's criteria.
	 * @return the result of the function. 
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Sets a new value with a sequence for the pk Field.
	 *
	 * @param _connection Connection.
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		setNHistPrecargos(
		    SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
		        /*CENCMB_SEQ_HIST_PRECARGOS*/"CENCMB_SEQ_HIST_PRECARGOS",
		        this.getClass().getName(),
		        _connection
		    )
		);
	}

	/**
	 * Sets a new value with a sequence for the pk Field,
	 * using a connection from the pool.
	 *
	 * @throws java.sql.SQLException All SQLExceptions are forwarded.
	 */
	public void newId()
		throws SQLException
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
			if (conn!=null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
	/**
	 * Iterator for the CencmbHistPrecargos objects.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean   ne;

		public SQLIterator(ResultSet _rs)
			throws SQLException 
		{
			this.rs = _rs;
			this.ne = rs.next();
		}

		public boolean hasNext() throws SQLException 
		{
			return ne;
		}

		public Object next() throws SQLException 
		{
			if ( hasNext() )
			{
				CencmbHistPrecargos myCencmbHistPrecargos = new CencmbHistPrecargos();
				myCencmbHistPrecargos.loadResultSet(rs);
				ne = rs.next();
				return myCencmbHistPrecargos;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws SQLException 
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
