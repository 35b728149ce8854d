/*
 * Maps one row of table CENBDT_SOLICITANTE to an object and carries out insert, update, delete,
 * read and query operations for it over a JDBC Connection. Each column has a value field, a null
 * flag and a modified flag. Setters raise the modified flag; insert and update then list only the
 * modified columns and bind parameters in the same order. The OPTIMIST_LOCK column is always
 * written: 1 on insert, and incremented on update, wrapping after 99. Update and delete match the
 * primary key plus the lock value last read, so loadResultSet (or read) should populate the object
 * before either is called.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/******************************************************************************
Description     : Persistence class for TABLE CENBDT_SOLICITANTE
 ******************************************************************************/



public class CenbdtSolicitante
{	
	 /**
	  * Primary key value; update and delete bind it in their WHERE clause.
	  */
	 private java.lang.String codSolicitante;
/**
 * Null flags start true and modified flags start false, so a fresh object holds SQL NULL
 * everywhere and insert writes only the lock column until a setter is called.
 */
private boolean codSolicitanteNull=true;
private boolean codSolicitanteModified=false;
private java.sql.Date fecHorCreacion;
private boolean fecHorCreacionNull=true;
private boolean fecHorCreacionModified=false;
private java.sql.Date fecHorAct;
private boolean fecHorActNull=true;
private boolean fecHorActModified=false;
private java.lang.String codUsuarioAct;
private boolean codUsuarioActNull=true;
private boolean codUsuarioActModified=false;
/**
 * A primitive long cannot hold null, so SQL NULL for this column is tracked only by
 * optimistLockNull, with the value left at 0.
 */
private long optimistLock;
private boolean optimistLockNull=true;
private boolean optimistLockModified=false;
private java.lang.String desSolicitante;
private boolean desSolicitanteNull=true;
private boolean desSolicitanteModified=false;

	
	// Getters
	
public  java.lang.String getCodSolicitante()
{
	 // Returns "" both for a Java null and for the literal text "null", so callers cannot tell
	 // these apart from a real empty string; isNullCodSolicitante reports the SQL NULL state.
	 if(this.codSolicitante==null)
	{
		return "";
	}
	if(this.codSolicitante.equals("null"))
	{
		return "";
	}
	
	return this.codSolicitante;
}

/**
 * Returned as stored, so this may be null when the column is NULL.
 */
public  java.sql.Date getFecHorCreacion()
{
	
	return this.fecHorCreacion;
}

public  java.sql.Date getFecHorAct()
{
	
	return this.fecHorAct;
}

public  java.lang.String getCodUsuarioAct()
{
	 if(this.codUsuarioAct==null)
	{
		return "";
	}
	if(this.codUsuarioAct.equals("null"))
	{
		return "";
	}
	
	return this.codUsuarioAct;
}

/**
 * Returns 0 when the lock is NULL or has never been loaded.
 */
public  long getOptimistLock()
{
	
	return this.optimistLock;
}

public  java.lang.String getDesSolicitante()
{
	 if(this.desSolicitante==null)
	{
		return "";
	}
	if(this.desSolicitante.equals("null"))
	{
		return "";
	}
	
	return this.desSolicitante;
}

	
	// Setters
	
public void setCodSolicitante(java.lang.String _codSolicitante)
{
	// Marks the column modified even if the value is unchanged, so insert and update will write
	// it; passing null sets the null flag.
	this.codSolicitante = _codSolicitante;
	
	this.codSolicitanteModified=true;
	this.codSolicitanteNull=(this.codSolicitante==null);
}

public void setNullCodSolicitante()
{
	this.codSolicitante = null;
	
	this.codSolicitanteModified=true;
	this.codSolicitanteNull=true;
}

public boolean isNullCodSolicitante()
{
	return codSolicitanteNull;
}

public void setFecHorCreacion(java.sql.Date _fecHorCreacion)
{
	// The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
	// whereas setFecHorCreacionExtended stores the argument as given.
	this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
	
	this.fecHorCreacionModified=true;
	this.fecHorCreacionNull=(this.fecHorCreacion==null);
}

public void setFecHorCreacionExtended(java.sql.Date _fecHorCreacion)
{
	// Stores the argument without the SQLLanguageHelper conversion used by setFecHorCreacion.
	this.fecHorCreacion = _fecHorCreacion;
	this.fecHorCreacionModified=true;
	this.fecHorCreacionNull=(this.fecHorCreacion==null);
}

public void setNullFecHorCreacion()
{
	this.fecHorCreacion = null;
	
	this.fecHorCreacionModified=true;
	this.fecHorCreacionNull=true;
}

public boolean isNullFecHorCreacion()
{
	return fecHorCreacionNull;
}

public void setFecHorAct(java.sql.Date _fecHorAct)
{
	// The same conversion as setFecHorCreacion; setFecHorActExtended stores the value unchanged.
	this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
	
	this.fecHorActModified=true;
	this.fecHorActNull=(this.fecHorAct==null);
}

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
	return fecHorActNull;
}

