/*
 * Maps one row of table CENMAN_EM_AC_MTO_TANTO_ALZADO, keyed by ID_ACCION_MTO, to an object, and
 * runs the table's inserts, update, delete, single-row read, filtered searches and aggregates over
 * plain JDBC. Each column has a field plus one bit in each of two short bitmasks: one bit marks
 * the column as SQL NULL, the other marks it as set since the last load or write. Setters raise
 * these bits, insert and update build their SQL from the modified bits, and loading or writing
 * clears them again. OPTIMIST_LOCK is a version counter that every write sets or checks, so an
 * object must have been read, loaded or inserted before update or delete can match its row.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column flagged null and none flagged modified, so insert on it writes
 * only OPTIMIST_LOCK, while insertAll on it binds NULL for every column except the lock.
 */
public class CenmanEmAcMtoTantoAlzado
{
	/**
	 * insertAll binds parameters 1 to 11 in exactly this column order; reordering the columns here
	 * needs the same change in its binding sequence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_TANTO_ALZADO(ID_ACCION_MTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,NUM_HORAS,NUM_HOMBRES,NUM_UUOO,IMP_TOTAL,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on the lock as well as the id makes the delete hit no row once another write has
	 * changed the version since this object last read or wrote it.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_TANTO_ALZADO WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?";
	/**
	 * loadResultSet reads the columns of SELECT * by name, so their order in the table does not
	 * matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_TANTO_ALZADO WHERE ID_ACCION_MTO=?";
	
	// Fields
	private long idAccionMto;
	private java.sql.Date createDate;
	private java.sql.Date updateDate;
	private java.lang.String updateUser;
	private java.lang.String updateProgram;
	/**
	 * Version counter that insert and update keep between 1 and 99; it must equal the stored value
	 * for update and delete to find the row.
	 */
	private long optimistLock;
	private double numHoras;
	private long numHombres;
	private long numUuoo;
	private double impTotal;
	private java.lang.String observaciones;
	
	// Attribute informers
	private short __flagsNul = (short)0xFFFF;
	/**
	 * Each column owns one bit in both masks: 0x0001 ID_ACCION_MTO, 0x0002 CREATE_DATE, 0x0004
	 * UPDATE_DATE, 0x0008 UPDATE_USER, 0x0010 UPDATE_PROGRAM, 0x0020 OPTIMIST_LOCK, 0x0040
	 * NUM_HORAS, 0x0080 NUM_HOMBRES, 0x0100 NUM_UUOO, 0x0200 IMP_TOTAL, 0x0400 OBSERVACIONES. The
	 * null mask starts as all ones, so every column reads as null until set or loaded; this
	 * modified mask starts at zero.
	 */
	private short __flagsMod = 0x0000;

