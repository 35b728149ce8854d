/*
 * Maps one row of table CENMAN_CP_GENERICO_CAT to an object with nine columns, each held as a
 * value plus a null flag and a modified flag. Rows come in through read, search, searchIterator or
 * loadResultSet, all of which clear the modified flags. Setters then mark columns as modified, so
 * insert and update write only those columns, while insertAll writes every column. OPTIMIST_LOCK
 * works as a version counter: inserts store 1, and update and delete match on it together with
 * ID_CAT_C_PRECIOS_GENERICO, with update moving it forward. Static helpers run COUNT, SUM, MIN and
 * MAX over caller-supplied WHERE text, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Mutable row object, not thread-safe: the flag fields are shared by the setters, the write
 * methods and loadResultSet, so one instance should be driven by one caller at a time.
 */
public class CenmanCpGenericoCat{
	
	/**
	 * Fixed nine-placeholder insert used by insertAll; the bind order in insertAll must follow
	 * this column list exactly.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CP_GENERICO_CAT(ID_CAT_C_PRECIOS_GENERICO,ID_CUADRO_GEN,COD_CATEGORIA,COD_TIPO_HORA,TS_CREATE_DATE," +
     					   "TS_UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK)" +
     					   " VALUES(?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Deletes only when both the key and the lock value still match, so a row changed by someone
	 * else since it was read is left alone and delete reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_CP_GENERICO_CAT WHERE ID_CAT_C_PRECIOS_GENERICO=? " +
			   		"AND OPTIMIST_LOCK=?";
			   		
	private static final String SQL_READ = "SELECT * FROM CENMAN_CP_GENERICO_CAT WHERE ID_CAT_C_PRECIOS_GENERICO=?";

	/**
	 * Each column has three fields: the value, a Null flag (starts true, so a new object is
	 * all-null) and a Modified flag (starts false). For numeric columns the Null flag is the only
	 * way to tell SQL NULL apart from 0, since setNull stores 0.
	 */
	private long idCatCPreciosGenerico;
	private boolean idCatCPreciosGenericoNull=true;
	private boolean idCatCPreciosGenericoModified=false;
	private long idCuadroGen;
	private boolean idCuadroGenNull=true;
	private boolean idCuadroGenModified=false;
	private String codCategoria;
	private boolean codCategoriaNull=true;
	private boolean codCategoriaModified=false;
	private String codTipoHora;
	private boolean codTipoHoraNull=true;
	private boolean codTipoHoraModified=false;
	private java.sql.Date tsCreateDate;
	private boolean tsCreateDateNull=true;
	private boolean tsCreateDateModified=false;
	private java.sql.Date tsUpdateDate;
	private boolean tsUpdateDateNull=true;
	private boolean tsUpdateDateModified=false;
	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	
	public long getIdCatCPreciosGenerico(){
		return idCatCPreciosGenerico;
	}
	
	public void setIdCatCPreciosGenerico(long _idCatCPreciosGenerico){
		idCatCPreciosGenerico=_idCatCPreciosGenerico;
		idCatCPreciosGenericoModified=true;
		idCatCPreciosGenericoNull=false;
	}

	public void setNullIdCatCPreciosGenerico(){
		idCatCPreciosGenerico=0;
		idCatCPreciosGenericoModified=true;
		idCatCPreciosGenericoNull=true;
	}
	
	/**
	 * Sums the column over the rows matched by the raw WHERE text; see sumByCriteria for the
	 * empty-match result.
	 */
	public static double sumIdCatCPreciosGenerico(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_CAT_C_PRECIOS_GENERICO");
	}

	public boolean isNullIdCatCPreciosGenerico(){
		return idCatCPreciosGenericoNull;
	}
	
	public long getIdCuadroGen(){
		return idCuadroGen;
	}
	
	public void setIdCuadroGen(long _idCuadroGen){
		idCuadroGen=_idCuadroGen;
		idCuadroGenModified=true;
		idCuadroGenNull=false;
	}

	public void setNullIdCuadroGen(){
		idCuadroGen=0;
		idCuadroGenModified=true;
		idCuadroGenNull=true;
	}
	
	public static double sumIdCuadroGen(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_CUADRO_GEN");
	}

	public boolean isNullIdCuadroGen(){
		return idCuadroGenNull;
	}
	