public void setCodUsuarioAct(java.lang.String _codUsuarioAct)
{
	this.codUsuarioAct = _codUsuarioAct;
	
	this.codUsuarioActModified=true;
	this.codUsuarioActNull=(this.codUsuarioAct==null);
}

public void setNullCodUsuarioAct()
{
	this.codUsuarioAct = null;
	
	this.codUsuarioActModified=true;
	this.codUsuarioActNull=true;
}

public boolean isNullCodUsuarioAct()
{
	return codUsuarioActNull;
}

public void setOptimistLock(long _optimistLock)
{
	// Used by insert and update to record the lock value they wrote to the row.
	this.optimistLock = _optimistLock;
	
	this.optimistLockModified=true;
	// Always false, since a long argument always carries a value.
	this.optimistLockNull=false;
}

public void setNullOptimistLock()
{
	// 0 stands in for the missing value; the null flag is what marks it as NULL.
	this.optimistLock = 0L;
	
	this.optimistLockModified=true;
	this.optimistLockNull=true;
}

/**
 * Delegates to sumByCriteria with the column name; _where is appended as raw SQL after WHERE.
 */
public static double sumOptimistLock (Connection _connection, String _where ) throws SQLException
{
	return sumByCriteria(_connection, _where,  "OPTIMIST_LOCK" );
}

public boolean isNullOptimistLock()
{
	return optimistLockNull;
}

public void setDesSolicitante(java.lang.String _desSolicitante)
{
	this.desSolicitante = _desSolicitante;
	
	this.desSolicitanteModified=true;
	this.desSolicitanteNull=(this.desSolicitante==null);
}

public void setNullDesSolicitante()
{
	this.desSolicitante = null;
	
	this.desSolicitanteModified=true;
	this.desSolicitanteNull=true;
}

public boolean isNullDesSolicitante()
{
	return desSolicitanteNull;
}

/**
 * Copies through the public setters, so every modified flag on the copy ends up true and an insert
 * of the copy writes all columns.
 */
