/*
 * Maps one row of table CENBDT_COMBUSTIBLE to an object that keeps, for each column, a value, a
 * null flag and a modified flag. Setters update the value and both flags, and loadResultSet fills
 * values and null flags from a result row. insert and update write only the modified columns,
 * while insertAll writes every column. OPTIMIST_LOCK is a version counter: inserts set it to 1,
 * update advances it and wraps after 99, and update and delete match the row on N_COMBUSTIBLE plus
 * the current lock, throwing GcgcCorruptedRegisterException when no row matches. Static helpers
 * count, sum, take max/min or search with caller-supplied SQL fragments, and newId takes the key
 * from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdtCombustible
{
	/**
	 * Nine columns and nine placeholders, in the exact order insertAll binds them, with
	 * OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_COMBUSTIBLE(N_COMBUSTIBLE,FEC_HOR_ACT,COD_USUARIO_ACT,DESCRIPCION,N_SUBTIPO_COMBUSTIBLE,COD_COMBUSTIBLE,FECHA_INI_VALID_TS,FECHA_FIN_VALID_TS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on the lock as well as the key makes the delete hit nothing once another writer has
	 * changed the row.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_COMBUSTIBLE WHERE N_COMBUSTIBLE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_COMBUSTIBLE WHERE N_COMBUSTIBLE=?";

	/**
	 * Each column uses this triple: the value, a Null flag that starts true, and a Modified flag
	 * that starts false and decides whether insert and update include the column.
	 */
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	/**
	 * Version counter for optimistic locking; it is read from the row by loadResultSet and
	 * replaced by insert and update.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;

	private long nSubtipoCombustible;
	private boolean nSubtipoCombustibleNull = true;
	private boolean nSubtipoCombustibleModified = false;

	private String codCombustible;
	private boolean codCombustibleNull = true;
	private boolean codCombustibleModified = false;

	private java.sql.Timestamp fechaIniValidTs;
	private boolean fechaIniValidTsNull = true;
	private boolean fechaIniValidTsModified = false;

	private java.sql.Timestamp fechaFinValidTs;
	private boolean fechaFinValidTsNull = true;
	private boolean fechaFinValidTsModified = false;

	/**
	 * Returns 0 both for a stored 0 and for SQL NULL; isNullNCombustible tells them apart.
	 */
	public long getNCombustible() 
	{
		return( nCombustible );
	}

	/**
	 * Also used by newId and copy, so the key always counts as modified afterwards and is written
	 * by insert and update.
	 */
	public void setNCombustible( long _nCombustible )
	{
		nCombustible = _nCombustible;
		nCombustibleModified = true;
		nCombustibleNull = false;
	}

	/**
	 * Stores 0 but marks the column null and modified, so insert and update bind SQL NULL for it.
	 */
	public void setNullNCombustible()
	{
		nCombustible = 0;
		nCombustibleModified = true;
		nCombustibleNull = true;
	}

	/**
	 * The where text is passed on to sumByCriteria unchanged and goes verbatim into the SQL.
	 */
	public static double sumNCombustible( Connection _connection, String _where )
	throws SQLException
	{
		return( sumByCriteria( _connection, _where, "N_COMBUSTIBLE" ));
	}

	public boolean isNullNCombustible()
	{
		return( nCombustibleNull );
	}

	public java.sql.Date getFecHorAct() 
	{
		return( fecHorAct );
	}

	public void setFecHorAct( java.sql.Date _fecHorAct ) 
	{
		// The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
		// the null flag follows the helper's result rather than the argument.
		fecHorAct = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime( _fecHorAct );
		fecHorActModified = true;
		fecHorActNull = ( fecHorAct == null );
	}

	/**
	 * Unlike setFecHorAct, stores the date exactly as given, with no call to the helper.
	 */
	public void setFecHorActExtended( java.sql.Date _fecHorAct ) 
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = ( fecHorAct == null );
	}

	public void setNullFecHorAct() 
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return( fecHorActNull );
	}

	public String getCodUsuarioAct() 
	{
		// SQL NULL and the literal text "null" both come back as ""; use isNullCodUsuarioAct to
		// tell an empty value from a missing one.
		if( codUsuarioAct == null ) return( "" );
		if( codUsuarioAct.equals("null")) return( "" );
		return( codUsuarioAct );
	}

	public void setCodUsuarioAct( String _codUsuarioAct ) 
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		// Passing null has the same effect as setNullCodUsuarioAct.
		codUsuarioActNull = ( codUsuarioAct == null );
	}

	public void setNullCodUsuarioAct() 
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return( codUsuarioActNull );
	}

	public long getOptimistLock() 
	{
		return( optimistLock );
	}

	/**
	 * A value set here is overwritten with 1 by insert and insertAll, and update only uses it to
	 * find the row.
	 */
	public void setOptimistLock( long _optimistLock )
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

	/**
	 * Sums the version column through sumByCriteria; it returns 0 when no row matches.
	 */
	public static double sumOptimistLock( Connection _connection, String _where )
	throws SQLException
	{
		return( sumByCriteria( _connection, _where, "OPTIMIST_LOCK" ));
	}

	public boolean isNullOptimistLock()
	{
		return( optimistLockNull );
	}

	public String getDescripcion() 
	{
		// Returns "" for both null and the stored text "null", as the other text getters do.
		if( descripcion == null ) return( "" );
		if( descripcion.equals("null")) return( "" );
		return( descripcion );
	}

	public void setDescripcion( String _descripcion ) 
	{
		descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = ( descripcion == null );
	}

	public void setNullDescripcion() 
	{
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	public boolean isNullDescripcion()
	{
		return( descripcionNull );
	}

	/**
	 * Returns 0 when the column is null; check isNullNSubtipoCombustible.
	 */
	public long getNSubtipoCombustible() 
	{
		return( nSubtipoCombustible );
	}

	public void setNSubtipoCombustible( long _nSubtipoCombustible )
	{
		nSubtipoCombustible = _nSubtipoCombustible;
		nSubtipoCombustibleModified = true;
		nSubtipoCombustibleNull = false;
	}

	public void setNullNSubtipoCombustible()
	{
		nSubtipoCombustible = 0;
		nSubtipoCombustibleModified = true;
		nSubtipoCombustibleNull = true;
	}

	public static double sumNSubtipoCombustible( Connection _connection, String _where )
	throws SQLException
	{
		return( sumByCriteria( _connection, _where, "N_SUBTIPO_COMBUSTIBLE" ));
	}

	public boolean isNullNSubtipoCombustible()
	{
		return( nSubtipoCombustibleNull );
	}

	/**
	 * Same null and "null" mapping to "" as getDescripcion.
	 */
	public String getCodCombustible() 
	{
		if( codCombustible == null ) return( "" );
		if( codCombustible.equals("null")) return( "" );
		return( codCombustible );
	}

	public void setCodCombustible( String _codCombustible ) 
	{
		codCombustible = _codCombustible;
		codCombustibleModified = true;
		codCombustibleNull = ( codCombustible == null );
	}

	public void setNullCodCombustible() 
	{
		codCombustible = null;
		codCombustibleModified = true;
		codCombustibleNull = true;
	}

	public boolean isNullCodCombustible()
	{
		return( codCombustibleNull );
	}

	public java.sql.Timestamp getFechaIniValidTs() 
	{
		return( fechaIniValidTs );
	}

	/**
	 * Stored without copying, so later changes to the caller's Timestamp object show up here.
	 */
	public void setFechaIniValidTs( java.sql.Timestamp _fechaIniValidTs ) 
	{
		fechaIniValidTs = _fechaIniValidTs;
		fechaIniValidTsModified = true;
		fechaIniValidTsNull = ( fechaIniValidTs == null );
	}

	public void setNullFechaIniValidTs() 
	{
		fechaIniValidTs = null;
		fechaIniValidTsModified = true;
		fechaIniValidTsNull = true;
	}

	public boolean isNullFechaIniValidTs()
	{
		return( fechaIniValidTsNull );
	}

	public java.sql.Timestamp getFechaFinValidTs() 
	{
		return( fechaFinValidTs );
	}

	public void setFechaFinValidTs( java.sql.Timestamp _fechaFinValidTs ) 
	{
		fechaFinValidTs = _fechaFinValidTs;
		fechaFinValidTsModified = true;
		fechaFinValidTsNull = ( fechaFinValidTs == null );
	}

	public void setNullFechaFinValidTs() 
	{
		fechaFinValidTs = null;
		fechaFinValidTsModified = true;
		fechaFinValidTsNull = true;
	}

	public boolean isNullFechaFinValidTs()
	{
		return( fechaFinValidTsNull );
	}

	/**
	 * Every column is copied through its setter, so each modified flag in the copy is true and its
	 * insert or update writes all columns. Text columns pass through the getters, so a stored text
	 * "null" arrives in the copy as "". FEC_HOR_ACT passes through setFecHorAct and the date
	 * helper again.
	 */
	public CenbdtCombustible copy()
	{
		CenbdtCombustible newObj = new CenbdtCombustible();
		if( nCombustibleNull ) 
		{
			newObj.setNullNCombustible();
		}
		else 
		{
			newObj.setNCombustible( getNCombustible() );
		};
		if( fecHorActNull ) 
		{
			newObj.setNullFecHorAct();
		}
		else 
		{
			newObj.setFecHorAct( getFecHorAct() );
		};
		if( codUsuarioActNull ) 
		{
			newObj.setNullCodUsuarioAct();
		}
		else 
		{
			newObj.setCodUsuarioAct( getCodUsuarioAct() );
		};
		if( optimistLockNull ) 
		{
			newObj.setNullOptimistLock();
		}
		else 
		{
			newObj.setOptimistLock( getOptimistLock() );
		};
		if( descripcionNull ) 
		{
			newObj.setNullDescripcion();
		}
		else 
		{
			newObj.setDescripcion( getDescripcion() );
		};
		if( nSubtipoCombustibleNull ) 
		{
			newObj.setNullNSubtipoCombustible();
		}
		else 
		{
			newObj.setNSubtipoCombustible( getNSubtipoCombustible() );
		};
		if( codCombustibleNull ) 
		{
			newObj.setNullCodCombustible();
		}
		else 
		{
			newObj.setCodCombustible( getCodCombustible() );
		};
		if( fechaIniValidTsNull ) 
		{
			newObj.setNullFechaIniValidTs();
		}
		else 
		{
			newObj.setFechaIniValidTs( getFechaIniValidTs() );
		};
		if( fechaFinValidTsNull ) 
		{
			newObj.setNullFechaFinValidTs();
		}
		else 
		{
			newObj.setFechaFinValidTs( getFechaFinValidTs() );
		};
		return( newObj );
	}

	/**
	 * Builds the column list and the placeholder list in one fixed column order, then binds values
	 * in that same order. cFirstTime is a space before the first column and a comma after. For
	 * example, with only N_COMBUSTIBLE and DESCRIPCION modified the statement becomes INSERT INTO
	 * CENBDT_COMBUSTIBLE( "N_COMBUSTIBLE","DESCRIPCION","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert( Connection _connection )
	throws SQLException
	{
		// The sizes are only starting capacities, and StringBuffer grows past them when needed.
		StringBuffer strColumns = new StringBuffer(162);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		if( nCombustibleModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fecHorActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codUsuarioActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( descripcionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( nSubtipoCombustibleModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_SUBTIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codCombustibleModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fechaIniValidTsModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_INI_VALID_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( fechaFinValidTsModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_FIN_VALID_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added whatever its modified flag, so even an object with no modified
		// column inserts a row holding only the lock.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 42 is headroom for the fixed text around the two lists.
		StringBuffer strSentence = new StringBuffer( 42 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_COMBUSTIBLE(");
		strSentence.append( strColumns );
		strSentence.append(") VALUES (");
		strSentence.append( strValues );
		strSentence.append(")");
		PreparedStatement  ps = null;
		// JDBC parameters are 1-based, and iIndex goes up only for columns that were added to the
		// SQL above, which keeps each value on its own placeholder.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString());
			// These blocks must keep the same order and the same modified tests as the
			// list-building blocks above, or values would land in the wrong columns.
			if( nCombustibleModified )
			{
				if( nCombustibleNull ) 
				{
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else 
				{
					ps.setLong( iIndex, nCombustible );
				}
				iIndex++;
			};
			if( fecHorActModified )
			{
				if( fecHorActNull ) 
				{
					ps.setNull( iIndex, java.sql.Types.DATE );
				}
				else 
				{
					// The DATE column value is bound as a Timestamp built from the same
					// milliseconds.
					ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			};
			if( codUsuarioActModified )
			{
				if( codUsuarioActNull ) 
				{
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				}
				else 
				{
					ps.setString( iIndex, codUsuarioAct );
				}
				iIndex++;
			};
			if( descripcionModified )
			{
				if( descripcionNull ) 
				{
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				}
				else 
				{
					ps.setString( iIndex, descripcion );
				}
				iIndex++;
			};
			if( nSubtipoCombustibleModified )
			{
				if( nSubtipoCombustibleNull ) 
				{
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else 
				{
					ps.setLong( iIndex, nSubtipoCombustible );
				}
				iIndex++;
			};
			if( codCombustibleModified )
			{
				if( codCombustibleNull ) 
				{
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				}
				else 
				{
					ps.setString( iIndex, codCombustible );
				}
				iIndex++;
			};
			if( fechaIniValidTsModified )
			{
				if( fechaIniValidTsNull ) 
				{
					ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
				}
				else 
				{
					ps.setTimestamp( iIndex, fechaIniValidTs );
				}
				iIndex++;
			};
			if( fechaFinValidTsModified )
			{
				if( fechaFinValidTsNull ) 
				{
					ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
				}
				else 
				{
					ps.setTimestamp( iIndex, fechaFinValidTs );
				}
				iIndex++;
			};
			// The lock is forced to 1 for a new row, whatever was set before, and setOptimistLock
			// also marks it modified and non-null on this object.
			optimistLock = 1;
			ps.setLong( iIndex, optimistLock );
			this.setOptimistLock( optimistLock );
			iIndex++;
			// The return value is always true; any database failure comes out as SQLException, and
			// the finally block still closes the statement.
			ps.executeUpdate();
		} // end-try
		finally
		{
			if( ps != null ) ps.close();
		} // end-finally
		return( true );
	} // insert

	/**
	 * Ignores the modified flags and binds all nine columns from SQL_INSERT_ALL, using the null
	 * flags to choose between setNull and a value.
	 */
	public boolean insertAll( Connection _connection )
	throws SQLException
	{
		PreparedStatement  ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if( nCombustibleNull ) 
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else 
			{
				ps.setLong( iIndex, nCombustible );
			}
			iIndex++;
			if( fecHorActNull ) 
			{
				ps.setNull( iIndex, java.sql.Types.DATE );
			}
			else 
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if( codUsuarioActNull ) 
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else 
			{
				ps.setString( iIndex, codUsuarioAct );
			}
			iIndex++;
			if( descripcionNull ) 
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else 
			{
				ps.setString( iIndex, descripcion );
			}
			iIndex++;
			if( nSubtipoCombustibleNull ) 
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else 
			{
				ps.setLong( iIndex, nSubtipoCombustible );
			}
			iIndex++;
			if( codCombustibleNull ) 
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else 
			{
				ps.setString( iIndex, codCombustible );
			}
			iIndex++;
			if( fechaIniValidTsNull ) 
			{
				ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
			}
			else 
			{
				// Rebuilds the Timestamp from getTime(), so only millisecond precision of the
				// stored value is bound here.
				ps.setTimestamp( iIndex, new java.sql.Timestamp( fechaIniValidTs.getTime()));
			}
			iIndex++;
			if( fechaFinValidTsNull ) 
			{
				ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
			}
			else 
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp( fechaFinValidTs.getTime()));
			}
			iIndex++;
			// As in insert, a new row always starts at lock 1.
			optimistLock = 1;
			ps.setLong( iIndex, optimistLock );
			this.setOptimistLock( optimistLock );
			iIndex++;
			ps.executeUpdate();
		} // end-try
		finally
		{
			if( ps != null ) ps.close();
		} // end-finally
		return( true );
	} // insertAll

	/**
	 * Builds the SET list from the modified columns in the same order as insert, always adds
	 * OPTIMIST_LOCK=?, and limits the WHERE to the current key and the lock this object holds.
	 * With DESCRIPCION modified and lock 4 it runs UPDATE CENBDT_COMBUSTIBLE SET
	 * DESCRIPCION=?,OPTIMIST_LOCK=? WHERE N_COMBUSTIBLE=? AND OPTIMIST_LOCK=? with values (text,
	 * 5, key, 4).
	 */
	public boolean update( Connection _connection )
	throws SQLException,
	GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(180);
		char cFirstTime = ' ';
		// Stays false when nothing but the lock was modified; the method then runs no statement,
		// returns true and leaves the lock unchanged.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if( nCombustibleModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("N_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		};
		if( fecHorActModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		};
		if( codUsuarioActModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		};
		if( descripcionModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		};
		if( nSubtipoCombustibleModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("N_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		};
		if( codCombustibleModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("COD_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		};
		if( fechaIniValidTsModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("FECHA_INI_VALID_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		};
		if( fechaFinValidTsModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("FECHA_FIN_VALID_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		};
		// The lock is always part of SET, so every successful update advances the row version.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if( hasColumnToUpdate ) 
		{
			StringBuffer strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENBDT_COMBUSTIBLE SET ");
			strSentence.append( strSet );
			// The key bound here is the current nCombustible field, so after setNCombustible the
			// WHERE looks for the new key value, not the one read.
			strSentence.append(" WHERE N_COMBUSTIBLE=? AND OPTIMIST_LOCK=?");
			PreparedStatement  ps = null;
			int iIndex = 1;
			try 
			{
				ps = _connection.prepareStatement( strSentence.toString());
				if( nCombustibleModified ) 
				{
					if( nCombustibleNull ) 
					{
						ps.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else 
					{
						ps.setLong( iIndex, nCombustible );
					}
					iIndex++;
				};
				if( fecHorActModified ) 
				{
					if( fecHorActNull ) 
					{
						ps.setNull( iIndex, java.sql.Types.DATE );
					}
					else 
					{
						ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
					}
					iIndex++;
				};
				if( codUsuarioActModified ) 
				{
					if( codUsuarioActNull ) 
					{
						ps.setNull( iIndex, java.sql.Types.VARCHAR );
					}
					else 
					{
						ps.setString( iIndex, codUsuarioAct );
					}
					iIndex++;
				};
				if( descripcionModified ) 
				{
					if( descripcionNull ) 
					{
						ps.setNull( iIndex, java.sql.Types.VARCHAR );
					}
					else 
					{
						ps.setString( iIndex, descripcion );
					}
					iIndex++;
				};
				if( nSubtipoCombustibleModified ) 
				{
					if( nSubtipoCombustibleNull ) 
					{
						ps.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else 
					{
						ps.setLong( iIndex, nSubtipoCombustible );
					}
					iIndex++;
				};
				if( codCombustibleModified ) 
				{
					if( codCombustibleNull ) 
					{
						ps.setNull( iIndex, java.sql.Types.VARCHAR );
					}
					else 
					{
						ps.setString( iIndex, codCombustible );
					}
					iIndex++;
				};
				if( fechaIniValidTsModified ) 
				{
					if( fechaIniValidTsNull ) 
					{
						ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
					}
					else 
					{
						ps.setTimestamp( iIndex, fechaIniValidTs );
					}
					iIndex++;
				};
				if( fechaFinValidTsModified ) 
				{
					if( fechaFinValidTsNull ) 
					{
						ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
					}
					else 
					{
						ps.setTimestamp( iIndex, fechaFinValidTs );
					}
					iIndex++;
				};
				// The counter stays between 1 and 99 for values read in that range: 5 becomes 6,
				// while 99 or more wraps to 1.
				if( optimistLock < 99 )
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else 
				{
					lNextOptimistLock = 1;
				};
				// The SET value for the lock comes after all modified columns, then the key and
				// the old lock fill the two WHERE placeholders.
				ps.setLong( iIndex, lNextOptimistLock);
				iIndex++;
				ps.setLong( iIndex, nCombustible);
				iIndex++;
				ps.setLong( iIndex, optimistLock);
				// Zero rows means the key is absent or another writer changed the lock after this
				// object read it; the throw skips the step below, so the object keeps its old
				// lock.
				if( ps.executeUpdate() == 0 ) 
				{
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_COMBUSTIBLE");
				} // end-if
			} // end-try
			finally
			{
				if( ps != null ) ps.close();
			} // end-finally
			// Done only after a successful execute, so a second update on the same object matches
			// the row's new version.
			this.setOptimistLock( lNextOptimistLock );
		} // end-if( hasColumnToUpdate )
		return( true );
	} // update

	/**
	 * Uses the key and lock fields as they stand, without checking their null flags; a null key or
	 * lock is bound as 0.
	 */
	public boolean delete( Connection _connection )
	throws SQLException,
	GcgcCorruptedRegisterException
	{
		PreparedStatement  ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, nCombustible);
			iIndex++;
			ps.setLong( iIndex, optimistLock);
			// As in update, zero affected rows means the row is gone or its version moved on, and
			// that is reported as GcgcCorruptedRegisterException.
			if( ps.executeUpdate() == 0 ) 
			{
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_COMBUSTIBLE");
			} // end-if
		} // end-try
		finally
		{
			if( ps != null ) ps.close();
		} // end-finally
		return( true );
	} // delete

	/**
	 * Returns null when no row has the key, and otherwise an object loaded from the first row,
	 * with every modified flag still false, so a later update writes only the columns changed
	 * through setters.
	 */
	public static CenbdtCombustible read( Connection _connection, long _nCombustible )
	throws SQLException
	{
		CenbdtCombustible refCenbdtCombustible = new CenbdtCombustible();
		PreparedStatement  ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _nCombustible);
		iIndex++;
		rs = ps.executeQuery();
		if( rs.next() )
		{
			refCenbdtCombustible.loadResultSet(rs);
		} // end-if
		else 
		{
			refCenbdtCombustible = null;
		} // end-else
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return( refCenbdtCombustible );
	} // read

	/**
	 * Reads by column name, so the result set must contain all nine columns, as SELECT * does.
	 * Each null flag comes from wasNull right after that column's get. The modified flags are
	 * never changed here.
	 */
	public void loadResultSet( ResultSet _rs )
	throws SQLException
	{
		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		nCombustibleNull = _rs.wasNull();
		// getDate runs twice, and the wasNull below reflects the second call, which read the same
		// column.
		if( _rs.getDate("FEC_HOR_ACT") != null)
		{
			// Copies the driver's date into a new java.sql.Date with the same milliseconds.
			fecHorAct = new java.sql.Date( _rs.getDate("FEC_HOR_ACT").getTime() );
		} 
		else 
		{ 
			fecHorAct = null; 
		};
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		// A NULL lock is read as 0, and the next update would then look for OPTIMIST_LOCK=0.
		optimistLockNull = _rs.wasNull();		
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		nSubtipoCombustible = _rs.getLong("N_SUBTIPO_COMBUSTIBLE");
		nSubtipoCombustibleNull = _rs.wasNull();
		codCombustible = _rs.getString("COD_COMBUSTIBLE");
		codCombustibleNull = _rs.wasNull();
		// Same double read as FEC_HOR_ACT: the wasNull below refers to the second getTimestamp
		// call.
		if( _rs.getTimestamp("FECHA_INI_VALID_TS") != null)
		{
			fechaIniValidTs = _rs.getTimestamp("FECHA_INI_VALID_TS");
		} 
		else 
		{ 
			fechaIniValidTs = null; 
		};
		fechaIniValidTsNull = _rs.wasNull();
		if( _rs.getTimestamp("FECHA_FIN_VALID_TS") != null)
		{
			fechaFinValidTs = _rs.getTimestamp("FECHA_FIN_VALID_TS");
		} 
		else 
		{ 
			fechaFinValidTs = null; 
		};
		fechaFinValidTsNull = _rs.wasNull();
	} // loadResultSet

	/**
	 * _where and _sort are pasted verbatim into the SQL, and null or blank ones are skipped. For
	 * example, search(c, "N_SUBTIPO_COMBUSTIBLE = 3", "DESCRIPCION") runs SELECT * FROM
	 * CENBDT_COMBUSTIBLE WHERE N_SUBTIPO_COMBUSTIBLE = 3  ORDER BY DESCRIPCION.
	 */
	public static Vector search( Connection _connection, String _where, String _sort )
	throws SQLException
	{
		String query = "SELECT * FROM CENBDT_COMBUSTIBLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) 
		{
			query = query + "WHERE " + _where + " ";
		};
		if( (_sort != null) && (_sort.trim().length() > 0) ) 
		{
			query = query + " ORDER BY " + _sort + " ";
		};
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		CenbdtCombustible myCenbdtCombustible = null;
		// An empty Vector, not null, is returned when no row matches.
		Vector myCenbdtCombustiblees = new Vector();
		while( ls_rs.next() )
		{
			myCenbdtCombustible = new CenbdtCombustible();
			myCenbdtCombustible.loadResultSet( ls_rs );
			myCenbdtCombustiblees.addElement( myCenbdtCombustible );
		}
		ls_rs.close();
		myStatement.close();
		return( myCenbdtCombustiblees );
	} // search

	/**
	 * COUNT(*) always yields exactly one row, so the single next() call is enough and a filter
	 * that matches nothing gives 0.
	 */
	public static long countByCriteria( Connection _connection, String _where )
	throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_COMBUSTIBLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) 
		{
			query = query + "WHERE " + _where + " ";
		};
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return( ll_recordCount );
	} // countByCriteria

	/**
	 * SUM over no matching rows is SQL NULL, which getDouble returns as 0. The column name and the
	 * where text are both pasted into the SQL.
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName )
	throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_COMBUSTIBLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) 
		{
			query = query + "WHERE " + _where + " ";
		};
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return( ld_sumatory );
	} // sumByCriteria

	/**
	 * Runs the given aggregate over one column. A BigDecimal result becomes a Double and a
	 * Timestamp becomes a java.sql.Date with the same milliseconds, while other types are returned
	 * as the driver gives them. A NULL aggregate, such as MAX over no rows, returns null.
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function )
	throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_COMBUSTIBLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) 
		{
			query = query + "WHERE " + _where + " ";
		};          
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");  
			if( obj_result instanceof BigDecimal ) 
			{ 
				obj_result = new Double( ((BigDecimal) obj_result).doubleValue() ); 
			} 
			else if( obj_result instanceof java.sql.Timestamp )
			{ 
				obj_result = new Date( ((java.sql.Timestamp) obj_result).getTime() ); 
			};
		}
		ls_rs.close();
		myStatement.close();
		return( obj_result );
	} // functionByCriteria

	/**
	 * Returns a Double for numeric columns and a java.sql.Date for timestamp columns, per
	 * functionByCriteria.
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName )
	throws SQLException
	{
		return( functionByCriteria( _connection, _where, _columnName, "MAX" ));
	} // maxByCriteria

	public static Object minByCriteria( Connection _connection, String _where, String _columnName )
	throws SQLException
	{
		return( functionByCriteria( _connection, _where, _columnName, "MIN" ));
	} // minByCriteria

	/**
	 * Takes the next value of sequence CENBDT_SEQ_COMBUSTIBLE through the Oracle-style DUAL query
	 * and stores it with setNCombustible, so it is flagged as modified and included by insert. If
	 * the query returns no row, the key stays as it was.
	 */
	public void newId( Connection _connection )
	throws SQLException
	{        
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try 
		{
			st = _connection.createStatement();
			rs = st.executeQuery( "SELECT CENBDT_SEQ_COMBUSTIBLE.NEXTVAL FROM DUAL");
			if( rs.next() )
			{
				setNCombustible( rs.getLong(1));
			}
			rs.close();
		} // end-try
		finally
		{
			// The statement is closed even when the query throws; the result set is closed in the
			// try only on the normal path.
			if( st != null ) st.close();
		} // end-finally
	} // newId( Connection )

	/**
	 * Borrows a connection from the isf.db.Pool singleton for the sequence query and returns it in
	 * finally, also when the query fails.
	 */
	public void newId()
	throws SQLException
	{        
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try 
		{
			conn = refPool.getConnection();
			this.newId( conn );
		} // end-try
		finally
		{
			if( conn != null ) refPool.freeConnection( conn );
		} // end-finally
	} // newId
} // class CenbdtCombustible