	/**
	 * Returns "" both for a Java null and for the literal text "null", so callers never get null
	 * here; use isNullCodCategoria to find out whether the column is really NULL.
	 */
	public String getCodCategoria(){
		if (codCategoria==null){
			return "";
		}else{
			if (codCategoria.equals("null")){
			   return "";
			}else{
				return codCategoria;
			}
		}
	}
	
	/**
	 * Passing null is the same as setNullCodCategoria: the Null flag follows the argument, and the
	 * column is still marked modified.
	 */
	public void setCodCategoria(String _codCategoria){
		codCategoria=_codCategoria;
		codCategoriaModified=true;
		codCategoriaNull=(codCategoria==null);
	}

	public void setNullCodCategoria(){
		codCategoria=null;
		codCategoriaModified=true;
		codCategoriaNull=true;
	}

	public boolean isNullCodCategoria(){
		return codCategoriaNull;
	}
	
	public String getCodTipoHora(){
		if (codTipoHora==null){
			return "";
		}else{
			if (codTipoHora.equals("null")){
			   return "";
			}else{
				return codTipoHora;
			}
		}
	}
	
	public void setCodTipoHora(String _codTipoHora){
		codTipoHora=_codTipoHora;
		codTipoHoraModified=true;
		codTipoHoraNull=(codTipoHora==null);
	}

	public void setNullCodTipoHora(){
		codTipoHora=null;
		codTipoHoraModified=true;
		codTipoHoraNull=true;
	}

	public boolean isNullCodTipoHora(){
		return codTipoHoraNull;
	}
	
	/**
	 * Returns the stored reference as is, which may be null.
	 */
	public java.sql.Date getTsCreateDate(){
		return tsCreateDate;
	}
	
	/**
	 * Stores the value after passing it through SQLLanguageHelper.simpleDateWithoutTime;
	 * setTsCreateDateExtended below stores the argument unchanged.
	 */
	public void setTsCreateDate(java.sql.Date _tsCreateDate){
		tsCreateDate=SQLLanguageHelper.simpleDateWithoutTime(_tsCreateDate);
		tsCreateDateModified=true;
		tsCreateDateNull=(tsCreateDate==null);
	}
	
	public void setTsCreateDateExtended(java.sql.Date _tsCreateDate){
		tsCreateDate=_tsCreateDate;
		tsCreateDateModified=true;
		tsCreateDateNull=(tsCreateDate==null);
	}
	
	public void setNullTsCreateDate(){
		tsCreateDate=null;
		tsCreateDateModified=true;
		tsCreateDateNull=true;
	}

	public boolean isNullTsCreateDate(){
		return tsCreateDateNull;
	}
	
	public java.sql.Date getTsUpdateDate(){
		return tsUpdateDate;
	}
	
	public void setTsUpdateDate(java.sql.Date _tsUpdateDate){
		tsUpdateDate=SQLLanguageHelper.simpleDateWithoutTime(_tsUpdateDate);
		tsUpdateDateModified=true;
		tsUpdateDateNull=(tsUpdateDate==null);
	}
	
	public void setTsUpdateDateExtended(java.sql.Date _tsUpdateDate){
		tsUpdateDate=_tsUpdateDate;
		tsUpdateDateModified=true;
		tsUpdateDateNull=(tsUpdateDate==null);
	}
	
	public void setNullTsUpdateDate(){
		tsUpdateDate=null;
		tsUpdateDateModified=true;
		tsUpdateDateNull=true;
	}

	public boolean isNullTsUpdateDate(){
		return tsUpdateDateNull;
	}
	
	public String getUpdateUser(){
		if (updateUser==null){
			return "";
		}else{
			if (updateUser.equals("null")){
			   return "";
			}else{
				return updateUser;
			}
		}
	}
	
