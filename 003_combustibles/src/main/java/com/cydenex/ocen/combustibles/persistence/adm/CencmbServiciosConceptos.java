/*
 * Maps one row of table CENCMB_SERVICIOS_CONCEPTOS to an object and runs its SQL: reading by key,
 * searching, inserting, updating, deleting, and aggregate queries. Each column is held as a value
 * field with two flags. The null flag records SQL NULL, and the modified flag records that a
 * setter touched the column. insert and update write only modified columns, while insertAll writes
 * every column. OPTIMIST_LOCK is a version counter: writes set or advance it, and update and
 * delete match on it, failing with GcgcCorruptedRegisterException when no row matches. newId fills
 * the key from a database sequence, so it is called before insert when a new key is wanted.
 */
package com.cydenex.ocen.combustibles.persistence.adm;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;

public class CencmbServiciosConceptos
{

	private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_SERVICIOS_CONCEPTOS(N_SERVICIO_CONCEPTO,N_USUARIO,FEC_HOR_ACT,N_CONCEPTO,COD_TIPO_SERVICIO,COD_TIPO_GASTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	private static final String SQL_DELETE="DELETE FROM CENCMB_SERVICIOS_CONCEPTOS WHERE N_SERVICIO_CONCEPTO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ="SELECT * FROM CENCMB_SERVICIOS_CONCEPTOS WHERE N_SERVICIO_CONCEPTO=?";

	/**
	 * Row key, bound in the WHERE of update and delete and used as the lookup value in read.
	 */
	private long nServicioConcepto;
	/**
	 * Starts true, so a new object treats every column as NULL until a setter or loadResultSet
	 * changes it.
	 */
	private boolean nServicioConceptoNull=true;
	/**
	 * Decides whether insert and update include this column; only setters raise it, and
	 * loadResultSet leaves it untouched.
	 */
	private boolean nServicioConceptoModified=false;
	private long nUsuario;
	private boolean nUsuarioNull=true;
	private boolean nUsuarioModified=false;
	/**
	 * When its modified flag is still false, insert and update stamp it with the current time
	 * before building the statement.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	/**
	 * Version counter: insert writes 1, update writes the next value, and both update and delete
	 * require the row to still hold this value.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String nConcepto;
	private boolean nConceptoNull=true;
	private boolean nConceptoModified=false;
	private String codTipoServicio;
	private boolean codTipoServicioNull=true;
	private boolean codTipoServicioModified=false;
	private String codTipoGasto;
	private boolean codTipoGastoNull=true;
	private boolean codTipoGastoModified=false;

	public long getNServicioConcepto()
	{
		return this.nServicioConcepto;
	}

	public void setNServicioConcepto(long _nServicioConcepto)
	{
		this.nServicioConcepto = _nServicioConcepto;
		this.nServicioConceptoModified=true;
		this.nServicioConceptoNull=false;
	}

	/**
	 * Stores 0 and marks the column modified, so insert and update send an explicit NULL for it.
	 */
	public void setNullNServicioConcepto()
	{
		this.nServicioConcepto = 0;
		this.nServicioConceptoModified=true;
		this.nServicioConceptoNull=true;
	}	

	/**
	 * Sums the column over rows matching _where through sumByCriteria.
	 */
	public static double sumNServicioConcepto(Connection _connection, String _where) throws java.sql.SQLException 
	{
		return sumByCriteria(_connection, _where, "N_SERVICIO_CONCEPTO");
	}

	public boolean isNullNServicioConcepto()
	{
		return this.nServicioConceptoNull;
	}


	public long getNUsuario()
	{
		return this.nUsuario;
	}

	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario = _nUsuario;
		this.nUsuarioModified=true;
		this.nUsuarioNull=false;
	}

	public void setNullNUsuario()
	{
		this.nUsuario = 0;
		this.nUsuarioModified=true;
		this.nUsuarioNull=true;
	}	

	public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException 
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario()
	{
		return this.nUsuarioNull;
	}


