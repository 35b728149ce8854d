/*
 * Maps one row of table CENBDM_MEDIDAS_EQMED, keyed by COD_MEDIDA, ID_INVENTARIO and FECHA_DESDE,
 * to an object that keeps each column with its own null flag and modified flag. Setters mark a
 * column modified and set its null flag; insert and update write only modified columns, while
 * insertAll writes every column. OPTIMIST_LOCK works as a version counter: inserts start it at 1,
 * update and delete match the stored value against this object's, and update then advances it.
 * Static methods run SELECTs that fill new objects through loadResultSet, or compute COUNT, SUM,
 * MAX or MIN over a caller-supplied WHERE text. newId takes COD_MEDIDA from a database sequence,
 * on a given connection or one borrowed from the pool.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CenbdmMedidasEqmed
{
	private static final String SQL_INSERT_ALL="INSERT INTO CENBDM_MEDIDAS_EQMED(COD_MEDIDA,ID_INVENTARIO,FECHA_DESDE,FEC_HOR_ACT,COD_USUARIO_ACT,FECHA_HASTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	private static final String SQL_DELETE="DELETE FROM CENBDM_MEDIDAS_EQMED WHERE COD_MEDIDA=? AND ID_INVENTARIO=? AND FECHA_DESDE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ="SELECT * FROM CENBDM_MEDIDAS_EQMED WHERE COD_MEDIDA=? AND ID_INVENTARIO=? AND FECHA_DESDE=?";
	
	// Attributes
	private long codMedida;
	/**
	 * Each column has a value field, a null flag that starts true so an unset column reads as
	 * null, and a modified flag that starts false so insert and update skip the column until a
	 * setter or setNull method runs.
	 */
	private boolean codMedidaNull=true;
	private boolean codMedidaModified=false;
	private long idInventario;
	private boolean idInventarioNull=true;
	private boolean idInventarioModified=false;
	private Date fechaDesde;
	private boolean fechaDesdeNull=true;
	private boolean fechaDesdeModified=false;
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;
	/**
	 * Version of the row as last read or written by this object; update and delete put it in their
	 * WHERE, so it must match the stored value for them to hit the row.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private Date fechaHasta;
	private boolean fechaHastaNull=true;
	private boolean fechaHastaModified=false;
	
	public CenbdmMedidasEqmed(){}
	
	// codMedida column primitive type:long
	public long getCodMedida()
	{
		return(codMedida);
	}
	
	// codMedida column primitive type:long
	public void setCodMedida(long _codMedida)
	{
		codMedida=_codMedida;
		codMedidaModified=true;
		codMedidaNull=false;
	}
	
	// codMedida column primitive type:long
	public void setNullCodMedida()
	{
		// Zeroes the value and marks it modified, so insert and update send SQL NULL; getCodMedida
		// then returns 0, so only isNullCodMedida tells a null from a real zero.
		codMedida=0;
		codMedidaModified=true;
		codMedidaNull=true;
	}
	
	/**
	 * Sums COD_MEDIDA over rows matching _where through sumByCriteria; returns 0 when no row
	 * matches, because getDouble reads the NULL sum as 0.
	 */
	public static double sumCodMedida(Connection _connection,String _where)throws SQLException
	{
		return(sumByCriteria(_connection,_where,"COD_MEDIDA"));
	}
	
	public boolean isNullCodMedida()
	{
		return(codMedidaNull);
	}
	
	// idInventario column primitive type:long
	public long getIdInventario()
	{
		return(idInventario);
	}
	
	// idInventario column primitive type:long
	public void setIdInventario(long _idInventario)
	{
		idInventario=_idInventario;
		idInventarioModified=true;
		idInventarioNull=false;
	}
	
	// idInventario column primitive type:long
	public void setNullIdInventario()
	{
		idInventario=0;
		idInventarioModified=true;
		idInventarioNull=true;
	}
	
	public static double sumIdInventario(Connection _connection,String _where)throws SQLException
	{
		// Same SUM query as sumCodMedida, over ID_INVENTARIO.
		return(sumByCriteria(_connection,_where,"ID_INVENTARIO"));
	}
	
	public boolean isNullIdInventario()
	{
		return(idInventarioNull);
	}
	
	// fechaDesde column primitive type:Date
	public Date getFechaDesde()
	{
		return(fechaDesde);
	}
	
	// fechaDesde column primitive type:Date
	public void setFechaDesde(Date _fechaDesde)
	{
		// Stores the value after SQLLanguageHelper.simpleDateWithoutTime and sets the null flag
		// from that result, so a null argument marks the column null just as setNullFechaDesde
		// does.
		fechaDesde=SQLLanguageHelper.simpleDateWithoutTime(_fechaDesde);
		fechaDesdeModified=true;
		fechaDesdeNull=(fechaDesde==null);
	}
	
	public void setFechaDesdeExtended(Date _fechaDesde)
	{
		// Stores the argument as given, without the helper call that setFechaDesde makes, so any
		// time part is kept and later bound into the Timestamp.
		fechaDesde=_fechaDesde;
		fechaDesdeModified=true;
		fechaDesdeNull=(fechaDesde==null);
	}
	
	public void setNullFechaDesde()
	{
		fechaDesde=null;
		fechaDesdeModified=true;
		fechaDesdeNull=true;
	}
	
	public boolean isNullFechaDesde()
	{
		return(fechaDesdeNull);
	}
	
	// fecHorAct column primitive type:Date
	public Date getFecHorAct()
	{
		return(fecHorAct);
	}
	
	// fecHorAct column primitive type:Date
	public void setFecHorAct(Date _fecHorAct)
	{
		// Like setFechaDesde, the helper result is stored; use setFecHorActExtended to store the
		// value unchanged.
		fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}
	
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}
	
	public void setNullFecHorAct()
	{
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}
	
	public boolean isNullFecHorAct()
	{
		return(fecHorActNull);
	}
	
	// codUsuarioAct column primitive type:String
	public String getCodUsuarioAct()
	{
		// Returns an empty string both for a Java null and for the literal text "null", so this
		// getter never returns null; isNullCodUsuarioAct reports the real null state.
		if(codUsuarioAct==null)
		{
			return("");
		}
		if(codUsuarioAct.equals("null"))
		{
			return("");
		}
		return(codUsuarioAct);
	}
	
	// codUsuarioAct column primitive type:String
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct=_codUsuarioAct;
		codUsuarioActModified=true;
		// The null flag follows the argument, so passing null has the same effect as
		// setNullCodUsuarioAct.
		codUsuarioActNull=(codUsuarioAct==null);
	}
	
	public void setNullCodUsuarioAct()
	{
		codUsuarioAct=null;
		codUsuarioActModified=true;
		codUsuarioActNull=true;
	}
	
	public boolean isNullCodUsuarioAct()
	{
		return(codUsuarioActNull);
	}
	
	// optimistLock column primitive type:long
	public long getOptimistLock()
	{
		return(optimistLock);
	}
	
	// optimistLock column primitive type:long
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	
	// optimistLock column primitive type:long
	public void setNullOptimistLock()
	{
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	
	public static double sumOptimistLock(Connection _connection,String _where)throws SQLException
	{
		// Same SUM query as sumCodMedida, over OPTIMIST_LOCK.
		return(sumByCriteria(_connection,_where,"OPTIMIST_LOCK"));
	}
	
	public boolean isNullOptimistLock()
	{
		return(optimistLockNull);
	}
	
	// fechaHasta column primitive type:Date
	public Date getFechaHasta()
	{
		return(fechaHasta);
	}
	
	// fechaHasta column primitive type:Date
	public void setFechaHasta(Date _fechaHasta)
	{
		// Like setFechaDesde, the helper result is stored; setFechaHastaExtended keeps the value
		// as given.
		fechaHasta=SQLLanguageHelper.simpleDateWithoutTime(_fechaHasta);
		fechaHastaModified=true;
		fechaHastaNull=(fechaHasta==null);
	}
	
	public void setFechaHastaExtended(Date _fechaHasta)
	{
		fechaHasta=_fechaHasta;
		fechaHastaModified=true;
		fechaHastaNull=(fechaHasta==null);
	}
	
	public void setNullFechaHasta()
	{
		fechaHasta=null;
		fechaHastaModified=true;
		fechaHastaNull=true;
	}
	
	public boolean isNullFechaHasta()
	{
		return(fechaHastaNull);
	}
	
	/**
	 * Builds the copy only through the public setters, so every column of the new object ends up
	 * marked modified, including columns never modified here; an insert of the copy therefore
	 * lists all seven columns.
	 */
	public CenbdmMedidasEqmed copy()
	{
		CenbdmMedidasEqmed newObj=new CenbdmMedidasEqmed();
		if(codMedidaNull)
		{
			newObj.setNullCodMedida();
		}
		else
		{
			newObj.setCodMedida(getCodMedida());
		}
		
		if(idInventarioNull)
		{
			newObj.setNullIdInventario();
		}
		else
		{
			newObj.setIdInventario(getIdInventario());
		}
		
		if(fechaDesdeNull)
		{
			newObj.setNullFechaDesde();
		}
		else
		{
			newObj.setFechaDesde(getFechaDesde());
		}
		
		if(fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(getFecHorAct());
		}
		
		if(codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		
		if(optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		
		if(fechaHastaNull)
		{
			newObj.setNullFechaHasta();
		}
		else
		{
			newObj.setFechaHasta(getFechaHasta());
		}
		
		return(newObj);
	}
	
	/**
	 * Builds the column list and the matching ? placeholders from the modified flags, then binds
	 * values in a second pass over the same flags in the same order; both passes must test
	 * identical flags or placeholders and binds go out of step.
	 */
	public boolean insert(Connection _connection)throws SQLException
	{
		PreparedStatement ps=null;
		StringBuffer strColumns=new StringBuffer(22*5);
		StringBuffer strValues=new StringBuffer(22*1);
		// A space before the first entry and a comma after it avoids a leading comma. Example:
		// with only COD_MEDIDA and FECHA_DESDE modified, the text becomes INSERT INTO
		// CENBDM_MEDIDAS_EQMED( "COD_MEDIDA","FECHA_DESDE","OPTIMIST_LOCK") VALUES ( ?,?,?), bound
		// at indexes 1, 2 and 3.
		char cFirstTime=' ';
		int iIndex=1;
		
		if(this.codMedidaModified==true)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_MEDIDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.idInventarioModified==true)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.fechaDesdeModified==true)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FECHA_DESDE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.fecHorActModified==true)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codUsuarioActModified==true)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.fechaHastaModified==true)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FECHA_HASTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended whatever its flags say, so every row inserted here gets a
		// version, even when no other column was set.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		
		StringBuffer strSentence=new StringBuffer(22+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDM_MEDIDAS_EQMED(");
		strSentence.append(strColumns);
		strSentence.append(")");
		strSentence.append(" VALUES ("+strValues+")");
		
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
			if(this.codMedidaModified)
			{
				if(this.codMedidaNull)
				{
					// Null columns are bound with setNull and a type code per column kind: NUMERIC
					// for the long columns, DATE for the dates, VARCHAR for the text column.
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.codMedida);
				}
				iIndex++;
			}
			
			if(this.idInventarioModified)
			{
				if(this.idInventarioNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idInventario);
				}
				iIndex++;
			}
			
			if(this.fechaDesdeModified)
			{
				if(this.fechaDesdeNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					// Dates are bound as Timestamps built from getTime, so a time part kept by an
					// Extended setter reaches the database.
					ps.setTimestamp(iIndex,new Timestamp(this.fechaDesde.getTime()));
				}
				iIndex++;
			}
			
			if(this.fecHorActModified)
			{
				if(this.fecHorActNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			
			if(this.codUsuarioActModified)
			{
				if(this.codUsuarioActNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.codUsuarioAct);
				}
				iIndex++;
			}
			
			if(this.fechaHastaModified)
			{
				if(this.fechaHastaNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(this.fechaHasta.getTime()));
				}
				iIndex++;
			}
			
			// The version is fixed at 1 and the field is set to match, so a following update or
			// delete on this object matches the new row; modified flags stay set after the insert.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		
		// Returns true on every path that completes; a failed insert shows up only as the
		// SQLException thrown by executeUpdate.
		return(true);
	}
	
	/**
	 * Writes all seven columns with the fixed SQL_INSERT_ALL text, ignoring modified flags and
	 * binding NULL wherever a null flag is set; bind order follows that statement's column list,
	 * which puts FECHA_HASTA before OPTIMIST_LOCK.
	 */
	public boolean insertAll(Connection _connection)throws SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		
		
		try
		{
			ps=_connection.prepareStatement(CenbdmMedidasEqmed.SQL_INSERT_ALL);
			if(this.codMedidaNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.codMedida);
			}
			iIndex++;
			if(this.idInventarioNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.idInventario);
			}
			iIndex++;
			if(this.fechaDesdeNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(this.fechaDesde.getTime()));
			}
			iIndex++;
			if(this.fecHorActNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if(this.codUsuarioActNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.codUsuarioAct);
			}
			iIndex++;
			if(this.fechaHastaNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(this.fechaHasta.getTime()));
			}
			iIndex++;
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		return(true);
	}
	
	/**
	 * Builds SET from the modified columns plus OPTIMIST_LOCK, and finds the row by the three key
	 * columns and the current version.
	 */
	public boolean update(Connection _connection)throws SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		StringBuffer strSet=new StringBuffer(23*5);
		char cFirstTime=' ';
		int iIndex=1;
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		
		if(this.codMedidaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.idInventarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_INVENTARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.fechaDesdeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FECHA_DESDE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.fechaHastaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FECHA_HASTA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// OPTIMIST_LOCK is added to SET regardless of flags, but it does not count toward
		// hasColumnToUpdate.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		// When no column but the lock is modified, no statement runs and true is still returned,
		// so the version does not change.
		if(hasColumnToUpdate==true)
		{
			StringBuffer strSentence=new StringBuffer(23+strSet.length());
			strSentence.append("UPDATE CENBDM_MEDIDAS_EQMED");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("COD_MEDIDA");
			strSentence.append("=? AND ");
			strSentence.append("ID_INVENTARIO");
			strSentence.append("=? AND ");
			strSentence.append("FECHA_DESDE");
			strSentence.append("=? AND ");
			strSentence.append("OPTIMIST_LOCK");
			strSentence.append("=?");
			
			try
			{
				ps=_connection.prepareStatement(strSentence.toString());
				if(this.codMedidaModified)
				{
					if(this.codMedidaNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,this.codMedida);
					}
					iIndex++;
				}
				if(this.idInventarioModified)
				{
					if(this.idInventarioNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,this.idInventario);
					}
					iIndex++;
				}
				if(this.fechaDesdeModified)
				{
					if(this.fechaDesdeNull)
					{
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex,new Timestamp(this.fechaDesde.getTime()));
					}
					iIndex++;
				}
				if(this.fecHorActModified)
				{
					if(this.fecHorActNull)
					{
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(this.codUsuarioActModified)
				{
					if(this.codUsuarioActNull)
					{
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex,this.codUsuarioAct);
					}
					iIndex++;
				}
				if(this.fechaHastaModified)
				{
					if(this.fechaHastaNull)
					{
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex,new Timestamp(this.fechaHasta.getTime()));
					}
					iIndex++;
				}
				
				// The lock counter wraps around after 99
				if(optimistLock<99)
				{
					lNextOptimistLock=optimistLock+1;
				}
				else
				{
					lNextOptimistLock=1;
				}
				// Next version from the wrap rule above: 5 gives 6, 98 gives 99, and 99 or any
				// larger value gives 1.
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE binds read the key fields and the version directly, ignoring their
				// null flags; fechaDesde must be non-null here, since its getTime is called.
				ps.setLong(iIndex,this.codMedida);
				iIndex++;
				ps.setLong(iIndex,this.idInventario);
				iIndex++;
				ps.setTimestamp(iIndex,new Timestamp(this.fechaDesde.getTime()));
				iIndex++;
				ps.setLong(iIndex,this.optimistLock);
				
				// Zero rows means no row holds this key with this version, for instance after
				// another writer advanced it or removed the row since this object read it.
				if(ps.executeUpdate()==0)
				{
					throw(new GcgcCorruptedRegisterException("No rows updated in table "+"CENBDM_MEDIDAS_EQMED"));
				}
			}
			finally
			{
				if(ps!=null)
				{
					ps.close();
				}
			}
			// The version advances only after a row was updated, so when an exception is thrown
			// the object keeps the old version.
			this.setOptimistLock(lNextOptimistLock);
		}
		return(true);
	}
	
	/**
	 * Removes the row only when key and version all match, so deleting with a stale version throws
	 * GcgcCorruptedRegisterException; fechaDesde must be non-null, since its getTime is called.
	 */
	public boolean delete(Connection _connection)throws SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		
		try
		{
			ps=_connection.prepareStatement(CenbdmMedidasEqmed.SQL_DELETE);
			ps.setLong(iIndex,this.codMedida);
			iIndex++;
			ps.setLong(iIndex,this.idInventario);
			iIndex++;
			ps.setTimestamp(iIndex,new Timestamp(this.fechaDesde.getTime()));
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			
			
			if(ps.executeUpdate()==0)
			{
				throw(new GcgcCorruptedRegisterException("No rows updated in table "+"CENBDM_MEDIDAS_EQMED"));
			}
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		return(true);
	}
	
	
	/**
	 * Returns a new object loaded from the row with this key, or null when no row matches;
	 * _fechaDesde is bound as a Timestamp carrying whatever time part the argument has, and it
	 * must be non-null.
	 */
	public static CenbdmMedidasEqmed read(Connection _connection,long _codMedida,long _idInventario,Date _fechaDesde)throws SQLException
	{
		CenbdmMedidasEqmed refCenbdmMedidasEqmed=new CenbdmMedidasEqmed();
		PreparedStatement ps=null;
		ResultSet rs=null;
		int iIndex=1;
		
		ps=_connection.prepareStatement(CenbdmMedidasEqmed.SQL_READ);
		
		
		ps.setLong(iIndex,_codMedida);
		iIndex++;
		ps.setLong(iIndex,_idInventario);
		iIndex++;
		ps.setTimestamp(iIndex,new Timestamp(_fechaDesde.getTime()));
		iIndex++;
		rs=ps.executeQuery();
		
		if(rs.next())
		{
			refCenbdmMedidasEqmed.loadResultSet(rs);
		}
		else
		{
			refCenbdmMedidasEqmed=null;
		}
		ps.close();
		return(refCenbdmMedidasEqmed);
	}
	
	/**
	 * Reads every column by name from the current row and takes each null flag from wasNull right
	 * after that column's read. Modified flags are left untouched, so an object fresh from read or
	 * search has none set and a later update writes only the columns set afterwards.
	 */
	public void loadResultSet(ResultSet _rs)throws SQLException
	{
		this.codMedida=_rs.getLong("COD_MEDIDA");
		this.codMedidaNull=_rs.wasNull();
		this.idInventario=_rs.getLong("ID_INVENTARIO");
		this.idInventarioNull=_rs.wasNull();
		
		// getTimestamp runs twice when the value is present; the wasNull that follows still refers
		// to this column, since no other column is read in between.
		if(_rs.getTimestamp("FECHA_DESDE")!=null)
		{
			this.fechaDesde=new Date(((java.sql.Timestamp)_rs.getTimestamp("FECHA_DESDE")).getTime());
		}
		else
		{
			this.fechaDesde=null;
		}
		this.fechaDesdeNull=_rs.wasNull();
		
		if(_rs.getTimestamp("FEC_HOR_ACT")!=null)
		{
			this.fecHorAct=new Date(((java.sql.Timestamp)_rs.getTimestamp("FEC_HOR_ACT")).getTime());
		}
		else
		{
			this.fecHorAct=null;
		}
		this.fecHorActNull=_rs.wasNull();
		this.codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull=_rs.wasNull();
		this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();
		
		if(_rs.getTimestamp("FECHA_HASTA")!=null)
		{
			this.fechaHasta=new Date(((java.sql.Timestamp)_rs.getTimestamp("FECHA_HASTA")).getTime());
		}
		else
		{
			this.fechaHasta=null;
		}
		this.fechaHastaNull=_rs.wasNull();
	}
	
	/**
	 * Appends _where and _sort to the SQL text as given, leaving out each clause when it is null
	 * or blank, and returns one loaded object per row in result order; no matching row gives an
	 * empty Vector.
	 */
	public static Vector search(Connection _connection,String _where,String _sort)throws SQLException
	{
		Statement myStatement=null;
		ResultSet ls_rs=null;
		String query="SELECT * FROM CENBDM_MEDIDAS_EQMED ";
		if(_where!=null)
		{
			if(_where.trim().length()>0)
			{
				query+="WHERE "+_where+" ";
			}
		}
		if(_sort!=null)
		{
			if(_sort.trim().length()>0)
			{
				query+=" ORDER BY "+_sort+" ";
			}
		}
		
		myStatement=_connection.createStatement();
		
		ls_rs=myStatement.executeQuery(query);
		CenbdmMedidasEqmed myCenbdmMedidasEqmed=null;
		Vector myCenbdmMedidasEqmedes=new Vector();
		while(ls_rs.next())
		{
			myCenbdmMedidasEqmed=new CenbdmMedidasEqmed();
			myCenbdmMedidasEqmed.loadResultSet(ls_rs);
			myCenbdmMedidasEqmedes.addElement(myCenbdmMedidasEqmed);
		}
		ls_rs.close();
		myStatement.close();
		return(myCenbdmMedidasEqmedes);
	}
	/**
	 * Same WHERE handling as search; COUNT(*) always yields exactly one row, so next is called
	 * without a check and the total is read through the RECORD_COUNT alias.
	 */
	public static long countByCriteria(Connection _connection,String _where)throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDAS_EQMED ";
		if(_where!=null)
		{
			if(_where.trim().length()>0)
			{
				query+="WHERE "+_where+" ";
			}
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return(ll_recordCount);
	}
	/**
	 * _columnName is placed in the SQL text; the public sum methods pass fixed column names. SUM
	 * over no rows is NULL, which getDouble turns into 0.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName)throws SQLException
	{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_MEDIDAS_EQMED ";
		if(_where!=null)
		{
			if(_where.trim().length()>0)
			{
				query+="WHERE "+_where+" ";
			}
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return(ld_sumatory);
	}
	/**
	 * Applies the given aggregate to one column; a BigDecimal result becomes a Double, a Timestamp
	 * becomes a java.sql.Date, other types pass through unchanged, and a NULL result comes back as
	 * null.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)throws SQLException
	{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDM_MEDIDAS_EQMED ";
		if(_where!=null)
		{
			if(_where.trim().length()>0)
			{
				query+="WHERE "+_where+" ";
			}
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if(ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
			{
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if(obj_result instanceof Timestamp)
			{
				obj_result=new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return(obj_result);
	}
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName)throws SQLException
	{
		// MAX through functionByCriteria; the result type depends on the column, as converted
		// there.
		return(functionByCriteria(_connection,_where,_columnName,"MAX"));
	}
	
	public static Object minByCriteria(Connection _connection,String _where,String _columnName)throws SQLException
	{
		// MIN through functionByCriteria, with the same conversions as maxByCriteria.
		return(functionByCriteria(_connection,_where,_columnName,"MIN"));
	}
	

	/**
	 * Takes the next value of sequence CENBDM_SEQ_MEDIDAS_EQMED from DUAL and stores it with
	 * setCodMedida, which marks COD_MEDIDA modified so a following insert includes it; if the
	 * query returns no row, codMedida keeps its previous value.
	 */
	public void newId(Connection _connection) throws  SQLException
	{
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT " + "CENBDM_SEQ_MEDIDAS_EQMED.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				this.setCodMedida(rs.getLong(1));
			}
			rs.close();
			
		}
		finally
		{
			if (st != null)
			{
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the Pool instance for the sequence query and hands it back in
	 * finally, so the connection returns to the pool even when the query throws.
	 */
	public void newId() throws SQLException
	{
	    Pool refPool=Pool.getInstance();
	    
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

}