	public void setUpdateUser(String _updateUser){
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser==null);
	}

	public void setNullUpdateUser(){
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
	}

	public boolean isNullUpdateUser(){
		return updateUserNull;
	}
	
	public String getUpdateProgram(){
		if (updateProgram==null){
			return "";
		}else{
			if (updateProgram.equals("null")){
			   return "";
			}else{
				return updateProgram;
			}
		}
	}
	
	public void setUpdateProgram(String _updateProgram){
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}

	public void setNullUpdateProgram(){
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}

	public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}
	
	public long getOptimistLock(){
		return optimistLock;
	}
	
	public void setOptimistLock(long _optimistLock){
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	public void setNullOptimistLock(){
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}
	
	/**
	 * Builds a detached copy by replaying each column through its setter, so every column of the
	 * copy is marked modified and a later insert on it writes all nine columns. String columns are
	 * read through their getters, so a stored "null" text becomes "" in the copy. Dates go through
	 * the plain setters and so through simpleDateWithoutTime, not the Extended setters.
	 */
	public CenmanCpGenericoCat copy(){
		CenmanCpGenericoCat newObj=new CenmanCpGenericoCat();
		
		if (idCatCPreciosGenericoNull)
			newObj.setNullIdCatCPreciosGenerico();
		else
			newObj.setIdCatCPreciosGenerico(getIdCatCPreciosGenerico());		
		if (idCuadroGenNull)
			newObj.setNullIdCuadroGen();
		else
			newObj.setIdCuadroGen(getIdCuadroGen());		
		if (codCategoriaNull)
			newObj.setNullCodCategoria();
		else
			newObj.setCodCategoria(getCodCategoria());		
		if (codTipoHoraNull)
			newObj.setNullCodTipoHora();
		else
			newObj.setCodTipoHora(getCodTipoHora());		
		if (tsCreateDateNull)
			newObj.setNullTsCreateDate();
		else
			newObj.setTsCreateDate(getTsCreateDate());		
		if (tsUpdateDateNull)
			newObj.setNullTsUpdateDate();
		else
			newObj.setTsUpdateDate(getTsUpdateDate());		
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());		
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());		
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());		
		
		return newObj;
	}
	
	/**
	 * Called after a successful write or load so the object matches the stored row; a later update
	 * then sends only columns changed after this point.
	 */
	protected void resetModifiedFlags(){
		idCatCPreciosGenericoModified=false;
		idCuadroGenModified=false;
		codCategoriaModified=false;
		codTipoHoraModified=false;
		tsCreateDateModified=false;
		tsUpdateDateModified=false;
		updateUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
	}
	
	/**
	 * Marks every column as modified; delete uses it so that a following insert writes all columns
	 * back.
	 */
	protected void setModifiedFlags(){
		idCatCPreciosGenericoModified=true;
		idCuadroGenModified=true;
		codCategoriaModified=true;
		codTipoHoraModified=true;
		tsCreateDateModified=true;
		tsUpdateDateModified=true;
		updateUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
	}
	
	/**
	 * Builds an INSERT holding only the modified columns, with OPTIMIST_LOCK always added. For
	 * example, if only the id and codCategoria were set, the text is INSERT INTO
	 * CENMAN_CP_GENERICO_CAT( "ID_CAT_C_PRECIOS_GENERICO","COD_CATEGORIA","OPTIMIST_LOCK") VALUES
	 * ( ?,?,?). Columns not listed take the table defaults. Always returns true; failures surface
	 * as SQLException.
	 */
	public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns=new StringBuffer(157);
		StringBuffer strValues=new StringBuffer(27);
		// The separator is a space before the first column and a comma after it, so the list never
		// starts with a comma.
		char cFirstTime=' ';
		
		if (idCatCPreciosGenericoModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CAT_C_PRECIOS_GENERICO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (idCuadroGenModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CUADRO_GEN"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (codCategoriaModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_CATEGORIA"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (codTipoHoraModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_TIPO_HORA"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (tsCreateDateModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TS_CREATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (tsUpdateDateModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TS_UPDATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (updateUserModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (updateProgramModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended whether or not it was modified, because every new row starts
		// at lock value 1.
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence=new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_CP_GENERICO_CAT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Placeholders are bound in the same order the columns were appended above; iIndex moves
		// forward only for columns that were included, which keeps the positions in step.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());

			if(idCatCPreciosGenericoModified){
				if (idCatCPreciosGenericoNull){
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idCatCPreciosGenerico);
				}
				iIndex++;
			}
			if(idCuadroGenModified){
				if (idCuadroGenNull){
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idCuadroGen);
				}
				iIndex++;
			}
			if(codCategoriaModified){
				if (codCategoriaNull){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex,codCategoria);
				}
				iIndex++;
			}
			if(codTipoHoraModified){
				if (codTipoHoraNull){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex,codTipoHora);
				}
				iIndex++;
			}
			if(tsCreateDateModified){
				if (tsCreateDateNull){
					ps.setNull(iIndex,Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(tsCreateDate.getTime()));
				}
				iIndex++;
			}
			if(tsUpdateDateModified){
				if (tsUpdateDateNull){
					ps.setNull(iIndex,Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(tsUpdateDate.getTime()));
				}
				iIndex++;
			}
			if(updateUserModified){
				if (updateUserNull){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if(updateProgramModified){
				if (updateProgramNull){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			// The object's lock is set to 1 to match the stored row; setOptimistLock marks it
			// modified, but resetModifiedFlags below clears that again.
			ps.setLong(iIndex,1); setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if (ps != null)
				ps.close();
		}
		
		//At this point we assume that it was updated and we set the flags as it was readed again
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Inserts all nine columns regardless of the modified flags, writing NULL wherever a Null flag
	 * is set. The lock is always written as 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;

		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idCatCPreciosGenericoNull){
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(iIndex,idCatCPreciosGenerico);
			}
			iIndex++;
			if (idCuadroGenNull){
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(iIndex,idCuadroGen);
			}
			iIndex++;
			if (codCategoriaNull){
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex,codCategoria);
			}
			iIndex++;
			if (codTipoHoraNull){
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex,codTipoHora);
			}
			iIndex++;
			if (tsCreateDateNull){
				ps.setNull(iIndex,Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(tsCreateDate.getTime()));
			}
			iIndex++;
			if (tsUpdateDateNull){
				ps.setNull(iIndex,Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(tsUpdateDate.getTime()));
			}
			iIndex++;
			if (updateUserNull){
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if (updateProgramNull){
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			ps.setLong(iIndex,1); setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if (ps != null)
				ps.close();
		}
		
		//At this point we assume that it was updated and we set the flags as it was readed again
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Sends an UPDATE of only the modified columns plus the next lock value, matched on the
	 * current key and lock. If no column other than the lock is modified, no statement runs and
	 * true is returned with the object unchanged. A stale lock makes zero rows match, which raises
	 * GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		StringBuffer strSet=new StringBuffer(175);
		char cFirstTime=' ';
		// Only the eight data columns set this flag; a change to the lock alone does not trigger a
		// write.
		boolean hasColumnToUpdate=false;
		PreparedStatement psUpdate=null;
		long lNextOptimistLock=1;
		int iIndex=1;
		
		//Here we compose the set sentence
		if (idCatCPreciosGenericoModified){
			strSet.append(cFirstTime); strSet.append("ID_CAT_C_PRECIOS_GENERICO"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (idCuadroGenModified){
			strSet.append(cFirstTime); strSet.append("ID_CUADRO_GEN"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codCategoriaModified){
			strSet.append(cFirstTime); strSet.append("COD_CATEGORIA"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codTipoHoraModified){
			strSet.append(cFirstTime); strSet.append("COD_TIPO_HORA"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (tsCreateDateModified){
			strSet.append(cFirstTime); strSet.append("TS_CREATE_DATE"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (tsUpdateDateModified){
			strSet.append(cFirstTime); strSet.append("TS_UPDATE_DATE"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (updateUserModified){
			strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (updateProgramModified){
			strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// The lock is always in the SET list, so the statement bumps the version even when only
		// one data column changed.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		if(hasColumnToUpdate){
			//We just try to update the table if any column was set as modified
			StringBuffer strSentence=new StringBuffer(88+strSet.length());
			
			strSentence.append("UPDATE CENMAN_CP_GENERICO_CAT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CAT_C_PRECIOS_GENERICO=? AND OPTIMIST_LOCK=?");
			try{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if(idCatCPreciosGenericoModified){
					if (idCatCPreciosGenericoNull){
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,idCatCPreciosGenerico);
					}
					iIndex++;
				}
				if(idCuadroGenModified){
					if (idCuadroGenNull){
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,idCuadroGen);
					}
					iIndex++;
				}
				if(codCategoriaModified){
					if (codCategoriaNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codCategoria);
					}
					iIndex++;
				}
				if(codTipoHoraModified){
					if (codTipoHoraNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codTipoHora);
					}
					iIndex++;
				}
				if(tsCreateDateModified){
					if (tsCreateDateNull){
						psUpdate.setNull(iIndex,Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(tsCreateDate.getTime()));
					}
					iIndex++;
				}
				if(tsUpdateDateModified){
					if (tsUpdateDateNull){
						psUpdate.setNull(iIndex,Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(tsUpdateDate.getTime()));
					}
					iIndex++;
				}
				if(updateUserModified){
					if (updateUserNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				if(updateProgramModified){
					if (updateProgramNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}

				//Update the optimist lock
				if (optimistLock<99){
					lNextOptimistLock=optimistLock+1;
				}else{
					lNextOptimistLock=1;
				}
				// The next lock wraps within 1..99: 5 becomes 6, and 99 (or any higher value)
				// becomes 1. After the SET values come the key and then the old lock for the WHERE
				// clause.
				psUpdate.setLong(iIndex,lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex,idCatCPreciosGenerico); iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				
				// Zero rows means the key no longer exists or another writer already changed the
				// lock, so the stored row differs from the one this object was read from.
				if (psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CP_GENERICO_CAT");
			}finally{
				if(psUpdate != null)
					psUpdate.close();
			}

			// The new lock is stored only after the statement succeeded, so a failed update leaves
			// the object's lock and flags as they were and the call can be retried after a
			// re-read.
			setOptimistLock(lNextOptimistLock);
			//At this point we assume that it was updated and we set the flags as it was readed again
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Removes the row matched by the current key and lock; zero rows raises
	 * GcgcCorruptedRegisterException for the same reasons as in update.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex,idCatCPreciosGenerico); iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CP_GENERICO_CAT");
		}finally{
			if (ps != null)
				ps.close();
		}
		
		// After deletion every column is marked modified, so calling insert on this object would
		// recreate the full row.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Returns a loaded object for the given key, or null when no row matches; only the first row
	 * of the result is used.
	 */
	public static CenmanCpGenericoCat read(Connection _connection,long _idCatCPreciosGenerico) throws SQLException{
		CenmanCpGenericoCat refCenmanCpGenericoCat=new CenmanCpGenericoCat();
		PreparedStatement ps = null;
		int iIndex = 1;

		//Created the preparedStatement
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idCatCPreciosGenerico); iIndex++;
		ResultSet rs=ps.executeQuery();
		if(rs.next())
			refCenmanCpGenericoCat.loadResultSet(rs);
		else	
			refCenmanCpGenericoCat=null;
		ps.close();
		return refCenmanCpGenericoCat;
	}
	
	/**
	 * Copies the current row of the result set into this object without moving the cursor. Each
	 * getter is followed at once by wasNull, because wasNull refers only to the most recent read.
	 * The modified flags are cleared at the end.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		idCatCPreciosGenerico=_rs.getLong("ID_CAT_C_PRECIOS_GENERICO");
		idCatCPreciosGenericoNull=_rs.wasNull();
		idCuadroGen=_rs.getLong("ID_CUADRO_GEN");
		idCuadroGenNull=_rs.wasNull();
		codCategoria=_rs.getString("COD_CATEGORIA");
		codCategoriaNull=_rs.wasNull();
		codTipoHora=_rs.getString("COD_TIPO_HORA");
		codTipoHoraNull=_rs.wasNull();
		// getDate is called a second time to build the copy, so the wasNull check below refers to
		// that last read of the column.
		if(_rs.getDate("TS_CREATE_DATE")!=null)
			tsCreateDate=new java.sql.Date(_rs.getDate("TS_CREATE_DATE").getTime());
		else
			tsCreateDate=null;
		tsCreateDateNull=_rs.wasNull();
		if(_rs.getDate("TS_UPDATE_DATE")!=null)
			tsUpdateDate=new java.sql.Date(_rs.getDate("TS_UPDATE_DATE").getTime());
		else
			tsUpdateDate=null;
		tsUpdateDateNull=_rs.wasNull();
		updateUser=_rs.getString("UPDATE_USER");
		updateUserNull=_rs.wasNull();
		updateProgram=_rs.getString("UPDATE_PROGRAM");
		updateProgramNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		resetModifiedFlags();
	}
	
	/**
	 * Loads every matching row into a Vector right away and closes the statement before returning.
	 * The where and sort text are pasted into the SQL unchanged; null or blank values are skipped.
	 * For example, where "ID_CUADRO_GEN=3" and sort "COD_CATEGORIA" give SELECT * FROM
	 * CENMAN_CP_GENERICO_CAT WHERE ID_CUADRO_GEN=3  ORDER BY COD_CATEGORIA.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		String query="SELECT * FROM CENMAN_CP_GENERICO_CAT ";
		if ((_where!=null)&&(_where.trim().length()>0)){
			query=query+"WHERE "+_where+" ";
		}
		if ((_sort!=null)&&(_sort.trim().length()>0)){
			query=query+" ORDER BY "+_sort+ " ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenmanCpGenericoCates=new Vector();
		while(ls_rs.next()){
			CenmanCpGenericoCat myCenmanCpGenericoCat=new CenmanCpGenericoCat();
			myCenmanCpGenericoCat.loadResultSet(ls_rs);
			myCenmanCpGenericoCates.addElement(myCenmanCpGenericoCat);
		}
		ls_rs.close(); ls_rs=null; myStatement.close();
		return myCenmanCpGenericoCates;
	}
	
	/**
	 * Like search, but returns a lazy iterator over an open result set, so rows load one at a
	 * time. The statement stays open until the caller calls close() on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
		String query="SELECT * FROM CENMAN_CP_GENERICO_CAT ";
		if ((_where!=null)&&(_where.trim().length()>0)){
			query=query+"WHERE "+_where+" ";
		}
		if ((_sort!=null)&&(_sort.trim().length()>0)){
			query=query+" ORDER BY "+_sort+ " ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCenmanCpGenericoCates=new SQLIterator(ls_rs);
		return itCenmanCpGenericoCates;
	}
	
	/**
	 * COUNT(*) always returns exactly one row, so the single next() call is enough; no match gives
	 * 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CP_GENERICO_CAT ";
		if ((_where!=null)&&(_where.trim().length()>0)){
			query=query+"WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close(); ls_rs=null; myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The column name is pasted into the SQL as given. getDouble turns a NULL sum into 0, so an
	 * empty match returns 0.0, the same result as real values that add up to zero.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_CP_GENERICO_CAT ";
		if ((_where!=null)&&(_where.trim().length()>0)){
			query=query+"WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close(); ls_rs=null; myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * Runs an aggregate function over one column. It returns null when there is no row or the
	 * result is NULL. BigDecimal results become Double and Timestamp results become java.sql.Date;
	 * any other type is returned as the driver gives it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		//Function can be: SUM, AVG, MIN, MAX, etc
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_CP_GENERICO_CAT ";
		if ((_where!=null)&&(_where.trim().length()>0)){
			query=query+"WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next()){
			obj_result=ls_rs.getObject("CALCULATION");
			
			if (obj_result instanceof java.math.BigDecimal){
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}else if (obj_result instanceof java.sql.Timestamp){
				obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close(); ls_rs=null; myStatement.close();
		return obj_result;
	}
	
	/**
	 * Returns the column's maximum over the matched rows, with the type conversions of
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	//Takes the next value of the table's sequence as the new id
	public void newId(Connection _connection) throws SQLException{
		// Takes the next value of CENMAN_SEQ_CP_GENERICO_CAT, also passing this class's name, from
		// the default generator. Storing it through setIdCatCPreciosGenerico marks the key as
		// modified and not null, so a following insert includes it.
		setIdCatCPreciosGenerico( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CP_GENERICO_CAT",this.getClass().getName(),_connection));
	}
	
	/**
	 * Borrows a connection from the shared Pool just to draw the sequence value and always returns
	 * it in the finally block, even if the sequence call fails.
	 */
	public void newId() throws SQLException{
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try{
			conn=refPool.getConnection();
			newId(conn);
		}finally{
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}


	/**
	 * Forward-only iterator over a live result set, with each row loaded into a new object on
	 * demand.
	 */
	protected static class SQLIterator implements ISQLIterator{
		/**
		 * ne is a look-ahead flag: true when rs is already positioned on a row that next() has not
		 * yet returned.
		 */
		ResultSet rs; boolean ne;

		/**
		 * Advances once at construction, so an empty result makes hasNext false from the start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException{
			rs=_rs;
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException{
			return ne;
		}

		/**
		 * Loads the current row, then advances so ne shows whether another row exists; after the
		 * last row it throws NoSuchElementException.
		 */
		public Object next() throws SQLException{
			if (hasNext()){
				CenmanCpGenericoCat myCenmanCpGenericoCat=new CenmanCpGenericoCat();
				myCenmanCpGenericoCat.loadResultSet(rs);
				ne=rs.next();
				return myCenmanCpGenericoCat;
			}else{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the owning statement first and then the result set; this is the only place the
		 * statement opened by searchIterator is closed.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}
}