	public java.sql.Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/**
	 * A null argument sets the null flag, so writes send SQL NULL while the column still counts as
	 * modified.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified=true;
		this.fecHorActNull=(this.fecHorAct==null);
	}

	/**
	 * Has the same effect as setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified=true;
		this.fecHorActNull=(this.fecHorAct==null);
	}

	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified=true;
		this.fecHorActNull=true;
	}	

	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}


	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified=true;
		this.optimistLockNull=false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}	

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException 
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}


	/**
	 * Returns an empty string both for null and for the literal text "null"; isNullNConcepto is
	 * the way to tell a real NULL apart.
	 */
	public String getNConcepto()
	{
		if(this.nConcepto==null)
		{
			return "";
		}
		else
		{		
			if(this.nConcepto.equals("null"))
			{
				return "";
			}
			else
			{
				return this.nConcepto;
			}
		}
	

	}

	public void setNConcepto(String _nConcepto)
	{
		this.nConcepto = _nConcepto;
		this.nConceptoModified=true;
		this.nConceptoNull=(this.nConcepto==null);
	}

	public void setNullNConcepto()
	{
		this.nConcepto = null;
		this.nConceptoModified=true;
		this.nConceptoNull=true;
	}	

	public boolean isNullNConcepto()
	{
		return this.nConceptoNull;
	}


	public String getCodTipoServicio()
	{
		if(this.codTipoServicio==null)
		{
			return "";
		}
		else
		{		
			if(this.codTipoServicio.equals("null"))
			{
				return "";
			}
			else
			{
				return this.codTipoServicio;
			}
		}
	

	}

	public void setCodTipoServicio(String _codTipoServicio)
	{
		this.codTipoServicio = _codTipoServicio;
		this.codTipoServicioModified=true;
		this.codTipoServicioNull=(this.codTipoServicio==null);
	}

	public void setNullCodTipoServicio()
	{
		this.codTipoServicio = null;
		this.codTipoServicioModified=true;
		this.codTipoServicioNull=true;
	}	

	public boolean isNullCodTipoServicio()
	{
		return this.codTipoServicioNull;
	}


	public String getCodTipoGasto()
	{
		if(this.codTipoGasto==null)
		{
			return "";
		}
		else
		{		
			if(this.codTipoGasto.equals("null"))
			{
				return "";
			}
			else
			{
				return this.codTipoGasto;
			}
		}
	

	}

	public void setCodTipoGasto(String _codTipoGasto)
	{
		this.codTipoGasto = _codTipoGasto;
		this.codTipoGastoModified=true;
		this.codTipoGastoNull=(this.codTipoGasto==null);
	}

	public void setNullCodTipoGasto()
	{
		this.codTipoGasto = null;
		this.codTipoGastoModified=true;
		this.codTipoGastoNull=true;
	}	

	public boolean isNullCodTipoGasto()
	{
		return this.codTipoGastoNull;
	}


