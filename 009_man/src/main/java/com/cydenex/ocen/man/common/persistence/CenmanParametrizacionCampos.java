/*
 * Maps one row of CENMAN_PARAMETRIZACION_CAMPOS to an object and runs the JDBC statements that
 * insert, update, delete and look it up. Each setter stores a value and updates two bit masks, one
 * marking the column as changed and one marking it as SQL NULL. insert and update build their
 * column lists from the changed mask, bind values in that same order, and clear the mask once the
 * statement succeeds. OPTIMIST_LOCK works as a version: insert writes 1, update must find the
 * stored value and then advances it, and delete must also find it. Static helpers run WHERE/ORDER
 * BY queries, counts, sums and MAX/MIN, and an inner iterator turns an open result set into
 * objects one row at a time.
 */
package com.cydenex.ocen.man.common.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

/*
 * NOMBRE: CenmanParametrizacionCampos.<p>
 */

public class CenmanParametrizacionCampos {


	/**
	 * Fixed insert of all nine columns used by insertAll; the placeholders follow this column
	 * order with OPTIMIST_LOCK last, and insertAll binds in exactly this order.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PARAMETRIZACION_CAMPOS(ID_CAMPO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ENTIDAD,DATO,VALOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * Deletes only when both the key and the version match, so a row changed by another writer
	 * since it was read is not matched and no row is affected.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_PARAMETRIZACION_CAMPOS WHERE ID_CAMPO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_PARAMETRIZACION_CAMPOS WHERE ID_CAMPO=?";

	/**
	 * Key column; update and delete bind the current value of this field in their WHERE clauses.
	 */
	private long idCampo;
	private java.sql.Date createDate;
	private java.sql.Date updateDate;
	private String updateUser;
	private String updateProgram;
	/**
	 * Version counter for optimistic locking: 1 after insert, then advanced by update from 1 up to
	 * 99 and back to 1.
	 */
	private long optimistLock;
	private String codEntidad;
	private String dato;
	private boolean valor;

	/**
	 * Bit mask of columns holding SQL NULL, from 0x01 for ID_CAMPO through 0x100 for VALOR, with
	 * 0x20 for OPTIMIST_LOCK; -1 sets every bit, so a new object treats all columns as NULL until
	 * a setter or loadResultSet clears them.
	 */
	private short __flagsNul = -1;
	/**
	 * Bit mask of columns changed since the last successful insert, update or load, using the same
	 * bits as __flagsNul; insert and update send only the columns set here.
	 */
	private short __flagsMod = 0;

	public CenmanParametrizacionCampos ()
	{
	}
	public long getIdCampo()
	{
		return idCampo;
	}



	/**
	 * A primitive long can't be null, so the null bit is cleared unconditionally while the column
	 * is marked changed.
	 */
	public void setIdCampo( long _idCampo)
	{
		idCampo = _idCampo;
		__flagsMod |= 0x01;
		__flagsNul &= ~0x01;
	}
	/**
	 * Stores 0 only as a placeholder; the null bit makes insert and update bind SQL NULL instead.
	 */
	public void setNullIdCampo()
	{
		idCampo = 0;
		__flagsMod |= 0x01;
		__flagsNul |= 0x01;
	}