	// Attributes access methods
	public long getIdAccionMto() { return idAccionMto; }
	/**
	 * A primitive column cannot hold null, so setting it always clears its null bit;
	 * setNullIdAccionMto is the way to store SQL NULL.
	 */
	public void setIdAccionMto(long _idAccionMto) 
	{ 
		idAccionMto = _idAccionMto;
		__flagsMod |= 0x0001;
		__flagsNul &= ~0x0001;
	} 
	/**
	 * The field becomes 0 and the getter returns 0, but insert and update go by the null bit and
	 * bind SQL NULL, so callers tell 0 from null only through isNullIdAccionMto.
	 */
	public void setNullIdAccionMto()
	{
		idAccionMto = 0;
		__flagsMod |= 0x0001;
		__flagsNul |= 0x0001;
	} 
	/**
	 * Delegates to sumByCriteria with the raw WHERE text; when no row matches the result is 0.0,
	 * not null.
	 */
	public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_ACCION_MTO");
	}
	public boolean isNullIdAccionMto()
	{
		return ((__flagsNul & 0x0001l) != 0);
	}
	public java.sql.Date getCreateDate() { return createDate; }
	/**
	 * The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
	 * null bit is taken from that stored result, so a null argument marks the column null.
	 */
	public void setCreateDate(java.sql.Date _createDate) 
	{ 
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 0x0002;
		__flagsNul = (short)(createDate == null ? __flagsNul | 0x0002 : __flagsNul & ~0x0002);
	} 
	/**
	 * Stores the date exactly as given, without the helper call that setCreateDate makes.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) 
	{ 
		createDate = _createDate;
		__flagsMod |= 0x0002;
		__flagsNul = (short)(createDate == null ? __flagsNul | 0x0002 : __flagsNul & ~0x0002);
	} 
	public void setNullCreateDate()
	{
		createDate = null;
		__flagsMod |= 0x0002;
		__flagsNul |= 0x0002;
	} 
	public boolean isNullCreateDate()
	{
		return ((__flagsNul & 0x0002l) != 0);
	}
	public java.sql.Date getUpdateDate() { return updateDate; }
	public void setUpdateDate(java.sql.Date _updateDate) 
	{ 
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 0x0004;
		__flagsNul = (short)(updateDate == null ? __flagsNul | 0x0004 : __flagsNul & ~0x0004);
	} 
	public void setUpdateDateExtended(java.sql.Date _updateDate) 
	{ 
		updateDate = _updateDate;
		__flagsMod |= 0x0004;
		__flagsNul = (short)(updateDate == null ? __flagsNul | 0x0004 : __flagsNul & ~0x0004);
	} 
	public void setNullUpdateDate()
	{
		updateDate = null;
		__flagsMod |= 0x0004;
		__flagsNul |= 0x0004;
	} 
	public boolean isNullUpdateDate()
	{
		return ((__flagsNul & 0x0004l) != 0);
	}
	/**
	 * Returns "" both for a null field and for the literal text "null", so this getter cannot tell
	 * them apart; isNullUpdateUser can. insert and update bind the raw field, not this result.
	 */
	public java.lang.String getUpdateUser() 
	{ 
		if(updateUser == null)
		{
			return "";
		}
		if(updateUser.equals("null"))
		{
			return "";
		}
		return updateUser; 
	}
	/**
	 * A null argument sets the null bit instead of storing a non-null empty value.
	 */
	public void setUpdateUser(java.lang.String _updateUser) 
	{ 
		updateUser = _updateUser;
		__flagsMod |= 0x0008;
		__flagsNul = (short)(updateUser == null ? __flagsNul | 0x0008 : __flagsNul & ~0x0008);
	} 
	public void setNullUpdateUser()
	{
		updateUser = null;
		__flagsMod |= 0x0008;
		__flagsNul |= 0x0008;
	} 
	public boolean isNullUpdateUser()
	{
		return ((__flagsNul & 0x0008l) != 0);
	}
	public java.lang.String getUpdateProgram() 
	{ 
		if(updateProgram == null)
		{
			return "";
		}
		if(updateProgram.equals("null"))
		{
			return "";
		}
		return updateProgram; 
	}
	public void setUpdateProgram(java.lang.String _updateProgram) 
	{ 
		updateProgram = _updateProgram;
		__flagsMod |= 0x0010;
		__flagsNul = (short)(updateProgram == null ? __flagsNul | 0x0010 : __flagsNul & ~0x0010);
	} 
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		__flagsMod |= 0x0010;
		__flagsNul |= 0x0010;
	} 
	public boolean isNullUpdateProgram()
	{
		return ((__flagsNul & 0x0010l) != 0);
	}
	public long getOptimistLock() { return optimistLock; }
	/**
	 * insert, insertAll and update call this to record the new version; it also raises the lock's
	 * modified bit, which those methods clear again once their statement succeeds.
	 */
	public void setOptimistLock(long _optimistLock) 
	{ 
		optimistLock = _optimistLock;
		__flagsMod |= 0x0020;
		__flagsNul &= ~0x0020;
	} 
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		__flagsMod |= 0x0020;
		__flagsNul |= 0x0020;
	} 
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return ((__flagsNul & 0x0020l) != 0);
	}
	public double getNumHoras() { return numHoras; }
	public void setNumHoras(double _numHoras) 
	{ 
		numHoras = _numHoras;
		__flagsMod |= 0x0040;
		__flagsNul &= ~0x0040;
	} 
	public void setNullNumHoras()
	{
		numHoras = 0;
		__flagsMod |= 0x0040;
		__flagsNul |= 0x0040;
	} 
	public static double sumNumHoras(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"NUM_HORAS");
	}
	public boolean isNullNumHoras()
	{
		return ((__flagsNul & 0x0040l) != 0);
	}
	public long getNumHombres() { return numHombres; }
	public void setNumHombres(long _numHombres) 
	{ 
		numHombres = _numHombres;
		__flagsMod |= 0x0080;
		__flagsNul &= ~0x0080;
	} 
	public void setNullNumHombres()
	{
		numHombres = 0;
		__flagsMod |= 0x0080;
		__flagsNul |= 0x0080;
	} 
	public static double sumNumHombres(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"NUM_HOMBRES");
	}
	public boolean isNullNumHombres()
	{
		return ((__flagsNul & 0x0080l) != 0);
	}
	public long getNumUuoo() { return numUuoo; }
	public void setNumUuoo(long _numUuoo) 
	{ 
		numUuoo = _numUuoo;
		__flagsMod |= 0x0100;
		__flagsNul &= ~0x0100;
	} 
	public void setNullNumUuoo()
	{
		numUuoo = 0;
		__flagsMod |= 0x0100;
		__flagsNul |= 0x0100;
	} 
	public static double sumNumUuoo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"NUM_UUOO");
	}
	public boolean isNullNumUuoo()
	{
		return ((__flagsNul & 0x0100l) != 0);
	}
	public double getImpTotal() { return impTotal; }
	public void setImpTotal(double _impTotal) 
	{ 
		impTotal = _impTotal;
		__flagsMod |= 0x0200;
		__flagsNul &= ~0x0200;
	} 
	public void setNullImpTotal()
	{
		impTotal = 0;
		__flagsMod |= 0x0200;
		__flagsNul |= 0x0200;
	} 
	public static double sumImpTotal(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"IMP_TOTAL");
	}
	public boolean isNullImpTotal()
	{
		return ((__flagsNul & 0x0200l) != 0);
	}
	public java.lang.String getObservaciones() 
	{ 
		if(observaciones == null)
		{
			return "";
		}
		if(observaciones.equals("null"))
		{
			return "";
		}
		return observaciones; 
	}
	public void setObservaciones(java.lang.String _observaciones) 
	{ 
		observaciones = _observaciones;
		__flagsMod |= 0x0400;
		__flagsNul = (short)(observaciones == null ? __flagsNul | 0x0400 : __flagsNul & ~0x0400);
	} 
	public void setNullObservaciones()
	{
		observaciones = null;
		__flagsMod |= 0x0400;
		__flagsNul |= 0x0400;
	} 
	public boolean isNullObservaciones()
	{
		return ((__flagsNul & 0x0400l) != 0);
	}

	/**
	 * Every column goes through the public setters, so the copy has all eleven modified bits set
	 * and an insert on it writes every column. String columns are copied through their getters, so
	 * stored "null" text becomes "" and stays non-null, and dates pass through setCreateDate and
	 * setUpdateDate, hence through simpleDateWithoutTime again.
	 */
	public CenmanEmAcMtoTantoAlzado copy() 
	{
		CenmanEmAcMtoTantoAlzado newObj = new CenmanEmAcMtoTantoAlzado();
		if( (__flagsNul & 0x0001)!= 0 )
		{
			newObj.setNullIdAccionMto();
		}
		else
		{
			newObj.setIdAccionMto( this.getIdAccionMto() );
		}
		if( (__flagsNul & 0x0002)!= 0 )
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate( this.getCreateDate() );
		}
		if( (__flagsNul & 0x0004)!= 0 )
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate( this.getUpdateDate() );
		}
		if( (__flagsNul & 0x0008)!= 0 )
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser( this.getUpdateUser() );
		}
		if( (__flagsNul & 0x0010)!= 0 )
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram( this.getUpdateProgram() );
		}
		if( (__flagsNul & 0x0020)!= 0 )
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock( this.getOptimistLock() );
		}
		if( (__flagsNul & 0x0040)!= 0 )
		{
			newObj.setNullNumHoras();
		}
		else
		{
			newObj.setNumHoras( this.getNumHoras() );
		}
		if( (__flagsNul & 0x0080)!= 0 )
		{
			newObj.setNullNumHombres();
		}
		else
		{
			newObj.setNumHombres( this.getNumHombres() );
		}
		if( (__flagsNul & 0x0100)!= 0 )
		{
			newObj.setNullNumUuoo();
		}
		else
		{
			newObj.setNumUuoo( this.getNumUuoo() );
		}
		if( (__flagsNul & 0x0200)!= 0 )
		{
			newObj.setNullImpTotal();
		}
		else
		{
			newObj.setImpTotal( this.getImpTotal() );
		}
		if( (__flagsNul & 0x0400)!= 0 )
		{
			newObj.setNullObservaciones();
		}
		else
		{
			newObj.setObservaciones( this.getObservaciones() );
		}
		return newObj;
	}
	
	/**
	 * Clears only the modified bits and leaves null bits alone; called after a successful load,
	 * insert or update so that the next update sends just the columns changed after that point.
	 */
	protected void resetModifiedFlags()
	{
		__flagsMod &= ~0x0001;
		__flagsMod &= ~0x0002;
		__flagsMod &= ~0x0004;
		__flagsMod &= ~0x0008;
		__flagsMod &= ~0x0010;
		__flagsMod &= ~0x0020;
		__flagsMod &= ~0x0040;
		__flagsMod &= ~0x0080;
		__flagsMod &= ~0x0100;
		__flagsMod &= ~0x0200;
		__flagsMod &= ~0x0400;
	}
	
	/**
	 * delete calls this so that inserting the same object again writes every column, not only
	 * those changed since the last write.
	 */
	protected void setModifiedFlags()
	{
		__flagsMod |= 0x0001;
		__flagsMod |= 0x0002;
		__flagsMod |= 0x0004;
		__flagsMod |= 0x0008;
		__flagsMod |= 0x0010;
		__flagsMod |= 0x0020;
		__flagsMod |= 0x0040;
		__flagsMod |= 0x0080;
		__flagsMod |= 0x0100;
		__flagsMod |= 0x0200;
		__flagsMod |= 0x0400;
	}

	/**
	 * Builds an INSERT naming only modified columns plus OPTIMIST_LOCK. For example, after only
	 * setIdAccionMto and setImpTotal the column list is
	 * "ID_ACCION_MTO","IMP_TOTAL","OPTIMIST_LOCK" with three placeholders, and every other column
	 * takes its table default.
	 */
	public boolean insert(Connection _connection) throws SQLException 
	{
		StringBuffer strColumns = new StringBuffer(156);
		StringBuffer strValues = new StringBuffer(33);
		// Holds a space until the first column is written and a comma afterwards, so items get
		// separators without a leading or trailing comma.
		char cFirstTime = ' ';
		if ((__flagsMod & 0x0001) != 0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ACCION_MTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0002) != 0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0004) != 0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0008) != 0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0010) != 0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0040) != 0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_HORAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0080) != 0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_HOMBRES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0100) != 0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_UUOO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0200) != 0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMP_TOTAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x0400) != 0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// The lock is appended last whatever its modified bit (the tests above skip 0x0020), so a
		// lock value set by the caller is never inserted and the row always starts at version 1.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The 53 only sizes the buffer's initial capacity; StringBuffer grows if the text is
		// longer.
		StringBuffer strSentence = new StringBuffer(53+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_TANTO_ALZADO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Parameters must be bound under the same modified-bit tests and in the same order as
			// the column list above, with iIndex counting placeholders; any mismatch would shift
			// values into the wrong columns.
			ps = _connection.prepareStatement(strSentence.toString());
		
			//"ID_ACCION_MTO":
			if((__flagsMod & 0x0001) != 0)
			{
			if((__flagsNul & 0x0001)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idAccionMto);
			}
			iIndex++;
			}
		
			//"CREATE_DATE":
			if((__flagsMod & 0x0002) != 0)
			{
			if((__flagsNul & 0x0002)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				// Binding as a Timestamp keeps any time of day held in the field, which
				// setCreateDateExtended and loadResultSet may leave there.
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;
			}
		
			//"UPDATE_DATE":
			if((__flagsMod & 0x0004) != 0)
			{
			if((__flagsNul & 0x0004)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			}
		
			//"UPDATE_USER":
			if((__flagsMod & 0x0008) != 0)
			{
			if((__flagsNul & 0x0008)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			}
		
			//"UPDATE_PROGRAM":
			if((__flagsMod & 0x0010) != 0)
			{
			if((__flagsNul & 0x0010)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			}
		
			//"NUM_HORAS":
			if((__flagsMod & 0x0040) != 0)
			{
			if((__flagsNul & 0x0040)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,numHoras);
			}
			iIndex++;
			}
		
			//"NUM_HOMBRES":
			if((__flagsMod & 0x0080) != 0)
			{
			if((__flagsNul & 0x0080)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,numHombres);
			}
			iIndex++;
			}
		
			//"NUM_UUOO":
			if((__flagsMod & 0x0100) != 0)
			{
			if((__flagsNul & 0x0100)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,numUuoo);
			}
			iIndex++;
			}
		
			//"IMP_TOTAL":
			if((__flagsMod & 0x0200) != 0)
			{
			if((__flagsNul & 0x0200)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,impTotal);
			}
			iIndex++;
			}
		
			//"OBSERVACIONES":
			if((__flagsMod & 0x0400) != 0)
			{
			if((__flagsNul & 0x0400)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,observaciones);
			}
			iIndex++;
			}
		
			//"OPTIMIST_LOCK":
			ps.setLong(iIndex,1);
			// Records locally the version the new row now has, so a following update or delete
			// matches it.
			setOptimistLock(1);
		
			ps.executeUpdate();	
		}
		finally 
		{
			// The statement is closed even when executeUpdate throws; in that case
			// resetModifiedFlags below is skipped and the object keeps its modified bits.
			if (ps != null) 
			{
				ps.close();
			}	
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eleven columns regardless of modified bits, binding NULL wherever a null bit is
	 * set; an object with only its id set therefore stores NULL in the nine other data columns and
	 * 1 as lock.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			//"ID_ACCION_MTO":
			if((__flagsNul & 0x0001)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idAccionMto);
			}
			iIndex++;
		
			//"CREATE_DATE":
			if((__flagsNul & 0x0002)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;
		
			//"UPDATE_DATE":
			if((__flagsNul & 0x0004)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;
		
			//"UPDATE_USER":
			if((__flagsNul & 0x0008)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
		
			//"UPDATE_PROGRAM":
			if((__flagsNul & 0x0010)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
		
			//"NUM_HORAS":
			if((__flagsNul & 0x0040)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,numHoras);
			}
			iIndex++;
		
			//"NUM_HOMBRES":
			if((__flagsNul & 0x0080)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,numHombres);
			}
			iIndex++;
		
			//"NUM_UUOO":
			if((__flagsNul & 0x0100)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,numUuoo);
			}
			iIndex++;
		
			//"IMP_TOTAL":
			if((__flagsNul & 0x0200)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,impTotal);
			}
			iIndex++;
		
			//"OBSERVACIONES":
			if((__flagsNul & 0x0400)!=0)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,observaciones);
			}
			iIndex++;
		
			//"OPTIMIST_LOCK":
			ps.setLong(iIndex,1);
			setOptimistLock(1);
		
			ps.executeUpdate();			
		}
		finally 
		{
			if (ps != null) 
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	
	}

	/**
	 * SET names the modified columns plus the next lock value, and WHERE matches both the id and
	 * the lock held now, so a row changed by another write since this object's last read is not
	 * overwritten.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(178);
		char cFirstTime = ' ';
		// Stays false when nothing but the lock (or nothing at all) was modified; then no
		// statement runs, the method still returns true, and neither the lock nor the flags
		// change.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ((__flagsMod & 0x0001) != 0 )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ACCION_MTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0002) != 0 )
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0004) != 0 )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0008) != 0 )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0010) != 0 )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0040) != 0 )
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_HORAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0080) != 0 )
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_HOMBRES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0100) != 0 )
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_UUOO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0200) != 0 )
		{
			strSet.append(cFirstTime);
			strSet.append("IMP_TOTAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x0400) != 0 )
		{
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock is always added to SET, so each executed update moves the version on.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) 
		{
			// The 83 only sizes the initial capacity of the buffer.
			StringBuffer strSentence = new StringBuffer(83+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_AC_MTO_TANTO_ALZADO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try 
			{
				psUpdate  = _connection.prepareStatement(strSentence.toString());
			
				//"ID_ACCION_MTO":
				if((__flagsMod & 0x0001) != 0)
				{
				if((__flagsNul & 0x0001)!=0)
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,idAccionMto);
				}
				iIndex++;
				}
			
				//"CREATE_DATE":
				if((__flagsMod & 0x0002) != 0)
				{
				if((__flagsNul & 0x0002)!=0)
				{
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
				}
			
				//"UPDATE_DATE":
				if((__flagsMod & 0x0004) != 0)
				{
				if((__flagsNul & 0x0004)!=0)
				{
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
				}
			
				//"UPDATE_USER":
				if((__flagsMod & 0x0008) != 0)
				{
				if((__flagsNul & 0x0008)!=0)
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,updateUser);
				}
				iIndex++;
				}
			
				//"UPDATE_PROGRAM":
				if((__flagsMod & 0x0010) != 0)
				{
				if((__flagsNul & 0x0010)!=0)
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,updateProgram);
				}
				iIndex++;
				}
			
				//"NUM_HORAS":
				if((__flagsMod & 0x0040) != 0)
				{
				if((__flagsNul & 0x0040)!=0)
				{
					psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,numHoras);
				}
				iIndex++;
				}
			
				//"NUM_HOMBRES":
				if((__flagsMod & 0x0080) != 0)
				{
				if((__flagsNul & 0x0080)!=0)
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,numHombres);
				}
				iIndex++;
				}
			
				//"NUM_UUOO":
				if((__flagsMod & 0x0100) != 0)
				{
				if((__flagsNul & 0x0100)!=0)
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,numUuoo);
				}
				iIndex++;
				}
			
				//"IMP_TOTAL":
				if((__flagsMod & 0x0200) != 0)
				{
				if((__flagsNul & 0x0200)!=0)
				{
					psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,impTotal);
				}
				iIndex++;
				}
			
				//"OBSERVACIONES":
				if((__flagsMod & 0x0400) != 0)
				{
				if((__flagsNul & 0x0400)!=0)
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,observaciones);
				}
				iIndex++;
				}
			
				//"OPTIMIST_LOCK":
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock+1;
				}
				else 
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				
				// The id for WHERE comes from the same field as the one in SET, so when the id
				// itself was changed the statement looks for the new id; optimistLock still holds
				// the old version here.
				psUpdate.setLong(iIndex,idAccionMto);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row has this id with this version, because it is absent or
				// another write changed its lock; the exception leaves the local lock and modified
				// bits as they were.
				if (psUpdate.executeUpdate() == 0) 
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_TANTO_ALZADO");
				}
				
			}
			finally 
			{
				if (psUpdate != null) 
				{
					psUpdate.close();
				}			
			}
			// Done only after the statement succeeded, so the next update or delete sends the
			// version now stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Only the id and the lock are used; other fields, modified or not, do not affect which row is
	 * removed.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			
			ps.setLong(iIndex,idAccionMto);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0) 
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_TANTO_ALZADO");
			}
			
		}
		finally 
		{
			if (ps != null) 
			{
				ps.close();
			}			
		}
		// Once the row is gone every column counts as modified, so a later insert of this object
		// writes all of them.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the id, otherwise an object loaded from the row with no
	 * modified bits set.
	 */
	public static CenmanEmAcMtoTantoAlzado read(Connection _connection, long _idAccionMto) throws SQLException
	{
		CenmanEmAcMtoTantoAlzado refCenmanEmAcMtoTantoAlzado = new CenmanEmAcMtoTantoAlzado();
		PreparedStatement ps = null;
		int iIndex = 1;
	
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idAccionMto);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanEmAcMtoTantoAlzado.loadResultSet(rs);
		}
		else 
		{
			refCenmanEmAcMtoTantoAlzado = null;
		}
		// Closing the statement also closes its result set under JDBC.
		ps.close();
		return refCenmanEmAcMtoTantoAlzado;
	}

	/**
	 * Reads the result set's current row, so the caller must already have positioned it with
	 * next(); after each get, wasNull sets or clears that column's null bit.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idAccionMto = _rs.getLong("ID_ACCION_MTO");
		__flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x0001) : (short)(__flagsNul & ~0x0001));
		// A non-null date is fetched twice, and the wasNull check below refers to the second
		// fetch; dates are copied with their full millisecond value, without the
		// simpleDateWithoutTime call the plain setters make.
		if(_rs.getDate("CREATE_DATE")!= null) 
		{
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else 
		{
			createDate = null;
		}
		__flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x0002) : (short)(__flagsNul & ~0x0002));
		if(_rs.getDate("UPDATE_DATE")!= null) 
		{
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else 
		{
			updateDate = null;
		}
		__flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x0004) : (short)(__flagsNul & ~0x0004));
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x0008) : (short)(__flagsNul & ~0x0008));
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x0010) : (short)(__flagsNul & ~0x0010));
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x0020) : (short)(__flagsNul & ~0x0020));
		numHoras = _rs.getDouble("NUM_HORAS");
		__flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x0040) : (short)(__flagsNul & ~0x0040));
		numHombres = _rs.getLong("NUM_HOMBRES");
		__flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x0080) : (short)(__flagsNul & ~0x0080));
		numUuoo = _rs.getLong("NUM_UUOO");
		__flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x0100) : (short)(__flagsNul & ~0x0100));
		impTotal = _rs.getDouble("IMP_TOTAL");
		__flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x0200) : (short)(__flagsNul & ~0x0200));
		observaciones = _rs.getString("OBSERVACIONES");
		__flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x0400) : (short)(__flagsNul & ~0x0400));
		// Clearing modified bits leaves the object matching its row, so an immediate update runs
		// no statement.
		resetModifiedFlags();
	}

	// Collection access methods
	
	public static Vector search(
		Connection _connection,
		java.lang.String _where,
		java.lang.String _sort) throws SQLException
	{
		// _where and _sort are appended verbatim as SQL text; null or blank text omits the clause,
		// so search(conn, null, null) returns every row.
		java.lang.String query = "SELECT * FROM CENMAN_EM_AC_MTO_TANTO_ALZADO ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		// All rows are loaded into the Vector before the result set and statement are closed; no
		// match yields an empty Vector.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmAcMtoTantoAlzadoes = new Vector();
		while(ls_rs.next())
		{
			CenmanEmAcMtoTantoAlzado myCenmanEmAcMtoTantoAlzado = new CenmanEmAcMtoTantoAlzado();
			myCenmanEmAcMtoTantoAlzado.loadResultSet(ls_rs);
			myCenmanEmAcMtoTantoAlzadoes.addElement(myCenmanEmAcMtoTantoAlzado);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmAcMtoTantoAlzadoes;
	}
	
	public static ISQLIterator searchIterator(
		Connection _connection,
		java.lang.String _where,
		java.lang.String _sort) throws SQLException
	{
		// Unlike search, rows are loaded lazily, so the statement and result set stay open and the
		// caller must call close() on the returned iterator to release them.
		java.lang.String query = "SELECT * FROM CENMAN_EM_AC_MTO_TANTO_ALZADO ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmAcMtoTantoAlzadoes = new SQLIterator(ls_rs);
		return itCenmanEmAcMtoTantoAlzadoes;
	}
	
	public static long countByCriteria(
		Connection _connection,
		java.lang.String _where) throws SQLException
	{
		// COUNT(*) always yields one row, even when nothing matches, so next() needs no check and
		// the result is then 0.
		java.lang.String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_TANTO_ALZADO ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	private static double sumByCriteria(
		Connection _connection,
		java.lang.String _where,
		java.lang.String _columnName) throws SQLException
	{
		// SUM over no rows or only NULLs yields SQL NULL, which getDouble returns as 0.0, so an
		// empty match and a true sum of zero look the same.
		java.lang.String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_TANTO_ALZADO ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	private static Object functionByCriteria(
							Connection _connection,
							String _where,
							String _columnName,
							String _function) throws SQLException
	{
		// _function and _columnName go into the SQL verbatim; the result is null when no row comes
		// back or the aggregate is NULL.
		java.lang.String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_TANTO_ALZADO ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Conversion fixes
			if(obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if(obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(
							Connection _connection,
							String _where,
							String _columnName) throws SQLException
	{
		// MAX of the named column over rows matching _where, converted as in functionByCriteria.
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(
							Connection _connection,
							String _where,
							String _columnName) throws SQLException
	{
		// MIN of the named column over rows matching _where, converted as in functionByCriteria.
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	public void newId(Connection _connection) throws SQLException
	{
		// Draws the next value of sequence CENMAN_SEQ_EM_AC_MTO_TANTO_ALZ from the default
		// generator and stores it through setIdAccionMto, so the id becomes modified and non-null
		// and the next insert includes it.
		setIdAccionMto(SequenceGeneratorManager.getInstance().getDefaultGenerator()
									.getSequence("CENMAN_SEQ_EM_AC_MTO_TANTO_ALZ",getClass().getName(),_connection));
	}

	public void newId() throws SQLException
	{
		// Draws the id on a connection borrowed from the shared Pool rather than one the caller
		// supplies, and returns it in finally even when the sequence call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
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

	/**
	 * Reads one row ahead: ne records whether the result set sits on a row not yet handed out.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moving to the first row here makes hasNext correct before any call to next; an empty
			// result leaves ne false at once.
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		
		/**
		 * Loads the current row into a new object and only then advances, so each row is returned
		 * once; past the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenmanEmAcMtoTantoAlzado myCenmanEmAcMtoTantoAlzado = new CenmanEmAcMtoTantoAlzado();
				myCenmanEmAcMtoTantoAlzado.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmAcMtoTantoAlzado;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		
		public void close() throws SQLException
		{
			// Closing the statement obtained from the result set also closes the result set under
			// JDBC, and closing an already closed result set has no further effect.
			rs.getStatement().close();
			rs.close();
		}
	}
}
