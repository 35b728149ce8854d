/*
 * Maps one row of table CENMAN_EM_PARTE_TANTO_ALZADO, keyed by ID_PARTE, to an object and runs the
 * SQL for it. That SQL covers insert, update, delete, read by key, filtered searches and column
 * aggregates. Each of the ten columns owns one bit in two short masks: one marks SQL NULL and one
 * marks changes not yet written. Setters keep both masks in step, and insert and update build
 * their column lists and bind their parameters from the modified bits in the same fixed column
 * order. OPTIMIST_LOCK acts as a row version: insert writes 1, update writes the next value while
 * matching on the old one, and delete also matches on it.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmParteTantoAlzado 
{
   
   /**
    * Primary key, also bound in the WHERE of update and delete, so it must hold the stored key
    * before those calls.
    */
   private long idParte; 

   private Date createDate; 

   private Date updateDate; 

   private String updateUser; 

   private String updateProgram; 

   /**
    * Row version read back from OPTIMIST_LOCK; update and delete match on this value and throw
    * GcgcCorruptedRegisterException when it differs from the stored one.
    */
   private long optimistLock; 

   /**
    * Numeric columns hold 0 when their null bit is set, so callers need isNullX to tell a stored
    * zero from NULL.
    */
   private double numHoras; 

	private long numHombres; 

	private double impTotal; 

   private String observaciones; 

	
	/**
	 * Constructor de la clase CenmanEmParteTantoAlzado que posa tots els bits de __flagsNul a 1 i els de __flagsMod a 0.
	 * Corresponent als seus camps de tipus NULL i __flagsModificado per comprovar si algun camp ha sofert cap canvi.
	 */
	public CenmanEmParteTantoAlzado() {
		// As a short, -1 has all sixteen bits set, so every column starts as NULL; only the ten
		// low bits up to 0x200 are ever read.
		__flagsNul=-1;
		// No column counts as modified, so an insert right after construction would list only
		// OPTIMIST_LOCK.
		__flagsMod=0;
	};

	
	/**
	 * The column order here fixes the order in which insertAll binds its ten parameters.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PARTE_TANTO_ALZADO(ID_PARTE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,NUM_HORAS,NUM_HOMBRES,IMP_TOTAL,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matches on both key and version, so a row whose version has changed since it was read is not
	 * deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE ID_PARTE=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE ID_PARTE=?";

	/**
	 * Un bit per columna: indica si el valor és NULL.
	 */
	private short __flagsNul;
	/**
	 * Un bit per columna: indica si el valor s'ha modificat.
	 */
	private short __flagsMod;


	
   public long getIdParte()
   {
      return idParte;
   }
   

   public void setIdParte(long _idParte)
   {
      idParte = _idParte;
      __flagsMod|=0x01;
		// Bit 0x01 belongs to ID_PARTE in both masks; the int mask 0xFFFE clears only that bit,
		// and the compound assignment narrows the result back to short.
		__flagsNul&=0xFFFE;
   }
	public void setNullIdParte()
	{
		// A NULL key is held as 0; insert and update decide to bind NULL from the null bit, not
		// from this value.
		idParte = 0L;
		__flagsMod|=0x01;
		// Also marks the column modified, so the next insert or update writes NULL to it.
		__flagsNul|=0x01;
	}
	/**
	 * Sums the column over the rows matching _where; the empty case is described at sumByCriteria.
	 */
	public static double sumIdParte(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PARTE");
	}
	public boolean isNullIdParte()
	{
		return (__flagsNul&0x01)!=0;
	}
   

   
   public Date getCreateDate()
   {
      return createDate;
   }
   

   public void setCreateDate(Date _createDate)
   {
      // The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns, and the null
      // bit follows that result, not the argument.
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      __flagsMod|=0x02;
		// A plain assignment of an int expression needs the explicit short cast, unlike the
		// compound forms used for the numeric columns.
		__flagsNul = (short)(createDate==null?(__flagsNul|0x02):(__flagsNul&0xFFFD));
   }

	public void setCreateDateExtended(Date _createDate)
	{
		// Unlike setCreateDate, keeps the value exactly as passed.
		createDate = _createDate;
		__flagsMod|=0x02;
		__flagsNul = (short)(createDate==null?(__flagsNul|0x02):(__flagsNul&0xFFFD));
	}

	public void setNullCreateDate()
	{
		createDate = null;
		__flagsMod|=0x02;
		__flagsNul|=0x02;
	}
	public boolean isNullCreateDate()
	{
		return (__flagsNul&0x02)!=0;
	}
   

   
   public Date getUpdateDate()
   {
      return updateDate;
   }
   

   public void setUpdateDate(Date _updateDate)
   {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      __flagsMod|=0x04;
		__flagsNul = (short)(updateDate==null?(__flagsNul|0x04):(__flagsNul&0xFFFB));
   }

	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		__flagsMod|=0x04;
		__flagsNul = (short)(updateDate==null?(__flagsNul|0x04):(__flagsNul&0xFFFB));
	}

	public void setNullUpdateDate()
	{
		updateDate = null;
		__flagsMod|=0x04;
		__flagsNul|=0x04;
	}
	public boolean isNullUpdateDate()
	{
		return (__flagsNul&0x04)!=0;
	}
   

   
   public String getUpdateUser()
   {
	   // NULL and the literal text null both read back as an empty string here; isNullUpdateUser
	   // reports the real null state.
	   if (updateUser == null) return "";
	   if(updateUser.equals("null")) return "";
      return updateUser;
   }
   

   public void setUpdateUser(String _updateUser)
   {
      // An empty string is not NULL: only a null argument sets bit 0x08.
      updateUser = _updateUser;
      __flagsMod|=0x08;
		__flagsNul = (short)(updateUser==null?(__flagsNul|0x08):(__flagsNul&0xFFF7));
   }

	public void setNullUpdateUser()
	{
		updateUser = null;
		__flagsMod|=0x08;
		__flagsNul|=0x08;
	}
	public boolean isNullUpdateUser()
	{
		return (__flagsNul&0x08)!=0;
	}
   

   
   public String getUpdateProgram()
   {
	   if (updateProgram == null) return "";
	   if(updateProgram.equals("null")) return "";
      return updateProgram;
   }
   

   public void setUpdateProgram(String _updateProgram)
   {
      updateProgram = _updateProgram;
      __flagsMod|=0x10;
		__flagsNul = (short)(updateProgram==null?(__flagsNul|0x10):(__flagsNul&0xFFEF));
   }

	public void setNullUpdateProgram()
	{
		updateProgram = null;
		__flagsMod|=0x10;
		__flagsNul|=0x10;
	}
	public boolean isNullUpdateProgram()
	{
		return (__flagsNul&0x10)!=0;
	}
   

   
   public long getOptimistLock()
   {
      return optimistLock;
   }
   

   public void setOptimistLock(long _optimistLock)
   {
      optimistLock = _optimistLock;
      // Setting the version marks bit 0x20, but insert and update never test that bit and always
      // write OPTIMIST_LOCK themselves.
      __flagsMod|=0x20;
		__flagsNul&=0xFFDF;
   }
	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		__flagsMod|=0x20;
		__flagsNul|=0x20;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return (__flagsNul&0x20)!=0;
	}
   

   
   public double getNumHoras()
   {
      return numHoras;
   }
   

   public void setNumHoras(double _numHoras)
   {
      numHoras = _numHoras;
      __flagsMod|=0x40;
		__flagsNul&=0xFFBF;
   }
	public void setNullNumHoras()
	{
		numHoras = 0.0;
		__flagsMod|=0x40;
		__flagsNul|=0x40;
	}
	public static double sumNumHoras(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"NUM_HORAS");
	}
	public boolean isNullNumHoras()
	{
		return (__flagsNul&0x40)!=0;
	}
   

	public long getNumHombres() { return numHombres;   } 

	public void setNumHombres(long _numHombres){
		numHombres = _numHombres;
		__flagsMod|=0x80;
		__flagsNul&=0xFF7F;
	}
	public void setNullNumHombres() {
		numHombres = 0L;
		__flagsMod|=0x80;
		__flagsNul|=0x80;
	}
	public static double sumNumHombres(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"NUM_HOMBRES");
	}
	public boolean isNullNumHombres() { return (__flagsNul&0x80)!=0; }

	public double getImpTotal()
	{
		return impTotal;
	}


	public void setImpTotal(double _impTotal)
	{
		impTotal = _impTotal;
		// Bit 0x100 lies past the low byte, so its clearing mask is 0xFEFF.
		__flagsMod|=0x100;
		__flagsNul&=0xFEFF;
	}
	public void setNullImpTotal()
	{
		impTotal = 0.0;
		__flagsMod|=0x100;
		__flagsNul|=0x100;
	}
	public static double sumImpTotal(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"IMP_TOTAL");
	}
	public boolean isNullImpTotal()
	{
		return (__flagsNul&0x100)!=0;
	}
	   

	
   public String getObservaciones()
   {
	   if (observaciones == null) return "";
	   if(observaciones.equals("null")) return "";
      return observaciones;
   }
   

   public void setObservaciones(String _observaciones)
   {
      observaciones = _observaciones;
      __flagsMod|=0x200;
		__flagsNul = (short)(observaciones==null?(__flagsNul|0x200):(__flagsNul&0xFDFF));
   }

	public void setNullObservaciones()
	{
		observaciones = null;
		__flagsMod|=0x200;
		__flagsNul|=0x200;
	}
	public boolean isNullObservaciones()
	{
		return (__flagsNul&0x200)!=0;
	}
   

	
	/**
	 * Copies through the setters, so the copy has all ten modified bits set and inserting it lists
	 * every column. Non-null strings come through the getters, so the text null is copied as an
	 * empty string. Dates go back through setCreateDate and setUpdateDate.
	 */
	public CenmanEmParteTantoAlzado copy()
	{
		CenmanEmParteTantoAlzado newObj = new CenmanEmParteTantoAlzado();
		if((__flagsNul & 0x01) != 0)
		{
			newObj.setNullIdParte();
      }
		else
		{
			newObj.setIdParte(this.getIdParte());
		}
		if((__flagsNul & 0x02) != 0)
		{
			newObj.setNullCreateDate();
      }
		else
		{
			newObj.setCreateDate(this.getCreateDate());
		}
		if((__flagsNul & 0x04) != 0)
		{
			newObj.setNullUpdateDate();
      }
		else
		{
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if((__flagsNul & 0x08) != 0)
		{
			newObj.setNullUpdateUser();
      }
		else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if((__flagsNul & 0x10) != 0)
		{
			newObj.setNullUpdateProgram();
      }
		else
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if((__flagsNul & 0x20) != 0)
		{
			newObj.setNullOptimistLock();
      }
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if((__flagsNul & 0x40) != 0)
		{
			newObj.setNullNumHoras();
      }
		else
		{
			newObj.setNumHoras(this.getNumHoras());
		}
		if((__flagsNul & 0x80) != 0)
		{
			newObj.setNullNumHombres();
      }
		else
		{
			newObj.setNumHombres(this.getNumHombres());
		}
		if((__flagsNul & 0x100) != 0)
		{
			newObj.setNullImpTotal();
      }
		else
		{
			newObj.setImpTotal(this.getImpTotal());
		}
		if((__flagsNul & 0x200) != 0)
		{
			newObj.setNullObservaciones();
      }
		else
		{
			newObj.setObservaciones(this.getObservaciones());
		}
		return newObj;
	}
	/**
	 * Clears the ten column bits one at a time; it runs after each successful insert or update and
	 * after loading a row.
	 */
	protected void resetModifiedFlags()
	{
		__flagsMod&=0xFFFE;
		__flagsMod&=0xFFFD;
		__flagsMod&=0xFFFB;
		__flagsMod&=0xFFF7;
		__flagsMod&=0xFFEF;
		__flagsMod&=0xFFDF;
		__flagsMod&=0xFFBF;
		__flagsMod&=0xFF7F;
		__flagsMod&=0xFEFF;
		__flagsMod&=0xFDFF;
	}
	/**
	 * Marks every column as changed; delete calls it so the same object can be inserted again with
	 * all its columns.
	 */
	protected void setModifiedFlags()
	{
		__flagsMod|=0x01;
		__flagsMod|=0x02;
		__flagsMod|=0x04;
		__flagsMod|=0x08;
		__flagsMod|=0x10;
		__flagsMod|=0x20;
		__flagsMod|=0x40;
		__flagsMod|=0x80;
		__flagsMod|=0x100;
		__flagsMod|=0x200;
	}

	public boolean insert(Connection _connection) throws SQLException
	{
		// These capacities are only sizing hints, since the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(140);
		StringBuffer strValues = new StringBuffer(30);
		// Separator written before the next entry: a space for the first column and a comma
		// afterwards, so no leading comma appears.
		char cFirstTime=' ';
		if((__flagsMod & 0x01)!=0)
		{
			strColumns.append(cFirstTime);
			// Char 34 is a double quote, so each column name is written quoted; char 63 below is
			// the ? placeholder.
			strColumns.append((char)(34));
			strColumns.append("ID_PARTE");
			strColumns.append((char)(34));
			strValues.append(cFirstTime);
			strValues.append((char)(63));
   		cFirstTime=',';
   	}
		if((__flagsMod & 0x02)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char)(34));
			strColumns.append("CREATE_DATE");
			strColumns.append((char)(34));
			strValues.append(cFirstTime);
			strValues.append((char)(63));
   		cFirstTime=',';
   	}
		if((__flagsMod & 0x04)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char)(34));
			strColumns.append("UPDATE_DATE");
			strColumns.append((char)(34));
			strValues.append(cFirstTime);
			strValues.append((char)(63));
   		cFirstTime=',';
   	}
		if((__flagsMod & 0x08)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char)(34));
			strColumns.append("UPDATE_USER");
			strColumns.append((char)(34));
			strValues.append(cFirstTime);
			strValues.append((char)(63));
   		cFirstTime=',';
   	}
		if((__flagsMod & 0x10)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char)(34));
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append((char)(34));
			strValues.append(cFirstTime);
			strValues.append((char)(63));
   		cFirstTime=',';
   	}
		// Bit 0x20 is not tested in this list because OPTIMIST_LOCK is appended unconditionally
		// below.
		if((__flagsMod & 0x40)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char)(34));
			strColumns.append("NUM_HORAS");
			strColumns.append((char)(34));
			strValues.append(cFirstTime);
			strValues.append((char)(63));
   		cFirstTime=',';
   	}
		if((__flagsMod & 0x80)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char)(34));
			strColumns.append("NUM_HOMBRES");
			strColumns.append((char)(34));
			strValues.append(cFirstTime);
			strValues.append((char)(63));
			cFirstTime=',';
		}
		if((__flagsMod & 0x100)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char)(34));
			strColumns.append("IMP_TOTAL");
			strColumns.append((char)(34));
			strValues.append(cFirstTime);
			strValues.append((char)(63));
			cFirstTime=',';
		}
		if((__flagsMod & 0x200)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append((char)(34));
			strColumns.append("OBSERVACIONES");
			strColumns.append((char)(34));
			strValues.append(cFirstTime);
			strValues.append((char)(63));
   		cFirstTime=',';
   	}
		// Always last, so it takes the final parameter index. Example: with only ID_PARTE and
		// NUM_HORAS modified, the statement becomes INSERT INTO CENMAN_EM_PARTE_TANTO_ALZADO(
		// "ID_PARTE","NUM_HORAS","OPTIMIST_LOCK") VALUES ( ?,?,?).
		strColumns.append(cFirstTime);
		strColumns.append((char)(34));
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append((char)(34));
		strValues.append(cFirstTime);
		strValues.append((char)(63));
		cFirstTime=',';
		StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_PARTE_TANTO_ALZADO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;

		try 
		{
			ps = _connection.prepareStatement(strSentence.toString());



			// Binding must visit the columns in exactly the order the lists were built, advancing
			// iIndex only for modified columns, or values land in the wrong columns.
			if ((__flagsMod&0x01) !=0) 
			{
				if ((__flagsNul&0x01) !=0) 
				{
					// The null bit decides, so a key cleared with setNullIdParte is bound as SQL
					// NULL rather than 0.
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idParte);
				}
				iIndex++;
			}

			if ((__flagsMod&0x02) !=0) 
			{
				if ((__flagsNul&0x02) !=0) 
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					// Bound as a Timestamp built from the millisecond value, so any time part kept
					// by setCreateDateExtended is sent as well.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}

			if ((__flagsMod&0x04) !=0) 
			{
				if ((__flagsNul&0x04) !=0) 
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}

			if ((__flagsMod&0x08) !=0) 
			{
				if ((__flagsNul&0x08) !=0) 
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}

			if ((__flagsMod&0x10) !=0) 
			{
				if ((__flagsNul&0x10) !=0) 
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}

			if ((__flagsMod&0x40) !=0) 
			{
				if ((__flagsNul&0x40) !=0) 
				{
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, numHoras);
				}
				iIndex++;
			}

			if ((__flagsMod&0x80) !=0) 
			{
				if ((__flagsNul&0x80) !=0)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, numHombres);
				}
				iIndex++;
			}

			if ((__flagsMod&0x100) !=0)
			{
				if ((__flagsNul&0x100) !=0)
				{
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, impTotal);
				}
				iIndex++;
			}

			if ((__flagsMod&0x200) !=0) 
			{
				if ((__flagsNul&0x200) !=0) 
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, observaciones);
				}
				iIndex++;
			}

			// New rows always start at version 1; the field is set before executeUpdate, so it
			// already reads 1 even if the statement then fails.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		// Reached only when executeUpdate did not throw; after a failure the modified bits stay
		// set for another attempt.
		resetModifiedFlags();
		return true;
	}
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try 
		{
			// Binds every column from the null bits alone and ignores the modified bits; on a
			// fresh object never set, every column except OPTIMIST_LOCK goes in as NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if ((__flagsNul&0x01) !=0) 
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idParte);
			}
			iIndex++;

			if ((__flagsNul&0x02) !=0) 
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;

			if ((__flagsNul&0x04) !=0) 
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if ((__flagsNul&0x08) !=0) 
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;

			if ((__flagsNul&0x10) !=0) 
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;

			if ((__flagsNul&0x40) !=0) 
			{
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, numHoras);
			}
			iIndex++;

			if ((__flagsNul&0x80) !=0)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, numHombres);
			}
			iIndex++;

			if ((__flagsNul&0x100) !=0)
			{
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, impTotal);
			}
			iIndex++;

			if ((__flagsNul&0x200) !=0) 
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, observaciones);
			}
			iIndex++;

			// The tenth parameter, OPTIMIST_LOCK, is always 1 for a new row.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(160);
		char cFirstTime = ' ';
		// Tracks whether any data column changed; OPTIMIST_LOCK alone does not count.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if((__flagsMod & 0x01)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PARTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if((__flagsMod & 0x02)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if((__flagsMod & 0x04)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if((__flagsMod & 0x08)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if((__flagsMod & 0x10)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if((__flagsMod & 0x40)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_HORAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		if((__flagsMod & 0x80)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_HOMBRES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 0x100)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("IMP_TOTAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 0x200)!=0)
		{
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The version column is appended even when no other column is, but the statement runs only
		// when hasColumnToUpdate is true.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified data column, no SQL runs, the version field stays the same, and true is
		// still returned.
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_PARTE_TANTO_ALZADO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PARTE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());


				if((__flagsMod & 0x01)!=0)
				{
					if ((__flagsNul&0x01) !=0) 
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idParte);
					}
					iIndex++;
				}


				if((__flagsMod & 0x02)!=0)
				{
					if ((__flagsNul&0x02) !=0) 
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}


				if((__flagsMod & 0x04)!=0)
				{
					if ((__flagsNul&0x04) !=0) 
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}


				if((__flagsMod & 0x08)!=0)
				{
					if ((__flagsNul&0x08) !=0) 
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}


				if((__flagsMod & 0x10)!=0)
				{
					if ((__flagsNul&0x10) !=0) 
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}


				if((__flagsMod & 0x40)!=0)
				{
					if ((__flagsNul&0x40) !=0)
					{
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, numHoras);
					}
					iIndex++;
				}


				if((__flagsMod & 0x80)!=0)
				{
					if ((__flagsNul&0x80) !=0)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, numHombres);
					}
					iIndex++;
				}

				if((__flagsMod & 0x100)!=0)
				{
					if ((__flagsNul&0x100) !=0)
					{
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, impTotal);
					}
					iIndex++;
				}

				if((__flagsMod & 0x200)!=0)
				{
					if ((__flagsNul&0x200) !=0) 
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, observaciones);
					}
					iIndex++;
				}


				// El bloqueig optimista torna a 1 després de 99
				if (optimistLock < 99L)
				{
					// Example: version 5 writes 6, while 99 or anything above wraps back to 1.
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause takes the idParte and optimistLock held now, before the new
				// version is stored in the field.
				psUpdate.setLong(iIndex, idParte);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no stored row has this key and version, for example after
				// another writer changed its version or removed it; the object's version and
				// modified bits are then left unchanged.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_TANTO_ALZADO");
			}
			finally
			{
				if(psUpdate!=null) psUpdate.close();
			}
			// The field takes the new version only after a successful write, so the next update
			// matches the row as it is now stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idParte);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows affected means the key and version no longer match a stored row; the
			// exception skips setModifiedFlags.
			if(ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_TANTO_ALZADO");
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise the loaded object has all modified bits
	 * clear.
	 */
	public static CenmanEmParteTantoAlzado read(Connection _connection, long _idParte) throws SQLException
	{
		CenmanEmParteTantoAlzado refCenmanEmParteTantoAlzado = new CenmanEmParteTantoAlzado();
		PreparedStatement ps = null;
		int iIndex = 1;
			ps = _connection.prepareStatement(SQL_READ);

			ps.setLong(iIndex, _idParte);
			iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCenmanEmParteTantoAlzado.loadResultSet(rs);
		}
		else
		{
			refCenmanEmParteTantoAlzado = null;
		}
		ps.close();
		return refCenmanEmParteTantoAlzado;
	}
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each wasNull check must follow the getter for its own column, because it reports only on
		// the last value read; getLong and getDouble return 0 for SQL NULL.
		idParte = _rs.getLong("ID_PARTE");
		__flagsNul = (short)(_rs.wasNull()?(__flagsNul|0x01):(__flagsNul&0xFFFE));
		// getDate is called twice, so wasNull below reflects the second call; the value is copied
		// into a new java.sql.Date from its milliseconds.
		if (_rs.getDate("CREATE_DATE") != null) createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
		else createDate = null;
		__flagsNul = (short)(_rs.wasNull()?(__flagsNul|0x02):(__flagsNul&0xFFFD));
		if (_rs.getDate("UPDATE_DATE") != null) updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
		else updateDate = null;
		__flagsNul = (short)(_rs.wasNull()?(__flagsNul|0x04):(__flagsNul&0xFFFB));
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short)(_rs.wasNull()?(__flagsNul|0x08):(__flagsNul&0xFFF7));
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short)(_rs.wasNull()?(__flagsNul|0x10):(__flagsNul&0xFFEF));
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short)(_rs.wasNull()?(__flagsNul|0x20):(__flagsNul&0xFFDF));
		numHoras = _rs.getDouble("NUM_HORAS");
		__flagsNul = (short)(_rs.wasNull()?(__flagsNul|0x40):(__flagsNul&0xFFBF));
		numHombres = _rs.getLong("NUM_HOMBRES");
		__flagsNul = (short)(_rs.wasNull()?(__flagsNul|0x80):(__flagsNul&0xFF7F));
		impTotal = _rs.getDouble("IMP_TOTAL");
		__flagsNul = (short)(_rs.wasNull()?(__flagsNul|0x100):(__flagsNul&0xFEFF));
		observaciones = _rs.getString("OBSERVACIONES");
		__flagsNul = (short)(_rs.wasNull()?(__flagsNul|0x200):(__flagsNul&0xFDFF));
		// A loaded object has nothing pending, so an update right after a read runs no SQL until a
		// setter is called.
		resetModifiedFlags();
	}
	/**
	 * _where and _sort are pasted into the SQL text as given and must be valid fragments for this
	 * table; a null or blank value drops that clause. Returns an empty Vector when no rows match.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_PARTE_TANTO_ALZADO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE "+ _where + " ";
		} 
		if (_sort != null && _sort.trim().length() > 0) 
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();		
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmParteTantoAlzadoes = new Vector();
		while(ls_rs.next())
		{
			CenmanEmParteTantoAlzado myCenmanEmParteTantoAlzado = new CenmanEmParteTantoAlzado();
			myCenmanEmParteTantoAlzado.loadResultSet(ls_rs);
			myCenmanEmParteTantoAlzadoes.addElement(myCenmanEmParteTantoAlzado);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmParteTantoAlzadoes;
  	}
	/**
	 * Leaves the Statement and ResultSet open for the returned iterator, so the caller has to call
	 * its close to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_PARTE_TANTO_ALZADO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE "+ _where + " ";
		} 
		if (_sort != null && _sort.trim().length() > 0) 
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();		
		ResultSet ls_rs = myStatement.executeQuery(query);
		SQLIterator itCenmanEmParteTantoAlzadoes = new SQLIterator(ls_rs);
		return itCenmanEmParteTantoAlzadoes;
  	}

 	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PARTE_TANTO_ALZADO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE "+ _where + " ";
		} 
		Statement myStatement = _connection.createStatement();		
   	ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT always yields exactly one row, so the result of next is not checked before
		// reading.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
   }

	/**
	 * Example: when no row matches, SUM yields SQL NULL and getDouble returns 0.0, the same result
	 * as a true total of zero.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName +") AS SUMATORY FROM CENMAN_EM_PARTE_TANTO_ALZADO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE "+ _where + " ";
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
	 * _function and _columnName are written into the SQL text as given. Returns null when there is
	 * no row or the aggregate is SQL NULL; BigDecimal results come back as Double, Timestamp
	 * results as java.sql.Date, and any other type as the driver returns it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName +") AS CALCULATION FROM CENMAN_EM_PARTE_TANTO_ALZADO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE "+ _where + " ";
		} 
		Statement myStatement = _connection.createStatement();		
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)	obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)	obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
   }

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	public void newId(Connection _connection) throws SQLException
	{
		// Takes the next value of the named sequence through the default generator and stores it
		// with setIdParte, so the key is marked modified and not null for the next insert.
		setIdParte(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PARTE_TANTO_ALZA",this.getClass().getName(),_connection));
	}
 	public void newId() throws SQLException
 	{
		// Borrows a pooled connection only for the sequence call and hands it back in finally,
		// even when the call throws.
		Pool refPool = Pool.getInstance();
 		Connection conn = null;
		try
 		{
 			conn = refPool.getConnection();
			newId(conn);
 		}
 		finally
 		{
 			if(conn!=null) refPool.freeConnection(conn);
 		}
	}
	/**
	 * Reads one row ahead: ne holds whether the cursor currently sits on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			// Moves to the first row at construction, so hasNext needs no database call.
			ne=rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmanEmParteTantoAlzado myCenmanEmParteTantoAlzado = new CenmanEmParteTantoAlzado();
				// The current row is loaded before advancing, because loadResultSet reads from
				// wherever the cursor is.
				myCenmanEmParteTantoAlzado.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmParteTantoAlzado;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			// Closes the Statement created in searchIterator, then the ResultSet.
			rs.getStatement().close();
			rs.close();
		}
	}
}