	/**
	 * Delegates to sumByCriteria on ID_CAMPO; _where is placed into the SQL text unchanged.
	 */
	public static double sumIdCampo (java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"ID_CAMPO");
	}




	/**
	 * True for a new object, because __flagsNul starts at -1 with every bit set.
	 */
	public boolean isNullIdCampo()
	{
		return ((__flagsNul & 0x01) != 0);
	}

	public java.sql.Date getCreateDate()
	{
		return createDate;
	}



	/**
	 * The date is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
	 * the null bit follows the stored result, so a null argument marks the column as NULL.
	 */
	public void setCreateDate( java.sql.Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 0x02;
		__flagsNul = (short) ((createDate == null) ? (__flagsNul | 0x02) : (__flagsNul & ~0x02));
	}


	/**
	 * Same bookkeeping as setCreateDate, but the date is stored exactly as given, without
	 * SQLLanguageHelper.simpleDateWithoutTime.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		createDate = _createDate;
		__flagsMod |= 0x02;
		__flagsNul = (short) ((createDate == null) ? (__flagsNul | 0x02) : (__flagsNul & ~0x02));
	}


	public void setNullCreateDate()
	{
		createDate = null;
		__flagsMod |= 0x02;
		__flagsNul |= 0x02;
	}


	public boolean isNullCreateDate()
	{
		return ((__flagsNul & 0x02) != 0);
	}

	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}



	/**
	 * Same pattern as setCreateDate: the value goes through
	 * SQLLanguageHelper.simpleDateWithoutTime and bit 0x04 follows the stored result.
	 */
	public void setUpdateDate( java.sql.Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 0x04;
		__flagsNul = (short) ((updateDate == null) ? (__flagsNul | 0x04) : (__flagsNul & ~0x04));
	}


	/**
	 * Stores the date unchanged, for values that should reach the database without that helper.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		updateDate = _updateDate;
		__flagsMod |= 0x04;
		__flagsNul = (short) ((updateDate == null) ? (__flagsNul | 0x04) : (__flagsNul & ~0x04));
	}


	public void setNullUpdateDate()
	{
		updateDate = null;
		__flagsMod |= 0x04;
		__flagsNul |= 0x04;
	}


	public boolean isNullUpdateDate()
	{
		return ((__flagsNul & 0x04) != 0);
	}

	/**
	 * Returns "" both for a null field and for the four-character text "null", so callers cannot
	 * tell these from an empty value; isNullUpdateUser reads the flag instead.
	 */
	public String getUpdateUser()
	{
		 if (updateUser==null) return "";
		 if (updateUser.equals("null")) return "";
		return updateUser;
	}



	/**
	 * A null argument sets the null bit, so insert and update bind SQL NULL rather than a string.
	 */
	public void setUpdateUser( String _updateUser)
	{
		updateUser = _updateUser;
		__flagsMod |= 0x08;
		__flagsNul = (short) ((updateUser == null) ? (__flagsNul | 0x08) : (__flagsNul & ~0x08));
	}
	public void setNullUpdateUser()
	{
		updateUser = null;
		__flagsMod |= 0x08;
		__flagsNul |= 0x08;
	}


	public boolean isNullUpdateUser()
	{
		return ((__flagsNul & 0x08) != 0);
	}

	public String getUpdateProgram()
	{
		 if (updateProgram==null) return "";
		 if (updateProgram.equals("null")) return "";
		return updateProgram;
	}



	public void setUpdateProgram( String _updateProgram)
	{
		updateProgram = _updateProgram;
		__flagsMod |= 0x10;
		__flagsNul = (short) ((updateProgram == null) ? (__flagsNul | 0x10) : (__flagsNul & ~0x10));
	}
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		__flagsMod |= 0x10;
		__flagsNul |= 0x10;
	}


	public boolean isNullUpdateProgram()
	{
		return ((__flagsNul & 0x10) != 0);
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}



	/**
	 * Sets bit 0x20 in __flagsMod, but insert and update never test that bit, so changing only the
	 * lock does not make update send anything.
	 */
	public void setOptimistLock( long _optimistLock)
	{
		optimistLock = _optimistLock;
		__flagsMod |= 0x20;
		__flagsNul &= ~0x20;
	}
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		__flagsMod |= 0x20;
		__flagsNul |= 0x20;
	}


	public static double sumOptimistLock (java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}




	public boolean isNullOptimistLock()
	{
		return ((__flagsNul & 0x20) != 0);
	}

	/**
	 * Same "" mapping as getUpdateUser for null and for the text "null".
	 */
	public String getCodEntidad()
	{
		 if (codEntidad==null) return "";
		 if (codEntidad.equals("null")) return "";
		return codEntidad;
	}



	public void setCodEntidad( String _codEntidad)
	{
		codEntidad = _codEntidad;
		__flagsMod |= 0x40;
		__flagsNul = (short) ((codEntidad == null) ? (__flagsNul | 0x40) : (__flagsNul & ~0x40));
	}
	public void setNullCodEntidad()
	{
		codEntidad = null;
		__flagsMod |= 0x40;
		__flagsNul |= 0x40;
	}


	public boolean isNullCodEntidad()
	{
		return ((__flagsNul & 0x40) != 0);
	}

	public String getDato()
	{
		 if (dato==null) return "";
		 if (dato.equals("null")) return "";
		return dato;
	}



	public void setDato( String _dato)
	{
		dato = _dato;
		__flagsMod |= 0x80;
		__flagsNul = (short) ((dato == null) ? (__flagsNul | 0x80) : (__flagsNul & ~0x80));
	}
	public void setNullDato()
	{
		dato = null;
		__flagsMod |= 0x80;
		__flagsNul |= 0x80;
	}


	public boolean isNullDato()
	{
		return ((__flagsNul & 0x80) != 0);
	}

	/**
	 * Also returns false when the column is NULL; isNullValor tells the two apart.
	 */
	public boolean getValor()
	{
		return valor;
	}



	public void setValor( boolean _valor)
	{
		valor = _valor;
		__flagsMod |= 0x100;
		__flagsNul &= ~0x100;
	}
	/**
	 * Stores false only as a placeholder; the null bit makes writes bind SQL NULL.
	 */
	public void setNullValor()
	{
		valor = false;
		__flagsMod |= 0x100;
		__flagsNul |= 0x100;
	}


	/**
	 * Because this class writes VALOR as 1 or 0, the sum counts matching rows where it is true:
	 * three true rows and two false rows give 3.0.
	 */
	public static double sumValor (java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"VALOR");
	}




	public boolean isNullValor()
	{
		return ((__flagsNul & 0x100) != 0);
	}


	/**
	 * Rebuilds the object through the public setters, so every column comes out marked changed in
	 * the copy; null-flagged columns go through the setNull methods, dates pass through
	 * SQLLanguageHelper.simpleDateWithoutTime again, and a string held as the text "null" copies
	 * as "" because the getters map it.
	 */
	public CenmanParametrizacionCampos copy()
	{
		CenmanParametrizacionCampos newObj= new CenmanParametrizacionCampos();
		if ((__flagsNul & 0x01) !=0 )
			newObj.setNullIdCampo();
		else
			newObj.setIdCampo(this.getIdCampo());
		if ((__flagsNul & 0x02) !=0 )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if ((__flagsNul & 0x04) !=0 )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if ((__flagsNul & 0x08) !=0 )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if ((__flagsNul & 0x10) !=0 )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if ((__flagsNul & 0x20) !=0 )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if ((__flagsNul & 0x40) !=0 )
			newObj.setNullCodEntidad();
		else
			newObj.setCodEntidad(this.getCodEntidad());
		if ((__flagsNul & 0x80) !=0 )
			newObj.setNullDato();
		else
			newObj.setDato(this.getDato());
		if ((__flagsNul & 0x100) !=0 )
			newObj.setNullValor();
		else
			newObj.setValor(this.getValor());
		return newObj;
	}

	/**
	 * Clears every changed bit; called after a successful write or load so that the next update
	 * sends only later changes.
	 */
	protected void resetModifiedFlags( )
	{
		__flagsMod &= ~0x01;
		__flagsMod &= ~0x02;
		__flagsMod &= ~0x04;
		__flagsMod &= ~0x08;
		__flagsMod &= ~0x10;
		__flagsMod &= ~0x20;
		__flagsMod &= ~0x40;
		__flagsMod &= ~0x80;
		__flagsMod &= ~0x100;
	}
	/**
	 * Marks every column changed; delete calls it so that a later insert of the same object writes
	 * all columns again.
	 */
	protected void setModifiedFlags( )
	{
		__flagsMod |= 0x01;
		__flagsMod |= 0x02;
		__flagsMod |= 0x04;
		__flagsMod |= 0x08;
		__flagsMod |= 0x10;
		__flagsMod |= 0x20;
		__flagsMod |= 0x40;
		__flagsMod |= 0x80;
		__flagsMod |= 0x100;
	}
	/**
	 * Sends only the columns whose changed bit is set, plus OPTIMIST_LOCK with value 1, and binds
	 * values in the same order; columns left out of the statement get whatever the database
	 * supplies for them.
	 */
	public boolean insert( java.sql.Connection _connection ) throws java.sql.SQLException 
	{
		StringBuffer strColumns = new StringBuffer(5*23); // Approximately 5 columns * 23 characters each.
		StringBuffer strValues  = new StringBuffer(27);
		// A space before the first entry and a comma after it; with only ID_CAMPO and DATO changed
		// the lists become "ID_CAMPO","DATO","OPTIMIST_LOCK" and ?,?,? after a leading space.
		char cFirstTime = ' ';
		if ((__flagsMod & 0x01 ) !=0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CAMPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x02 ) !=0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x04 ) !=0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x08 ) !=0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x10 ) !=0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Bit 0x20 is not tested here because OPTIMIST_LOCK is appended unconditionally below.
		if ((__flagsMod & 0x40 ) !=0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ENTIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x80 ) !=0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x100 ) !=0 )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The capacity is only a size hint; StringBuffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer(53+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_PARAMETRIZACION_CAMPOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		java.sql.PreparedStatement ps = null;
		// Placeholder position; it must advance in the same order the column list was built, or
		// values land in the wrong columns.
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );
			if ((__flagsMod & 0x01 ) !=0 )
			{
				if ((__flagsNul & 0x01) !=0 )
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idCampo);
				iIndex++;
			}
			if ((__flagsMod & 0x02 ) !=0 )
			{
				// With the null bit clear the date is never null, because the setters set that bit
				// for null; it is sent as a Timestamp, keeping any time part the stored date
				// carries.
				if ((__flagsNul & 0x02) !=0 )
					ps.setNull(iIndex,java.sql.Types.DATE );
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x04 ) !=0 )
			{
				if ((__flagsNul & 0x04) !=0 )
					ps.setNull(iIndex,java.sql.Types.DATE );
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x08 ) !=0 )
			{
				if ((__flagsNul & 0x08) !=0 )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser); 
				iIndex++;
			}
			if ((__flagsMod & 0x10 ) !=0 )
			{
				if ((__flagsNul & 0x10) !=0 )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram); 
				iIndex++;
			}
			if ((__flagsMod & 0x40 ) !=0 )
			{
				if ((__flagsNul & 0x40) !=0 )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codEntidad); 
				iIndex++;
			}
			if ((__flagsMod & 0x80 ) !=0 )
			{
				if ((__flagsNul & 0x80) !=0 )
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,dato); 
				iIndex++;
			}
			if ((__flagsMod & 0x100 ) !=0 )
			{
				if ((__flagsNul & 0x100) !=0 )
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
				{
					// VALOR is stored as numeric 1 or 0.
					if (valor)
						ps.setInt(iIndex,1);
					else
						ps.setInt(iIndex,0);
				}
				
				iIndex++;
			}
			// Binds the OPTIMIST_LOCK placeholder; the field is set to 1 before execution so the
			// object matches the new row's version.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} // try
		finally
		{
			if (ps != null)
				ps.close();
		}
		// Reached only if executeUpdate did not throw; clearing the changed bits keeps the next
		// update from rewriting these columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all nine columns through SQL_INSERT_ALL whatever the changed bits say; columns never
	 * set are written as NULL because their null bits start set, and OPTIMIST_LOCK is written as
	 * 1.
	 */
	public boolean insertAll( java.sql.Connection _connection ) throws java.sql.SQLException 
	{

		java.sql.PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );

			if ((__flagsNul & 0x01) !=0 )
                                ps.setNull(iIndex,java.sql.Types.NUMERIC);
                        else
                                ps.setLong(iIndex,idCampo);
                        iIndex++;

			if ((__flagsNul & 0x02) !=0 )
                                ps.setNull(iIndex,java.sql.Types.DATE );
                        else
                                ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                        iIndex++;

			if ((__flagsNul & 0x04) !=0 )
                                ps.setNull(iIndex,java.sql.Types.DATE );
                        else
                                ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                        iIndex++;

			if ((__flagsNul & 0x08) !=0 )
                                ps.setNull(iIndex,java.sql.Types.VARCHAR);
                        else
                                ps.setString(iIndex,updateUser);
                        iIndex++;

			if ((__flagsNul & 0x10) !=0 )
                                ps.setNull(iIndex,java.sql.Types.VARCHAR);
                        else
                                ps.setString(iIndex,updateProgram);
                        iIndex++;

			if ((__flagsNul & 0x40) !=0 )
                                ps.setNull(iIndex,java.sql.Types.VARCHAR);
                        else
                                ps.setString(iIndex,codEntidad);
                        iIndex++;

			if ((__flagsNul & 0x80) !=0 )
                                ps.setNull(iIndex,java.sql.Types.VARCHAR);
                        else
                                ps.setString(iIndex,dato);
                        iIndex++;

			if ((__flagsNul & 0x100) !=0 )
                                ps.setNull(iIndex,java.sql.Types.NUMERIC);
                        else
                                ps.setInt(iIndex,valor?1:0);
                        iIndex++;

			ps.setLong(iIndex,1);
                        setOptimistLock(1);
			ps.executeUpdate();
		} // try
		finally
		{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * SETs the changed columns plus the next version, matching on key and old version, and throws
	 * GcgcCorruptedRegisterException when no row matches; when no column except the lock is
	 * changed, nothing is sent and true is still returned.
	 */
	public boolean update(java.sql.Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(7*19);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock = 1;

		if ((__flagsMod & 0x01) !=0 )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CAMPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x02) !=0 )
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x04) !=0 )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x08) !=0 )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x10) !=0 )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x40) !=0 )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ENTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x80) !=0 )
		{
			strSet.append(cFirstTime);
			strSet.append("DATO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x100) !=0 )
		{
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always last in the SET list, so its placeholder comes right after those
		// of the changed columns.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// True only if some column other than the lock was changed; otherwise the object is left
		// untouched.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(78+strSet.length());
			strSentence.append("UPDATE CENMAN_PARAMETRIZACION_CAMPOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CAMPO=? AND OPTIMIST_LOCK=?");

			java.sql.PreparedStatement psUpdate = null;
			int iIndex=1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if ((__flagsMod & 0x01 ) !=0 )
				{
					if ((__flagsNul & 0x01) !=0 )
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idCampo);
					iIndex++;
				}
				if ((__flagsMod & 0x02 ) !=0 )
				{
					if ((__flagsNul & 0x02) !=0 )
						psUpdate.setNull(iIndex,java.sql.Types.DATE );
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x04 ) !=0 )
				{
					if ((__flagsNul & 0x04) !=0 )
						psUpdate.setNull(iIndex,java.sql.Types.DATE );
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x08 ) !=0 )
				{
					if ((__flagsNul & 0x08) !=0 )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateUser);
					iIndex++;
				}
				if ((__flagsMod & 0x10 ) !=0 )
				{
					if ((__flagsNul & 0x10) !=0 )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}
				if ((__flagsMod & 0x40 ) !=0 )
				{
					if ((__flagsNul & 0x40) !=0 )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codEntidad);
					iIndex++;
				}
				if ((__flagsMod & 0x80 ) !=0 )
				{
					if ((__flagsNul & 0x80) !=0 )
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,dato);
					iIndex++;
				}
				if ((__flagsMod & 0x100 ) !=0 )
				{
					if ((__flagsNul & 0x100) !=0 )
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
					{
						if (valor)
							psUpdate.setInt(iIndex,1);
						else
							psUpdate.setInt(iIndex,0);
					}
					iIndex++;
				}
				// The version stays within 1..99: 5 becomes 6, 98 becomes 99, 99 becomes 1, and 0
				// from a never-saved object becomes 1.
				if (optimistLock<99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock=1;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE binds the current idCampo field, so if setIdCampo changed the key
				// before this call the statement looks for a row under the new key.
				psUpdate.setLong(iIndex,idCampo);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means the key no longer exists or another writer already advanced
				// OPTIMIST_LOCK; throwing here leaves the object's version and changed bits as
				// they were.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAMETRIZACION_CAMPOS");
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// The in-memory version is advanced only after the row was updated, so it stays equal
			// to the stored one.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		} 
		return true;
	}
	/**
	 * Removes the row matching both the key and the current version and throws when none matches;
	 * on success the fields keep their values and every column is marked changed.
	 */
	public boolean delete( java.sql.Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idCampo);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAMETRIZACION_CAMPOS");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the key; otherwise a loaded object whose changed bits are
	 * clear.
	 */
	public static CenmanParametrizacionCampos read( java.sql.Connection _connection,  long _idCampo ) throws java.sql.SQLException
	{
		 CenmanParametrizacionCampos refCenmanParametrizacionCampos = new CenmanParametrizacionCampos ();
		java.sql.PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idCampo);
		iIndex++;
			java.sql.ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				refCenmanParametrizacionCampos.loadResultSet( rs );
			}
			else
				refCenmanParametrizacionCampos = null;
		ps.close();
		return refCenmanParametrizacionCampos;
	}
	/**
	 * Reads the current row of _rs by column name, so the caller must already have moved it with
	 * next(); after each getter, wasNull sets or clears that column's null bit, and for dates it
	 * reports on the last getDate call on the same column.
	 */
	public void loadResultSet(java.sql.ResultSet _rs ) throws java.sql.SQLException
	{
		idCampo = _rs.getLong("ID_CAMPO");
		__flagsNul = _rs.wasNull() ? (short )( __flagsNul|0x01) : (short )(__flagsNul & ~0x01);
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		__flagsNul = _rs.wasNull() ? (short )( __flagsNul|0x02) : (short )(__flagsNul & ~0x02);
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		__flagsNul = _rs.wasNull() ? (short )( __flagsNul|0x04) : (short )(__flagsNul & ~0x04);
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = _rs.wasNull() ? (short )( __flagsNul|0x08) : (short )(__flagsNul & ~0x08);
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = _rs.wasNull() ? (short )( __flagsNul|0x10) : (short )(__flagsNul & ~0x10);
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = _rs.wasNull() ? (short )( __flagsNul|0x20) : (short )(__flagsNul & ~0x20);
		codEntidad = _rs.getString("COD_ENTIDAD");
		__flagsNul = _rs.wasNull() ? (short )( __flagsNul|0x40) : (short )(__flagsNul & ~0x40);
		dato = _rs.getString("DATO");
		__flagsNul = _rs.wasNull() ? (short )( __flagsNul|0x80) : (short )(__flagsNul & ~0x80);
		// getBoolean gives false for SQL NULL; the null bit set just after records the difference.
		valor = _rs.getBoolean("VALOR");
		__flagsNul = _rs.wasNull() ? (short )( __flagsNul|0x100) : (short )(__flagsNul & ~0x100);
		// A just-loaded object has nothing pending, so an update without setter calls sends
		// nothing.
		resetModifiedFlags();
	}
	/**
	 * _where and _sort are inserted as SQL text after WHERE and ORDER BY, and a null or blank
	 * value drops its clause; all rows are loaded into the Vector at once, which is empty when
	 * nothing matches.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		StringBuffer query = new StringBuffer(50+((_where==null)?0:_where.length())+((_sort==null)?0:_sort.length()));
		query.append("SELECT * FROM CENMAN_PARAMETRIZACION_CAMPOS ");
		if (_where != null && _where.trim().length()>0)
			query.append( "WHERE " + _where + " ");
		if (_sort != null && _sort.trim().length()>0)
			query.append(" ORDER BY " + _sort + " ");
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query.toString());
		java.util.Vector myCenmanParametrizacionCamposes = new java.util.Vector();
		while(ls_rs.next()){
			CenmanParametrizacionCampos myCenmanParametrizacionCampos = new CenmanParametrizacionCampos();
			myCenmanParametrizacionCampos.loadResultSet(ls_rs);
			myCenmanParametrizacionCamposes.addElement(myCenmanParametrizacionCampos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanParametrizacionCamposes;
	}
	/**
	 * Same query as search, but rows become objects one at a time; the caller must call close on
	 * the iterator, which closes both the statement and the result set.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		StringBuffer query = new StringBuffer(50+((_where==null)?0:_where.length())+((_sort==null)?0:_sort.length()));
		query.append("SELECT * FROM CENMAN_PARAMETRIZACION_CAMPOS ");
		if (_where != null && _where.trim().length()>0)
			query.append( "WHERE " + _where + " ");
		if (_sort != null && _sort.trim().length()>0)
			query.append(" ORDER BY " + _sort + " ");
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query.toString());
		// The SQLIterator constructor already moves to the first row.
		ISQLIterator itCenmanParametrizacionCamposes = new SQLIterator(ls_rs);
		return itCenmanParametrizacionCamposes;
	}

	/**
	 * Reads the first result row without checking next(), so the count query is expected to yield
	 * a row.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		StringBuffer query = new StringBuffer(60+((_where==null)?0:_where.length()));
		query.append("SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PARAMETRIZACION_CAMPOS ");
		if (_where != null && _where.trim().length()>0)
			query.append( "WHERE " + _where + " ");
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query.toString());
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * SUM over no matching rows is SQL NULL, which getDouble returns as 0.0; _columnName is joined
	 * into the SQL text.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		StringBuffer query = new StringBuffer(80+((_where==null)?0:_where.length()));
		query.append("SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_PARAMETRIZACION_CAMPOS ");
		if (_where != null && _where.trim().length()>0)
			query.append( "WHERE " + _where + " ");
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query.toString());
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Returns null when there is no row or the aggregate is NULL, as MAX over no matching rows
	 * gives; BigDecimal results become Double and Timestamp results become java.sql.Date, other
	 * types come back as the driver returns them.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
	{
		StringBuffer query = new StringBuffer(80+((_where==null)?0:_where.length()));
		query.append("SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_PARAMETRIZACION_CAMPOS ");
		if (_where != null && _where.trim().length()>0)
			query.append( "WHERE " + _where + " ");
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query.toString());
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result     = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	/**
	 * Takes the next value of sequence CENMAN_SEQ_PARAMETRIZACION_CAM from the default generator,
	 * with the class name as a further argument, and stores it through setIdCampo so the key is
	 * marked changed for the following insert.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException
	{
		setIdCampo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PARAMETRIZACION_CAM",this.getClass().getName(),_connection));
	}
	/**
	 * Borrows a connection from Pool for the sequence call and returns it in finally, also when
	 * the call throws.
	 */
	public void newId() throws java.sql.SQLException
	{
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try
		{
			conn = refPool.getConnection();	
			newId(conn);
		}
		finally
		{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	/**
	 * Reads one row ahead: the constructor moves to the first row, ne records whether a current
	 * row is waiting, and next loads that row before moving on.
	 */
	protected  static class SQLIterator implements ISQLIterator
	{
		java.sql.ResultSet rs;
		boolean ne;
		public SQLIterator (java.sql.ResultSet _rs) throws java.sql.SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext () throws java.sql.SQLException
		{
			return ne;
		}
		/**
		 * Each call returns a new object; once ne is false it throws NoSuchElementException.
		 */
		public Object next () throws java.sql.SQLException
		{
			Object ret;
			if (hasNext())
			{
				CenmanParametrizacionCampos myCenmanParametrizacionCampos = new CenmanParametrizacionCampos();
				myCenmanParametrizacionCampos.loadResultSet(rs);
				ne = rs.next();
				ret = myCenmanParametrizacionCampos;
			}
			else
				throw new java.util.NoSuchElementException();
			return ret;
		}
		/**
		 * Closes the statement that produced the result set first, then the result set itself.
		 */
		public void close() throws java.sql.SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
