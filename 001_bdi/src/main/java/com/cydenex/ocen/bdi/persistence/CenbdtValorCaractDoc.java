package com.cydenex.ocen.bdi.persistence;

import isf.persistence.SQLLanguageHelper;

import java.sql.Date;

public class CenbdtValorCaractDoc
{
	private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_VALOR_CARACT_DOC(ID_VALOR_CARACT_DOC,ID_DOCUM,ID_CARACT,VALOR,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private final static String SQL_DELETE = "DELETE FROM CENBDT_VALOR_CARACT_DOC WHERE ID_VALOR_CARACT_DOC=? AND OPTIMIST_LOCK=?";
	private final static String SQL_READ = "SELECT * FROM CENBDT_VALOR_CARACT_DOC WHERE ID_VALOR_CARACT_DOC=?";

	/**
	 * Code: ID_VALOR_CARACT_DOC
	 */
	private long idValorCaractDoc;
	private boolean idValorCaractDocNull=true;
	private boolean idValorCaractDocModified=false;

	/**
	 * Code: ID_DOCUM
	 */
	private long idDocum;
	private boolean idDocumNull=true;
	private boolean idDocumModified=false;

	/**
	 * Code: ID_CARACT
	 */
	private long idCaract;
	private boolean idCaractNull=true;
	private boolean idCaractModified=false;

	/**
	 * Code: VALOR
	 */
	private String valor;
	private boolean valorNull=true;
	private boolean valorModified=false;

	/**
	 * Code: FEC_HOR_CREACION
	 */
	private Date fecHorCreacion;
	private boolean fecHorCreacionNull=true;
	private boolean fecHorCreacionModified=false;

	/**
	 * Code: FEC_HOR_ACT
	 */
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;

	/**
	 * Code: COD_USUARIO_ACT
	 */
	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;

	/**
	 * Code: PROGRAMA_ACT
	 */
	private String programaAct;
	private boolean programaActNull=true;
	private boolean programaActModified=false;

	/**
	 * Code: OPTIMIST_LOCK
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	//
	// get & set methods for each field

	public long getIdValorCaractDoc()
	{
		return idValorCaractDoc;
	}
	public void setIdValorCaractDoc(long _idValorCaractDoc)
	{
		idValorCaractDoc = _idValorCaractDoc;
		idValorCaractDocModified=true;
		idValorCaractDocNull=false;
	}
	public void setNullIdValorCaractDoc()
	{
		/* Nullifying a primitive type does not help much. */
		idValorCaractDoc = 0;
		idValorCaractDocModified=true;
		idValorCaractDocNull = true;
	}
	/*
	 * Static method. Sums all values of ID_VALOR_CARACT_DOC for the records which satisfy the criteria.
	 */
	public static double sumIdValorCaractDoc(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_VALOR_CARACT_DOC");
	}
	public boolean isNullIdValorCaractDoc()
	{
		return idValorCaractDocNull;
	}
	public long getIdDocum()
	{
		return idDocum;
	}
	public void setIdDocum(long _idDocum)
	{
		idDocum = _idDocum;
		idDocumModified=true;
		idDocumNull=false;
	}
	public void setNullIdDocum()
	{
		/* Nullifying a primitive type does not help much. */
		idDocum = 0;
		idDocumModified=true;
		idDocumNull = true;
	}
	/*
	 * Static method. Sums all values of ID_DOCUM for the records which satisfy the criteria.
	 */
	public static double sumIdDocum(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_DOCUM");
	}
	public boolean isNullIdDocum()
	{
		return idDocumNull;
	}
	public long getIdCaract()
	{
		return idCaract;
	}
	public void setIdCaract(long _idCaract)
	{
		idCaract = _idCaract;
		idCaractModified=true;
		idCaractNull=false;
	}
	public void setNullIdCaract()
	{
		/* Nullifying a primitive type does not help much. */
		idCaract = 0;
		idCaractModified=true;
		idCaractNull = true;
	}
	/*
	 * Static method. Sums all values of ID_CARACT for the records which satisfy the criteria.
	 */
	public static double sumIdCaract(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CARACT");
	}
	public boolean isNullIdCaract()
	{
		return idCaractNull;
	}
	public String getValor()
	{
		// We make sure we do not return string "null" in any case.
		if (valor==null) return "";
		if (valor.equals("null")) return "";
		return valor;
	}
	public void setValor(String _valor)
	{
		valor=_valor;
		valorModified=true;
		valorNull=(valor == null);
	}
	public void setNullValor()
	{
		valor=null;
		valorModified=true;
		valorNull=true;
	}
	public boolean isNullValor()
	{
		return valorNull;
	}
	public Date getFecHorCreacion()
	{
		return fecHorCreacion;
	}
	public void setFecHorCreacion(Date _fecHorCreacion)
	{
		fecHorCreacion=SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified=true;
		fecHorCreacionNull=(fecHorCreacion == null);
	}
	public void setFecHorCreacionExtended(Date _fecHorCreacion)
	{
		fecHorCreacion=_fecHorCreacion;
		fecHorCreacionModified=true;
		fecHorCreacionNull=(fecHorCreacion == null);
	}
	public void setNullFecHorCreacion()
	{
		fecHorCreacion=null;
		fecHorCreacionModified=true;
		fecHorCreacionNull=true;
	}
	public boolean isNullFecHorCreacion()
	{
		return fecHorCreacionNull;
	}
	public Date getFecHorAct()
	{
		return fecHorAct;
	}
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct == null);
	}
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct == null);
	}
	public void setNullFecHorAct()
	{
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}
	public String getCodUsuarioAct()
	{
		// We make sure we do not return string "null" in any case.
		if (codUsuarioAct==null) return "";
		if (codUsuarioAct.equals("null")) return "";
		return codUsuarioAct;
	}
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct=_codUsuarioAct;
		codUsuarioActModified=true;
		codUsuarioActNull=(codUsuarioAct == null);
	}
	public void setNullCodUsuarioAct()
	{
		codUsuarioAct=null;
		codUsuarioActModified=true;
		codUsuarioActNull=true;
	}
	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}
	public String getProgramaAct()
	{
		// We make sure we do not return string "null" in any case.
		if (programaAct==null) return "";
		if (programaAct.equals("null")) return "";
		return programaAct;
	}
	public void setProgramaAct(String _programaAct)
	{
		programaAct=_programaAct;
		programaActModified=true;
		programaActNull=(programaAct == null);
	}
	public void setNullProgramaAct()
	{
		programaAct=null;
		programaActModified=true;
		programaActNull=true;
	}
	public boolean isNullProgramaAct()
	{
		return programaActNull;
	}
	public long getOptimistLock()
	{
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock()
	{
		/* Nullifying a primitive type does not help much. */
		optimistLock = 0;
		optimistLockModified=true;
		optimistLockNull = true;
	}
	/*
	 * Static method. Sums all values of OPTIMIST_LOCK for the records which satisfy the criteria.
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	//
	// End of get & set methods for each field

	//
	//
	// Object utility methods. This ones do not have to be modified unless
	// something in the design of this business object changes.

	/*
	 * It creates a copy of this.
	 */
	public CenbdtValorCaractDoc copy()
	{
		CenbdtValorCaractDoc newObj = new CenbdtValorCaractDoc();
		if(idValorCaractDocNull) {
			newObj.setNullIdValorCaractDoc();
		}
		else {
			newObj.setIdValorCaractDoc(this.getIdValorCaractDoc());
		}
		if(idDocumNull) {
			newObj.setNullIdDocum();
		}
		else {
			newObj.setIdDocum(this.getIdDocum());
		}
		if(idCaractNull) {
			newObj.setNullIdCaract();
		}
		else {
			newObj.setIdCaract(this.getIdCaract());
		}
		if(valorNull) {
			newObj.setNullValor();
		}
		else {
			newObj.setValor(this.getValor());
		}
		if(fecHorCreacionNull) {
			newObj.setNullFecHorCreacion();
		}
		else {
			newObj.setFecHorCreacion(this.getFecHorCreacion());
		}
		if(fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if(codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		}
		else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if(programaActNull) {
			newObj.setNullProgramaAct();
		}
		else {
			newObj.setProgramaAct(this.getProgramaAct());
		}
		if(optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		return newObj;
	}

	/*
	 * It resets all "Modified" flags. Used, for instance, after an insert or update operation.
	 */
	protected void resetModifiedFlags()
	{
		idValorCaractDocModified=false;
		idDocumModified=false;
		idCaractModified=false;
		valorModified=false;
		fecHorCreacionModified=false;
		fecHorActModified=false;
		codUsuarioActModified=false;
		programaActModified=false;
		optimistLockModified=false;
	}

	/*
	 * It sets all "Modified" flags.
	 */
	protected void setModifiedFlags()
	{
		idValorCaractDocModified=true;
		idDocumModified=true;
		idCaractModified=true;
		valorModified=true;
		fecHorCreacionModified=true;
		fecHorActModified=true;
		codUsuarioActModified=true;
		programaActModified=true;
		optimistLockModified=true;
	}

	//
	//
	// Persistence methods

	/*
	 * It inserts the current object on the database.
	 */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
	{
		// Only the modified columns are inserted.
		// We also prepare the strings to be appended.
		StringBuffer strColumns=new StringBuffer(135);
		StringBuffer strValues=new StringBuffer(27);
		char cFirstTime=' ';
		// Also the 'last update date' is initialised.
		if(!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		// Now we put the column names and the variables for each
		// column that had its "Modified" flag set.
		if(idValorCaractDocModified) {
			// Coma if not the first column added
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_VALOR_CARACT_DOC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			// Question mark denotes that it will be a variable and not a fixed value.
			strValues.append('?');
			// Next we put a coma before the initial column
			cFirstTime=',';
		}
		if(idDocumModified) {
			// Coma if not the first column added
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DOCUM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			// Question mark denotes that it will be a variable and not a fixed value.
			strValues.append('?');
			// Next we put a coma before the initial column
			cFirstTime=',';
		}
		if(idCaractModified) {
			// Coma if not the first column added
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CARACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			// Question mark denotes that it will be a variable and not a fixed value.
			strValues.append('?');
			// Next we put a coma before the initial column
			cFirstTime=',';
		}
		if(valorModified) {
			// Coma if not the first column added
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			// Question mark denotes that it will be a variable and not a fixed value.
			strValues.append('?');
			// Next we put a coma before the initial column
			cFirstTime=',';
		}
		if(fecHorCreacionModified) {
			// Coma if not the first column added
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			// Question mark denotes that it will be a variable and not a fixed value.
			strValues.append('?');
			// Next we put a coma before the initial column
			cFirstTime=',';
		}
		if(fecHorActModified) {
			// Coma if not the first column added
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			// Question mark denotes that it will be a variable and not a fixed value.
			strValues.append('?');
			// Next we put a coma before the initial column
			cFirstTime=',';
		}
		if(codUsuarioActModified) {
			// Coma if not the first column added
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			// Question mark denotes that it will be a variable and not a fixed value.
			strValues.append('?');
			// Next we put a coma before the initial column
			cFirstTime=',';
		}
		if(programaActModified) {
			// Coma if not the first column added
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			// Question mark denotes that it will be a variable and not a fixed value.
			strValues.append('?');
			// Next we put a coma before the initial column
			cFirstTime=',';
		}
		// The 'optimist lock' goes always.
		// Coma if not the first column added
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		// Question mark denotes that it will be a variable and not a fixed value.
		strValues.append('?');
		// Next we put a coma before the initial column
		cFirstTime=',';
		// Now we shall prepare a big StringBuffer. We know its size, so we use the StringBuffer
		// constructor that tells to the system the max. size in advance.
		StringBuffer strSentence=new StringBuffer(35 + 12 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO");
		strSentence.append(" CENBDT_VALOR_CARACT_DOC(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(strSentence.toString());
			// Now we set all variables for each column that is updated.
			if(idValorCaractDocModified) {
				if(idValorCaractDocNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex, idValorCaractDoc);
				}
				iIndex++;
			}
			if(idDocumModified) {
				if(idDocumNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex, idDocum);
				}
				iIndex++;
			}
			if(idCaractModified) {
				if(idCaractNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex, idCaract);
				}
				iIndex++;
			}
			if(valorModified) {
				if(valorNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex, valor);
				}
				iIndex++;
			}
			if(fecHorCreacionModified) {
				if(fecHorCreacionNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
				}
				iIndex++;
			}
			if(fecHorActModified) {
				if(fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(codUsuarioActModified) {
				if(codUsuarioActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if(programaActModified) {
				if(programaActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex, programaAct);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idValorCaractDocNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, idValorCaractDoc); }
			iIndex++;
			if(idDocumNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, idDocum); }
			iIndex++;
			if(idCaractNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, idCaract); }
			iIndex++;
			if(valorNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, valor); }
			iIndex++;
			if(fecHorCreacionNull) { ps.setNull(iIndex, java.sql.Types.DATE); } else { ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime())); }
			iIndex++;
			if(fecHorActNull) { ps.setNull(iIndex, java.sql.Types.DATE); } else { ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); }
			iIndex++;
			if(codUsuarioActNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, codUsuarioAct); }
			iIndex++;
			if(programaActNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, programaAct); }
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/*
	 * It updates the current object on the database.
	 */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		// Only the modified columns are updated.
		StringBuffer strSet=new StringBuffer(153);
		// This one is to simplify the insertion of the initial coma.
		char cFirstTime=' ';
		// We avoid bothering the programs with the 'optimist lock'
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// Let's update the date.
		if(!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		// Now we put the column names and the variables for each
		// column that had its "Modified" flag set.
		if(idValorCaractDocModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_VALOR_CARACT_DOC");
			strSet.append("=?");
			// Next we put a coma before the initial column
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(idDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUM");
			strSet.append("=?");
			// Next we put a coma before the initial column
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(idCaractModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CARACT");
			strSet.append("=?");
			// Next we put a coma before the initial column
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(valorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			// Next we put a coma before the initial column
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(fecHorCreacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			// Next we put a coma before the initial column
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			// Next we put a coma before the initial column
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			// Next we put a coma before the initial column
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(programaActModified) {
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			// Next we put a coma before the initial column
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		// And at last we add the 'optimist lock'. It always goes.
		// There is no need to set hasColumnToUpdate flag.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Only if there is any column to update we shall perform the query
		if (hasColumnToUpdate)
		{
			// Now we shall prepare a big StringBuffer. We know its size, so we use the StringBuffer
			// constructor that tells the maximum size to be expected in advance.
			StringBuffer strSentence=new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE");
			strSentence.append(" CENBDT_VALOR_CARACT_DOC SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE");
			// Now we complete the WHERE clause making it use the primary key
			strSentence.append(" ID_VALOR_CARACT_DOC=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate=null;
			int iIndex = 1;
			try
			{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if(idValorCaractDocModified) {
					if(idValorCaractDocNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, idValorCaractDoc);
					}
					iIndex++;
				}
				if(idDocumModified) {
					if(idDocumNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, idDocum);
					}
					iIndex++;
				}
				if(idCaractModified) {
					if(idCaractNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, idCaract);
					}
					iIndex++;
				}
				if(valorModified) {
					if(valorNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, valor);
					}
					iIndex++;
				}
				if(fecHorCreacionModified) {
					if(fecHorCreacionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
					}
					iIndex++;
				}
				if(fecHorActModified) {
					if(fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(codUsuarioActModified) {
					if(codUsuarioActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				if(programaActModified) {
					if(programaActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, programaAct);
					}
					iIndex++;
				}
				// And now the 'optimist lock' if necessary
				if (optimistLock<99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The part of the WHERE clause
				psUpdate.setLong(iIndex, idValorCaractDoc);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate()==0) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_VALOR_CARACT_DOC");
				}
			}
			finally
			{
				if(psUpdate!=null) psUpdate.close();
			}
			// Let's update the in-memory value of the 'optimist lock'
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/*
	 * It deletes the current object on the database.
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idValorCaractDoc);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate()==0) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_VALOR_CARACT_DOC");
			}
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/*
	 * It reads an object from the database into a new CenbdtValorCaractDoc object.
	 */
	public static CenbdtValorCaractDoc read(java.sql.Connection _connection, long _idValorCaractDoc) throws java.sql.SQLException
	{
		CenbdtValorCaractDoc refCenbdtValorCaractDoc = new CenbdtValorCaractDoc();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idValorCaractDoc);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCenbdtValorCaractDoc.loadResultSet(rs);
		}
		else
		{
			refCenbdtValorCaractDoc = null;
		}
		ps.close();
		return refCenbdtValorCaractDoc;
	}

	/*
	 * It asigns each field on this object with the content of each column from the current row of a ResultSet.
	 * The instances on this method must always be updated.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
	{
		idValorCaractDoc=_rs.getLong("ID_VALOR_CARACT_DOC");
		idValorCaractDocNull=_rs.wasNull();
		idDocum=_rs.getLong("ID_DOCUM");
		idDocumNull=_rs.wasNull();
		idCaract=_rs.getLong("ID_CARACT");
		idCaractNull=_rs.wasNull();
		valor=_rs.getString("VALOR");
		valorNull=_rs.wasNull();
		if(_rs.getDate("FEC_HOR_CREACION")!=null) {
			fecHorCreacion=new java.sql.Date(_rs.getDate("FEC_HOR_CREACION").getTime());
		}
		else 
		{
			fecHorCreacion=null;
		}		
		fecHorCreacionNull=_rs.wasNull();
		if(_rs.getDate("FEC_HOR_ACT")!=null) {
			fecHorAct=new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else 
		{
			fecHorAct=null;
		}		
		fecHorActNull=_rs.wasNull();
		codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull=_rs.wasNull();
		programaAct=_rs.getString("PROGRAMA_ACT");
		programaActNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		resetModifiedFlags();
	}

	/*
	 * It searchs for all records satisfying the criteria and returns them on a Vector.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query="SELECT * FROM CENBDT_VALOR_CARACT_DOC ";
		if (_where!=null && _where.trim().length()>0)
			query=query + "WHERE " + _where + " ";
		if (_sort!=null && _sort.trim().length()>0)
			query=query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
		java.util.Vector myCenbdtValorCaractDoces=
			new java.util.Vector();
		while (ls_rs.next()) {
			CenbdtValorCaractDoc myCenbdtValorCaractDoc=new CenbdtValorCaractDoc();
			myCenbdtValorCaractDoc.loadResultSet(ls_rs);
			myCenbdtValorCaractDoces.addElement(myCenbdtValorCaractDoc);
		}
		ls_rs.close();
		myStatement.close();
		return(myCenbdtValorCaractDoces);
	}

	/*
	 * It searchs for all records satisfying the criteria and returns an implementation of interface ISQLIterator.
	 * This implementation does not keep the full collection in memory.
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query="SELECT * FROM CENBDT_VALOR_CARACT_DOC ";
		if (_where!=null && _where.trim().length()>0)
			query=query + "WHERE " + _where + " ";
		if (_sort!=null && _sort.trim().length()>0)
			query=query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
		isf.persistence.ISQLIterator itCenbdtValorCaractDoces=new CenbdtValorCaractDoc.SQLIterator(ls_rs);
		return(itCenbdtValorCaractDoces);
	}

	/*
	 * It counts all records satisfying the criteria.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_VALOR_CARACT_DOC ";
		if (_where!=null && _where.trim().length()>0)
			query=query + "WHERE " + _where + " ";
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return(ll_recordCount);
	}

	/*
	 * It sums the values of a column for all records satisfying the criteria.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_VALOR_CARACT_DOC ";
		if (_where!=null && _where.trim().length()>0)
			query=query + "WHERE " + _where + " ";
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return(ld_sumatory);
	}

	/*
	 * It perform a function to a column on a group of columns satisfying a criteria.
	 * There is a special management if the result is from date or numeric type.
	 * The result is returned as object, but can have Double or Date type.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
	{
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_VALOR_CARACT_DOC ";
		if (_where!=null && _where.trim().length()>0)
			query=query + "WHERE " + _where + " ";
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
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
		return(obj_result);
	}

	/*
	 * It returns the maximum value of a column for all records satisfying a criteria.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/*
	 * It returns the minimum value of a column for all records satisfying a criteria.
	 */
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/*
	 * It generates a new id using a sequence as generator
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException
	{
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		try
		{
			st = _connection.createStatement();
			//The name of the sequence is CENBDT_SEQ_VALOR_CARACT_DOC
			rs = st.executeQuery ("SELECT CENBDT_SEQ_VALOR_CARACT_DOC.NEXTVAL FROM DUAL");
			if (rs.next ())
			{
				setIdValorCaractDoc(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st!=null)
			st.close ();
		}
	}
	
	/*
	 * It generates a new id using a sequence as generator
	 */
	public void newId() throws java.sql.SQLException
	{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn=null;
		try
		{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn != null) refPool.freeConnection(conn);
		}
	}

	/*
	 * Class that implements the interface ISQLIterator for
	 * allowing to walk through the result of a query without
	 * loading all the information in memory.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
	{
		java.sql.ResultSet rs;
		boolean ne;
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
		{
			rs=_rs;
			ne=rs.next();
		}
		public boolean hasNext() throws java.sql.SQLException
		{
			return ne;
		}
		public Object next() throws java.sql.SQLException
		{
			if (hasNext())
			{
				CenbdtValorCaractDoc myCenbdtValorCaractDoc=new CenbdtValorCaractDoc();
				myCenbdtValorCaractDoc.loadResultSet(rs);
				ne=rs.next();
				return(myCenbdtValorCaractDoc);
			}else{
				throw new java.util.NoSuchElementException();
			}
		}
		public void close() throws java.sql.SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