	/**
	 * Builds the copy through setters, so every column of the new object is marked modified, and
	 * an insert of the copy sends all of them. String values pass through their getters, so a
	 * stored literal "null" arrives in the copy as an empty string with its null flag false.
	 */
	public CencmbServiciosConceptos copy()
	{
		CencmbServiciosConceptos newObj=new CencmbServiciosConceptos();
                
                if(nServicioConceptoNull)
                {
                    newObj.setNullNServicioConcepto();
                }
                else
                {
                    newObj.setNServicioConcepto(this.getNServicioConcepto());
                }
                
                if(nUsuarioNull)
                {
                    newObj.setNullNUsuario();
                }
                else
                {
                    newObj.setNUsuario(this.getNUsuario());
                }
                
                if(fecHorActNull)
                {
                    newObj.setNullFecHorAct();
                }
                else
                {
                    newObj.setFecHorAct(this.getFecHorAct());
                }
                
                if(optimistLockNull)
                {
                    newObj.setNullOptimistLock();
                }
                else
                {
                    newObj.setOptimistLock(this.getOptimistLock());
                }
                
                if(nConceptoNull)
                {
                    newObj.setNullNConcepto();
                }
                else
                {
                    newObj.setNConcepto(this.getNConcepto());
                }
                
                if(codTipoServicioNull)
                {
                    newObj.setNullCodTipoServicio();
                }
                else
                {
                    newObj.setCodTipoServicio(this.getCodTipoServicio());
                }
                
                if(codTipoGastoNull)
                {
                    newObj.setNullCodTipoGasto();
                }
                else
                {
                    newObj.setCodTipoGasto(this.getCodTipoGasto());
                }
                
		return newObj;
	}
	/**
	 * Inserts only modified columns plus OPTIMIST_LOCK, binding values in the same order the
	 * columns were listed. Example: after newId and setNConcepto only, the time is stamped and the
	 * statement lists "N_SERVICIO_CONCEPTO","FEC_HOR_ACT","N_CONCEPTO","OPTIMIST_LOCK" with four
	 * placeholders.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException 
	{
		StringBuffer strColumns = new StringBuffer(114);
		StringBuffer strValues = new StringBuffer(21);
		// Starts as a space so the first column gets no comma, then switches to a comma for every
		// later column.
		char cFirstTime = ' ';
		// Stamping here, before the lists are built, makes the FEC_HOR_ACT branch below include
		// the column.
		if(!this.fecHorActModified)
		{
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if(nServicioConceptoModified)
		{
			strColumns.append(cFirstTime);
			// Column names are written in double quotes, which the database treats as exact-case
			// identifiers.
			strColumns.append('"').append("N_SERVICIO_CONCEPTO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(nConceptoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_CONCEPTO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(codTipoServicioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_TIPO_SERVICIO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(codTipoGastoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_TIPO_GASTO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is always the last column, matching the final bind of 1 below.
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence=new StringBuffer(50+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_SERVICIOS_CONCEPTOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps=null;
		// Placeholder positions start at 1; each branch below advances the index only when its
		// column was listed, keeping binds aligned with the column list.
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
			if(nServicioConceptoModified)
			{
				if(nServicioConceptoNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,nServicioConcepto);
				}
				iIndex++;
			}
			if(nUsuarioModified)
			{
				if(nUsuarioNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,nUsuario);
				}
				iIndex++;
			}
			if(fecHorActModified)
			{
				if(fecHorActNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
                                    // Bound as a Timestamp built from the Date's milliseconds,
                                    // which keeps the time of day held in that value.
                                    ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(nConceptoModified)
			{
				if(nConceptoNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,nConcepto);
				}
				iIndex++;
			}
			if(codTipoServicioModified)
			{
				if(codTipoServicioNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,codTipoServicio);
				}
				iIndex++;
			}
			if(codTipoGastoModified)
			{
				if(codTipoGastoNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,codTipoGasto);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			// Keeps the object's counter equal to the written value so a following update or
			// delete matches the new row.
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Writes all columns in the fixed SQL_INSERT_ALL order whatever the modified flags say; null
	 * flags alone choose between setNull and a value. Unlike insert it does not stamp FEC_HOR_ACT,
	 * so an unset date is inserted as NULL.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException 
	{
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if(nServicioConceptoNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nServicioConcepto);
			}
			iIndex++;
			if(nUsuarioNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nUsuario);
			}
			iIndex++;
			if(fecHorActNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
                            ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if(nConceptoNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,nConcepto);
			}
			iIndex++;
			if(codTipoServicioNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codTipoServicio);
			}
			iIndex++;
			if(codTipoGastoNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codTipoGasto);
			}
			iIndex++;
			// The seventh placeholder is OPTIMIST_LOCK, written as 1.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Updates modified columns and advances the lock, guarded by the current key and lock.
	 * Example: with optimistLock 5, the statement ends in OPTIMIST_LOCK=? WHERE
	 * N_SERVICIO_CONCEPTO=? AND OPTIMIST_LOCK=?, bound with 6 and 5. If another writer already
	 * moved the row to 6, no row matches and the exception is thrown.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException 
	{
		StringBuffer strSet = new StringBuffer(128);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		// Because this stamps FEC_HOR_ACT when not set, the FEC_HOR_ACT branch below always adds a
		// column, so hasColumnToUpdate ends true.
		if(!this.fecHorActModified)
		{
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if(nServicioConceptoModified)
		{
			strSet.append(cFirstTime); cFirstTime=',';
			strSet.append("N_SERVICIO_CONCEPTO").append("=?");
			hasColumnToUpdate=true;
		}
		if(nUsuarioModified)
		{
			strSet.append(cFirstTime); cFirstTime=',';
			strSet.append("N_USUARIO").append("=?");
			hasColumnToUpdate=true;
		}
		if(fecHorActModified)
		{
			strSet.append(cFirstTime); cFirstTime=',';
			strSet.append("FEC_HOR_ACT").append("=?");
			hasColumnToUpdate=true;
		}
		if(nConceptoModified)
		{
			strSet.append(cFirstTime); cFirstTime=',';
			strSet.append("N_CONCEPTO").append("=?");
			hasColumnToUpdate=true;
		}
		if(codTipoServicioModified)
		{
			strSet.append(cFirstTime); cFirstTime=',';
			strSet.append("COD_TIPO_SERVICIO").append("=?");
			hasColumnToUpdate=true;
		}
		if(codTipoGastoModified)
		{
			strSet.append(cFirstTime); cFirstTime=',';
			strSet.append("COD_TIPO_GASTO").append("=?");
			hasColumnToUpdate=true;
		}
		// cFirstTime is a comma here whenever a column came before, so OPTIMIST_LOCK joins the SET
		// list as its last item.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");
		if(hasColumnToUpdate)
		{
			// Placeholders run in order: SET values for modified columns, then the new lock, the
			// key, and the old lock.
			StringBuffer strSentence=new StringBuffer(86+strSet.length());
			strSentence.append("UPDATE ").append("CENCMB_SERVICIOS_CONCEPTOS").append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ").append("N_SERVICIO_CONCEPTO").append("=?");
			strSentence.append(" AND ").append("OPTIMIST_LOCK").append("=?");
			java.sql.PreparedStatement ps=null;
			int iIndex=1;
			try
			{
				ps=_connection.prepareStatement(strSentence.toString());
				if(nServicioConceptoModified)
				{
					if(nServicioConceptoNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,nServicioConcepto);
					}
					iIndex++;
				}
				if(nUsuarioModified)
				{
					if(nUsuarioNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,nUsuario);
					}
					iIndex++;
				}
				if(fecHorActModified)
				{
					if(fecHorActNull)
					{
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else
					{
                                            ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(nConceptoModified)
				{
					if(nConceptoNull)
					{
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex,nConcepto);
					}
					iIndex++;
				}
				if(codTipoServicioModified)
				{
					if(codTipoServicioNull)
					{
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex,codTipoServicio);
					}
					iIndex++;
				}
				if(codTipoGastoModified)
				{
					if(codTipoGastoNull)
					{
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex,codTipoGasto);
					}
					iIndex++;
				}
				// the lock counter wraps back to 1 after 99
				if(optimistLock<99)
				{
					lNextOptimistLock = optimistLock+1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				// New lock value fills the SET placeholder for OPTIMIST_LOCK.
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE key comes from the current field, the same value bound in SET when the
				// key itself was modified.
				ps.setLong(iIndex,nServicioConcepto);
				iIndex++;
				ps.setLong(iIndex,optimistLock);
				// Zero rows means the key is absent or its lock no longer equals optimistLock.
				if(ps.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SERVICIOS_CONCEPTOS");
				}
			} finally
			{
				if(ps!=null)
				{
					ps.close();
				}
			}
			// Advanced only after the statement succeeds; if it throws, the object keeps the old
			// lock and can still match the row.
			this.setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	 * Deletes the row only when both key and lock still match. Zero affected rows raises the same
	 * exception and message as update.
	 */
	public boolean delete(Connection _connection)  throws java.sql.SQLException, GcgcCorruptedRegisterException 
	{
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nServicioConcepto);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SERVICIOS_CONCEPTOS");
			}
		} finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Returns null when no row has the key. Otherwise returns an object whose flags come from
	 * loadResultSet, with every modified flag false.
	 */
	public static CencmbServiciosConceptos read(Connection _connection, long _nServicioConcepto) throws java.sql.SQLException 
	{
		CencmbServiciosConceptos refCencmbServiciosConceptos = new CencmbServiciosConceptos();
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nServicioConcepto);
		iIndex++;
		java.sql.ResultSet rs=ps.executeQuery();
		// Only the first row is loaded, since the key is expected to identify a single row.
		if(rs.next())
		{
			refCencmbServiciosConceptos.loadResultSet(rs);
		}
		else
		{
			refCencmbServiciosConceptos=null;
		}
		ps.close();
		return refCencmbServiciosConceptos;
	}

	/**
	 * Fills values and null flags from the current row without touching modified flags. wasNull is
	 * read right after each getter, because it reports only the most recent column read.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException 
	{
		nServicioConcepto = _rs.getLong("N_SERVICIO_CONCEPTO");
		nServicioConceptoNull=_rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull=_rs.wasNull();
		// getDate is called twice; the wasNull check below refers to the second call, which reads
		// the same column.
		if(_rs.getDate("FEC_HOR_ACT") != null)
		{
			// Wraps the milliseconds in a new java.sql.Date, so the field holds a java.sql.Date
			// built from the column value.
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull=_rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		nConcepto = (String)_rs.getString("N_CONCEPTO");
		nConceptoNull=_rs.wasNull();
		codTipoServicio = (String)_rs.getString("COD_TIPO_SERVICIO");
		codTipoServicioNull=_rs.wasNull();
		codTipoGasto = (String)_rs.getString("COD_TIPO_GASTO");
		codTipoGastoNull=_rs.wasNull();
	}

	/**
	 * _where and _sort are spliced as SQL text after WHERE and ORDER BY, and each is skipped when
	 * null or blank. Returns one loaded object per row in result order, or an empty Vector when
	 * nothing matches.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException 
	{
		String query = "SELECT * FROM CENCMB_SERVICIOS_CONCEPTOS ";
		if(_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbServiciosConceptoses = new java.util.Vector();
		
		while (ls_rs.next())
		{
			CencmbServiciosConceptos myCencmbServiciosConceptos = new CencmbServiciosConceptos();
			myCencmbServiciosConceptos.loadResultSet(ls_rs);
			myCencmbServiciosConceptoses.addElement(myCencmbServiciosConceptos);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbServiciosConceptoses;
	}  // End search

	/**
	 * COUNT(*) always yields exactly one row, so the single next() call always positions on it;
	 * zero matches return 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException 
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SERVICIOS_CONCEPTOS ";
		if(_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows is SQL NULL, which getDouble reports as 0.0, so an empty match and
	 * a true zero sum look alike.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException 
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SERVICIOS_CONCEPTOS ";
		if(_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Splices _function and _columnName into the SELECT. Numeric BigDecimal results become Double
	 * and Timestamp results become java.sql.Date, while other types pass through unchanged. The
	 * result is null when the aggregate is NULL or no row is returned.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException 
	{
		String query = "SELECT "+ _function+ "(" + _columnName + ") AS CALCULATION FROM CENCMB_SERVICIOS_CONCEPTOS ";
		if(_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
			{
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if(obj_result instanceof java.sql.Timestamp)
			{
				obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of _columnName among rows matching _where, converted as in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException 
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	
	/**
	 * Returns the smallest value of _columnName among rows matching _where, converted as in
	 * functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	} 

	
	/**
	 * Takes the next value of sequence CENCMB_SEQ_SERVICIOS_CONCEPTOS and stores it through the
	 * setter, which marks the key modified and not null so insert includes it. If the query
	 * returns no row, the key is left as it was.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException 
	{
		Connection conn = null;
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_SERVICIOS_CONCEPTOS.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setNServicioConcepto(rs.getLong(1));
			}
			rs.close();
		} finally
		{
			// The statement is closed even when the query throws; the result set is closed only on
			// the normal path.
			if(st != null)
			{
				st.close();
			}
		}
	} //end newId

	/**
	 * Borrows a connection from the Pool singleton for the sequence query and hands it back with
	 * freeConnection in the finally block, whether or not newId(Connection) succeeds.
	 */
	public void newId() throws java.sql.SQLException
	{
		Pool refPool;	
		refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		} finally 
		{
			if(conn!=null)
			{
				refPool.freeConnection(conn);
			} 
		}
		
	}
}