public CenbdtSolicitante copy()
{
	CenbdtSolicitante newObj = new CenbdtSolicitante();
	
	if(this.codSolicitanteNull)
	{
		newObj.setNullCodSolicitante();
	}
	else
	{
		// Going through the getter turns a stored literal "null" into "" in the copy.
		newObj.setCodSolicitante(this.getCodSolicitante());
	}
	if(this.fecHorCreacionNull)
	{
		newObj.setNullFecHorCreacion();
	}
	else
	{
		// Uses the converting setter rather than the Extended one, so the copied date passes
		// through simpleDateWithoutTime.
		newObj.setFecHorCreacion(this.getFecHorCreacion());
	}
	if(this.fecHorActNull)
	{
		newObj.setNullFecHorAct();
	}
	else
	{
		newObj.setFecHorAct(this.getFecHorAct());
	}
	if(this.codUsuarioActNull)
	{
		newObj.setNullCodUsuarioAct();
	}
	else
	{
		newObj.setCodUsuarioAct(this.getCodUsuarioAct());
	}
	if(this.optimistLockNull)
	{
		newObj.setNullOptimistLock();
	}
	else
	{
		// The copy takes the current lock value, so an update or delete through the copy matches
		// the same row version.
		newObj.setOptimistLock(this.getOptimistLock());
	}
	if(this.desSolicitanteNull)
	{
		newObj.setNullDesSolicitante();
	}
	else
	{
		newObj.setDesSolicitante(this.getDesSolicitante());
	}
	return newObj;
}

	/**
	 * Called after a successful insert, update or load, so a later update writes only columns
	 * changed after that point.
	 */
	protected void resetModifiedFlags()
	{
		this.codSolicitanteModified=false;
		this.fecHorCreacionModified=false;
		this.fecHorActModified=false;
		this.codUsuarioActModified=false;
		this.optimistLockModified=false;
		this.desSolicitanteModified=false;
	}
	
	/**
	 * Called after delete, so inserting the same object again writes every column.
	 */
	protected void setModifiedFlags()
	{
		this.codSolicitanteModified=true;
		this.fecHorCreacionModified=true;
		this.fecHorActModified=true;
		this.codUsuarioActModified=true;
		this.optimistLockModified=true;
		this.desSolicitanteModified=true;
	}
	
	/**
	 * Builds a column list and a matching list of ? placeholders from the modified flags.
	 * cFirstTime starts as a space and becomes a comma after the first column, so only the first
	 * column lacks a leading comma. For example, with only codSolicitante and desSolicitante set,
	 * the lists are ' "COD_SOLICITANTE","DES_SOLICITANTE","OPTIMIST_LOCK"' and ' ?,?,?'.
	 */
	public boolean insert(Connection _connection) throws SQLException 
	{
					// The size constants are only initial capacities; the buffers grow if more
					// text is appended.
					StringBuffer strColumns= new StringBuffer(CenbdtSolicitante.SIZE_COLUMN_NAMES);
		StringBuffer strValues= new StringBuffer(CenbdtSolicitante.SIZE_BIND_PARAMETERS);
		char cFirstTime = (char)32;
		
		
		if (this.codSolicitanteModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(CenbdtSolicitante.FIELD_NAME_COD_SOLICITANTE);
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
			
			
		}
		
		
		
		if (this.fecHorCreacionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(CenbdtSolicitante.FIELD_NAME_FEC_HOR_CREACION);
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
			
			
		}
		
		
		
		if (this.fecHorActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(CenbdtSolicitante.FIELD_NAME_FEC_HOR_ACT);
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
			
			
		}
		
		
		
		if (this.codUsuarioActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(CenbdtSolicitante.FIELD_NAME_COD_USUARIO_ACT);
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
			
			
		}
		
		
		
		if (this.desSolicitanteModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append(CenbdtSolicitante.FIELD_NAME_DES_SOLICITANTE);
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
			
			
		}
		
		
		
		// OPTIMIST_LOCK
		strColumns.append(cFirstTime);
		// The lock column is appended last whatever the flags say, so the statement always names
		// at least one column, even when nothing was set.
		strColumns.append('"');
		strColumns.append(CenbdtSolicitante.FIELD_NAME_OPTIMIST_LOCK);
		strColumns.append('"');
		
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = (char)44;
		
		
		
		
	
		// Gives the sentence buffer capacity for both SQL fragments, the closing parenthesis and
		// both lists.
		StringBuffer strSentence = new StringBuffer(CenbdtSolicitante.SQL_INSERT.length()+CenbdtSolicitante.SQL_VALUES.length()+1+strColumns.length()+strValues.length());
		strSentence.append(CenbdtSolicitante.SQL_INSERT);
		strSentence.append(strColumns);
		
		strSentence.append(CenbdtSolicitante.SQL_VALUES);
									
		strSentence.append(strValues);
		
		strSentence.append(')');
		
		PreparedStatement ps=null;
		
		int iIndex = 1;
		
		try
		{
					
			// Parameters must be bound in the same flag order used to build the column list, with
			// iIndex advancing once per included column.
			ps=_connection.prepareStatement(strSentence.toString());
							
			if (this.codSolicitanteModified )
			{
		
				if(this.codSolicitanteNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
					
				}
				else
				{
					ps.setString(iIndex,this.codSolicitante);
				}
				iIndex++;
				
			}
			
			
	
			if (this.fecHorCreacionModified )
			{
		
				if(this.fecHorCreacionNull)
				{
					ps.setNull(iIndex,Types.DATE);
					
				}
				else
				{
					// The date is bound as a Timestamp built from its milliseconds, so any time
					// part it still holds is kept.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorCreacion.getTime()));
				}
				iIndex++;
				
			}
			
			
	
			if (this.fecHorActModified )
			{
		
				if(this.fecHorActNull)
				{
					ps.setNull(iIndex,Types.DATE);
					
				}
				else
				{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
				
			}
			
			
	
			if (this.codUsuarioActModified )
			{
		
				if(this.codUsuarioActNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
					
				}
				else
				{
					ps.setString(iIndex,this.codUsuarioAct);
				}
				iIndex++;
				
			}
			
			
	
			if (this.desSolicitanteModified )
			{
		
				if(this.desSolicitanteNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
					
				}
				else
				{
					ps.setString(iIndex,this.desSolicitante);
				}
				iIndex++;
				
			}
			
			
		
			
			// OPTIMIST_LOCK
			
				ps.setLong(iIndex,1);
				
				
				// A new row always starts at lock 1; the modified flag this raises is cleared by
				// resetModifiedFlags below.
				this.setOptimistLock(1);
				
			
			
			// If this throws, the finally block still closes the statement, and the modified flags
			// stay set because resetModifiedFlags is not reached.
			ps.executeUpdate();
		
			
			
		}
		finally
		{ 
			if(ps!=null)
			{
				ps.close();
			}
		}
		
		resetModifiedFlags();
		return true;
	}
	
	
	// INSERT
	private static final String SQL_INSERT=
	"INSERT INTO CENBDT_SOLICITANTE(";
	private static final String SQL_VALUES =
	 ") VALUES (";
	
	
	/**
	 * Writes every column in the fixed order of SQL_INSERT_ALL whatever the modified flags are,
	 * binding SQL NULL where a null flag is set; the lock is again set to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException 
	{
					PreparedStatement ps=null;
		
		int iIndex = 1;
		
		try
		{
			
			ps=_connection.prepareStatement(CenbdtSolicitante.SQL_INSERT_ALL);
			
			
			
			if(this.codSolicitanteNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
				
			}
			else
			{
				ps.setString(iIndex,this.codSolicitante);
			}
			iIndex++;
			
			
			
			
			
			if(this.fecHorCreacionNull)
			{
				ps.setNull(iIndex,Types.DATE);
				
			}
			else
			{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorCreacion.getTime()));
			}
			iIndex++;
			
			
			
			
			
			if(this.fecHorActNull)
			{
				ps.setNull(iIndex,Types.DATE);
				
			}
			else
			{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			
			
			
			
			
			if(this.codUsuarioActNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
				
			}
			else
			{
				ps.setString(iIndex,this.codUsuarioAct);
			}
			iIndex++;
			
			
			
			
			
			if(this.desSolicitanteNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
				
			}
			else
			{
				ps.setString(iIndex,this.desSolicitante);
			}
			iIndex++;
			
			
		
			
			// OPTIMIST_LOCK
			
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
		
		resetModifiedFlags();
		return true;
	}
	
	// INSERT_ALL
	private static final String SQL_INSERT_ALL=
	"INSERT INTO CENBDT_SOLICITANTE(COD_SOLICITANTE,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,DES_SOLICITANTE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
	
	
	/**
	 * Builds a SET clause from the modified columns, using unquoted column names, then adds the
	 * next lock value. If no data column is modified, no statement is run, the lock stays
	 * unchanged and the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// 115 is only the starting capacity of the buffer.
		StringBuffer strSet= new StringBuffer(115);
		
		char cFirstTime = (char)32;
		
		boolean hasColumnToUpdate=false;
		
		long lNextOptimistLock = 1;
	
		
		if (this.codSolicitanteModified)
		{
			strSet.append(cFirstTime);
			
			strSet.append(CenbdtSolicitante.FIELD_NAME_COD_SOLICITANTE);
			
			strSet.append(CenbdtSolicitante.COMPARATOR);
			
			cFirstTime=(char)44;
		
			hasColumnToUpdate=true;
		}
		
		
		if (this.fecHorCreacionModified)
		{
			strSet.append(cFirstTime);
			
			strSet.append(CenbdtSolicitante.FIELD_NAME_FEC_HOR_CREACION);
			
			strSet.append(CenbdtSolicitante.COMPARATOR);
			
			cFirstTime=(char)44;
		
			hasColumnToUpdate=true;
		}
		
		
		if (this.fecHorActModified)
		{
			strSet.append(cFirstTime);
			
			strSet.append(CenbdtSolicitante.FIELD_NAME_FEC_HOR_ACT);
			
			strSet.append(CenbdtSolicitante.COMPARATOR);
			
			cFirstTime=(char)44;
		
			hasColumnToUpdate=true;
		}
		
		
		if (this.codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			
			strSet.append(CenbdtSolicitante.FIELD_NAME_COD_USUARIO_ACT);
			
			strSet.append(CenbdtSolicitante.COMPARATOR);
			
			cFirstTime=(char)44;
		
			hasColumnToUpdate=true;
		}
		
		
		if (this.desSolicitanteModified)
		{
			strSet.append(cFirstTime);
			
			strSet.append(CenbdtSolicitante.FIELD_NAME_DES_SOLICITANTE);
			
			strSet.append(CenbdtSolicitante.COMPARATOR);
			
			cFirstTime=(char)44;
		
			hasColumnToUpdate=true;
		}
		
		
		// OPTIMIST_LOCK
		
		strSet.append(cFirstTime);
		
		// The lock is always assigned, so each successful update changes the row version even when
		// only one column changed.
		strSet.append(CenbdtSolicitante.FIELD_NAME_OPTIMIST_LOCK);
		strSet.append(CenbdtSolicitante.COMPARATOR);
		
		
		// The lock alone does not count as a change; without another modified column the SQL is
		// built but never executed.
		if(hasColumnToUpdate)
		{
			
			StringBuffer strSentence = new StringBuffer(CenbdtSolicitante.SQL_UPDATE.length()+CenbdtSolicitante.SQL_WHERE_UPDATE.length()+strSet.length());
			strSentence.append(CenbdtSolicitante.SQL_UPDATE);
							
			strSentence.append(strSet);
			
			strSentence.append(CenbdtSolicitante.SQL_WHERE_UPDATE);
			
			
			PreparedStatement psUpdate=null;
			
			int iIndex = 1;
			
			try
			{
				
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				
								
				if(this.codSolicitanteModified )
				{
			
					if(this.codSolicitanteNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
						
					}
					else
					{
						psUpdate.setString(iIndex,this.codSolicitante);
					}
					iIndex++;
					
				}
				
				
				
				if(this.fecHorCreacionModified )
				{
			
					if(this.fecHorCreacionNull)
					{
						psUpdate.setNull(iIndex,Types.DATE);
						
					}
					else
					{
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorCreacion.getTime()));
					}
					iIndex++;
					
				}
				
				
				
				if(this.fecHorActModified )
				{
			
					if(this.fecHorActNull)
					{
						psUpdate.setNull(iIndex,Types.DATE);
						
					}
					else
					{
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
					
				}
				
				
				
				if(this.codUsuarioActModified )
				{
			
					if(this.codUsuarioActNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
						
					}
					else
					{
						psUpdate.setString(iIndex,this.codUsuarioAct);
					}
					iIndex++;
					
				}
				
				
				
				if(this.desSolicitanteModified )
				{
			
					if(this.desSolicitanteNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
						
					}
					else
					{
						psUpdate.setString(iIndex,this.desSolicitante);
					}
					iIndex++;
					
				}
				
				
				
				// OPTIMIST_LOCK
				if(this.optimistLock<CenbdtSolicitante.MAX_OPTIMISTLOCK_VALUE)
				{
					// Next lock is current plus one, wrapping to 1 once MAX_OPTIMISTLOCK_VALUE is
					// reached: 98 becomes 99, and 99 becomes 1.
					lNextOptimistLock=this.optimistLock+1;
				}
				else
				{
					lNextOptimistLock=1;
				}
				
				
				// Binds the new lock for the SET clause, followed by the key and the old lock for
				// SQL_WHERE_UPDATE.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				
				
				
				// Primary key
				// ---------------------------------------------------------------
				
				psUpdate.setString(iIndex,this.codSolicitante);
				// The key is taken from the field as it currently stands, after any change made
				// through setCodSolicitante.
				iIndex++;
				
 
				
				
				// OPTIMISTLOCK
				// ---------------------------------------------------------------
				
				psUpdate.setLong(iIndex,this.optimistLock);
				
										
				// The WHERE clause matches both key and old lock, so zero rows means the row is
				// gone or another writer changed its lock after this object read it.
				if(psUpdate.executeUpdate() == 0 )
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SOLICITANTE");
				}
			}
			finally
			{ 
				if(psUpdate!=null)
				{
					psUpdate.close();
				}
			}
			
			
			// Only reached after a successful execution, so after an exception the object keeps
			// its old lock and modified flags and the update can be retried after a fresh read.
			this.setOptimistLock(lNextOptimistLock);
		
			resetModifiedFlags();
		}
	
		return true;
	}
	
	private static final String SQL_UPDATE = 
	"UPDATE CENBDT_SOLICITANTE SET ";
	
	/**
	 * Expands to ' WHERE COD_SOLICITANTE=? AND OPTIMIST_LOCK=?', whose two parameters follow those
	 * of the SET clause.
	 */
	private static final String SQL_WHERE_UPDATE=			
	" WHERE " +CenbdtSolicitante.FIELD_NAME_COD_SOLICITANTE+ CenbdtSolicitante.COMPARATOR+
	" AND "+CenbdtSolicitante.FIELD_NAME_OPTIMIST_LOCK+CenbdtSolicitante.COMPARATOR;
	
	/**
	 * Deletes only the row whose key and lock both match this object's current values.
	 */
	public boolean delete(Connection _connection) throws SQLException, 
	GcgcCorruptedRegisterException
	{
											
		PreparedStatement ps=null;
		
		int iIndex = 1;
		
		
		try
		{
			
			
			
			ps=_connection.prepareStatement(CenbdtSolicitante.SQL_DELETE);
			
			
			
			// Primary key
			// ---------------------------------------------------------------
			
			ps.setString(iIndex,this.codSolicitante);
			iIndex++;
			
 
			
			
			// OPTIMISTLOCK				
			// ---------------------------------------------------------------
			
			
			ps.setLong(iIndex,this.optimistLock);
			
			
			// Zero rows means the key is missing or the lock has moved on since this object was
			// loaded.
			if(ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SOLICITANTE");
			}
		}
		finally
		{ 
			if(ps!=null)
			{
				ps.close();
			}
		}
	
		// Marks every column modified, so a later insert of this object writes all its values.
		setModifiedFlags();
		
		return true;
	}
	
	/**
	 * Expands to 'DELETE FROM CENBDT_SOLICITANTE WHERE COD_SOLICITANTE=? AND OPTIMIST_LOCK=?'.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_SOLICITANTE WHERE "
		+CenbdtSolicitante.FIELD_NAME_COD_SOLICITANTE+CenbdtSolicitante.COMPARATOR
		+" AND "
		+CenbdtSolicitante.FIELD_NAME_OPTIMIST_LOCK+CenbdtSolicitante.COMPARATOR;
	
/**
 * Looks a row up by primary key and returns a populated object with clear modified flags, or null
 * when no row matches; only the first row of the result is used.
 */
public static CenbdtSolicitante read(Connection _connection
,  java.lang.String _codSolicitante 
) throws SQLException 
{
	
	CenbdtSolicitante refCenbdtSolicitante = new CenbdtSolicitante();
	
	PreparedStatement ps=null;
	
	
	int iIndex = 1;
	
		
	ps=_connection.prepareStatement(CenbdtSolicitante.SQL_READ);
	
	
	
		// Primary key
		// ---------------------------------------------------------------
		
		ps.setString(iIndex,_codSolicitante);
		iIndex++;
		
 
		
	
	ResultSet rs=ps.executeQuery();
	if(rs.next())
	{
		refCenbdtSolicitante.loadResultSet(rs);
	}
	else
	{
		refCenbdtSolicitante = null;
	}
	// Closing the statement also closes its ResultSet, as JDBC specifies.
	ps.close();
	
	return refCenbdtSolicitante;
	
}

	private static final String SQL_READ= 
		"SELECT * FROM CENBDT_SOLICITANTE WHERE "
		+CenbdtSolicitante.FIELD_NAME_COD_SOLICITANTE+CenbdtSolicitante.COMPARATOR;

/**
 * Reads the current row of _rs by column name and does not move the cursor. Each wasNull call must
 * come right after the get for the same column, because it reports only the most recent read.
 */
public void loadResultSet(ResultSet _rs) throws SQLException 
{
	this.codSolicitante=_rs.getString(CenbdtSolicitante.FIELD_NAME_COD_SOLICITANTE);
	this.codSolicitanteNull = _rs.wasNull();
	
	// getDate is called twice when the column has a value; wasNull below still reflects this
	// column because the second call reads it again.
	if(_rs.getDate(CenbdtSolicitante.FIELD_NAME_FEC_HOR_CREACION )!=null)
	{
		this.fecHorCreacion=new java.sql.Date(_rs.getDate(CenbdtSolicitante.FIELD_NAME_FEC_HOR_CREACION).getTime());
	}
	else
	{
		this.fecHorCreacion=null;
	}
	this.fecHorCreacionNull = _rs.wasNull();
	
	if(_rs.getDate(CenbdtSolicitante.FIELD_NAME_FEC_HOR_ACT )!=null)
	{
		this.fecHorAct=new java.sql.Date(_rs.getDate(CenbdtSolicitante.FIELD_NAME_FEC_HOR_ACT).getTime());
	}
	else
	{
		this.fecHorAct=null;
	}
	this.fecHorActNull = _rs.wasNull();
	
	this.codUsuarioAct=_rs.getString(CenbdtSolicitante.FIELD_NAME_COD_USUARIO_ACT);
	this.codUsuarioActNull = _rs.wasNull();
	
	// getLong returns 0 for SQL NULL, so the null flag is what separates NULL from a stored 0.
	this.optimistLock = _rs.getLong(CenbdtSolicitante.FIELD_NAME_OPTIMIST_LOCK);
	this.optimistLockNull = _rs.wasNull();
	
	this.desSolicitante=_rs.getString(CenbdtSolicitante.FIELD_NAME_DES_SOLICITANTE);
	this.desSolicitanteNull = _rs.wasNull();
	
	// A freshly loaded object holds no pending changes, and its lock is the one update and delete
	// will match.
	resetModifiedFlags();
}

/**
 * Appends _where and _sort verbatim as SQL text, skipping either when null or blank. For example,
 * _where "DES_SOLICITANTE LIKE 'A%'" and _sort "COD_SOLICITANTE" produce "SELECT * FROM
 * CENBDT_SOLICITANTE WHERE DES_SOLICITANTE LIKE 'A%'  ORDER BY COD_SOLICITANTE ". Returns an empty
 * Vector when no rows match.
 */
public static Vector search(Connection _connection, String _where, String _sort ) 
throws SQLException 
{
	String query = "SELECT * FROM CENBDT_SOLICITANTE ";
	if(_where!=null && _where.trim().length()>0)
	{
		 query += "WHERE "+_where+" ";
	}
	if(_sort!=null && _sort.trim().length()>0)
	{
		query += " ORDER BY "+_sort+" ";
	}
	
	Statement  myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	
	Vector myCenbdtSolicitantees = new Vector();
	while (ls_rs.next()) 
	{ 
		CenbdtSolicitante myCenbdtSolicitante = new CenbdtSolicitante();
		myCenbdtSolicitante.loadResultSet(ls_rs);
		myCenbdtSolicitantees.addElement(myCenbdtSolicitante);
	}
	ls_rs.close();
	myStatement.close();
	return myCenbdtSolicitantees;
}

/**
 * Builds the same query as search but leaves the statement open. The caller must call close() on
 * the returned iterator, which closes both the statement and the result set.
 */
public static  ISQLIterator searchIterator(Connection 
_connection, String _where, String _sort ) 
throws SQLException 
{
	String query = "SELECT * FROM CENBDT_SOLICITANTE ";
	if(_where!=null && _where.trim().length()>0)
	{
		query += "WHERE "+_where+" ";
	}
	if(_sort!=null && _sort.trim().length()>0)
	{
		query += " ORDER BY "+_sort+" ";
	}
	
	Statement  myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	
	ISQLIterator itCenbdtSolicitantees = new SQLIterator(ls_rs);
	return itCenbdtSolicitantees;
}

/**
 * Reads one row ahead: ne records whether the cursor currently sits on an unread row, starting
 * with the first next() made in the constructor.
 */
protected static class SQLIterator implements ISQLIterator 
{
	ResultSet rs; boolean ne;
	public SQLIterator(ResultSet _rs) throws SQLException { rs=_rs;ne=rs.next(); }
	public boolean hasNext() throws SQLException { return ne; }
	/**
	 * Loads the row under the cursor before advancing it, and throws NoSuchElementException once
	 * the rows run out.
	 */
	public  Object next() throws SQLException 
	{ 
		if(hasNext())
		{
			CenbdtSolicitante myCenbdtSolicitante = new CenbdtSolicitante();
			myCenbdtSolicitante.loadResultSet(this.rs);
			ne= rs.next();
			return myCenbdtSolicitante;
		}
		throw new java.util.NoSuchElementException();
	}
	/**
	 * Closes the statement taken from the result set, so this works only when the result set still
	 * reports its statement.
	 */
	public void close() throws SQLException { this.rs.getStatement().close();this.rs.close(); }
}

/**
 * COUNT(*) always yields one row, so the unchecked next() lands on it; the result is 0 when
 * nothing matches.
 */
public static long countByCriteria(Connection _connection, String _where ) 
throws SQLException 
{
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SOLICITANTE ";
	if(_where!=null && _where.trim().length()>0)
	{
		query += "WHERE "+_where+" ";
	}		

	Statement  myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	
	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
}

/**
 * SUM over no matching rows yields SQL NULL, which getDouble returns as 0. _columnName and _where
 * are inserted into the SQL as given.
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName ) 
throws SQLException 
{
	String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_SOLICITANTE ";
	if(_where!=null && _where.trim().length()>0)
	{
		query += "WHERE "+_where+" ";
	}		

	Statement  myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	
	double ld_sumatory = ls_rs.getDouble("SUMATORY");

	
	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
}
/**
 * Runs function(_columnName) over the filtered rows and normalises the result: BigDecimal becomes
 * Double and Timestamp becomes java.sql.Date, while other types are returned as the driver gave
 * them. Returns null when no row comes back, or when the aggregate itself is NULL.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String function ) 
throws SQLException 
{
	String query = "SELECT "+function+"("+_columnName+") AS CALCULATION FROM CENBDT_SOLICITANTE ";
	if(_where!=null && _where.trim().length()>0)
	{
		query += "WHERE "+_where+" ";
	}		

	Statement  myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	
	Object obj_result=null;
	if(ls_rs.next())
	{
		obj_result= ls_rs.getObject("CALCULATION");
		if(obj_result instanceof java.math.BigDecimal)
		{
			obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
		}
		else if(obj_result instanceof java.sql.Timestamp)
		{
			obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
		}
	}
	
	ls_rs.close();
	myStatement.close();
	return obj_result;
}

/**
 * For example, maxByCriteria(conn, null, "OPTIMIST_LOCK") runs "SELECT MAX(OPTIMIST_LOCK) AS
 * CALCULATION FROM CENBDT_SOLICITANTE " and typically returns a Double.
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName ) 
throws SQLException 
{
	return functionByCriteria(_connection, _where, _columnName, "MAX");
}

public static Object minByCriteria(Connection _connection, String _where, String _columnName ) 
throws SQLException 
{
	return functionByCriteria(_connection, _where, _columnName, "MIN");
}

	public void newId(Connection _connection) throws SQLException
	{
	
	}
	
	/**
	 * Borrows a connection from the shared Pool, calls newId(Connection) with it, and gives the
	 * connection back in finally even if that call throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}


	// ---------------------------------------------------------------
	// Constants
	// ---------------------------------------------------------------
	private static final String COMPARATOR="=?";
	
	
	/**
	 * These column names are shared by the insert and update builders, the fixed SQL strings and
	 * loadResultSet's column lookups.
	 */
	private static final String FIELD_NAME_COD_SOLICITANTE="COD_SOLICITANTE";
private static final String FIELD_NAME_FEC_HOR_CREACION="FEC_HOR_CREACION";
private static final String FIELD_NAME_FEC_HOR_ACT="FEC_HOR_ACT";
private static final String FIELD_NAME_COD_USUARIO_ACT="COD_USUARIO_ACT";
private static final String FIELD_NAME_OPTIMIST_LOCK="OPTIMIST_LOCK";
private static final String FIELD_NAME_DES_SOLICITANTE="DES_SOLICITANTE";

	
	/**
	 * Starting capacities for insert's column and placeholder buffers; they do not limit the
	 * length of the SQL.
	 */
	private static final int SIZE_COLUMN_NAMES = 103;
private static final int SIZE_BIND_PARAMETERS = 18;

	
	/**
	 * Highest lock value before update wraps the next value back to 1.
	 */
	private static final long MAX_OPTIMISTLOCK_VALUE = 99;
}
