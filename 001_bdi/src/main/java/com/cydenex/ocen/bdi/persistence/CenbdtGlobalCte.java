package com.cydenex.ocen.bdi.persistence;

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

/**
 * Persistence bean for the table CENBDT_GLOBAL_CTE.
 */
public class CenbdtGlobalCte {
	
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_GLOBAL_CTE(GLOBAL_CTE,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TIPO_VAR_PB,VALOR,DES_GLOBAL_CTE,MODULOS,ID_GLOBAL_CTE,IS_BORRABLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_GLOBAL_CTE WHERE ID_GLOBAL_CTE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_GLOBAL_CTE WHERE ID_GLOBAL_CTE=?";
	private String globalCte;
	private boolean globalCteNull=true;
	private boolean globalCteModified=false;
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String codTipoVarPb;
	private boolean codTipoVarPbNull=true;
	private boolean codTipoVarPbModified=false;
	private String valor;
	private boolean valorNull=true;
	private boolean valorModified=false;
	private String desGlobalCte;
	private boolean desGlobalCteNull=true;
	private boolean desGlobalCteModified=false;
	private String modulos;
	private boolean modulosNull=true;
	private boolean modulosModified=false;
	private long idGlobalCte;
	private boolean idGlobalCteNull=true;
	private boolean idGlobalCteModified=false;
	private boolean isBorrable;
	private boolean isBorrableNull=true;
	private boolean isBorrableModified=false;

	/**
	 * Creates a new instance of CenbdtGlobalCte
	 */
	public CenbdtGlobalCte() {
	}
	
	/**
	 * @return empty string if the column is null or globalCte
	 */
	public String getGlobalCte() {
		if (globalCte == null)
			return "";

		if (globalCte.equals("null"))
			return "";

		return globalCte;
	}
	
	/**
	 * @param _globalCte Value to assign to globalCte. It can be null
	 */
	public void setGlobalCte(String _globalCte) {
		this.globalCte = _globalCte;
		globalCteModified = true;
		globalCteNull = globalCte==null;
	}

	public void setNullGlobalCte() {
		globalCte = null;
		globalCteModified = true;
		globalCteNull = true;
	}

	/**
	 * @return true if the column is null.
	 */
	public boolean isNullGlobalCte() {
		return globalCteNull;
	}
	
	/**
	 * @return fecHorAct
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}
	
	/**
	 * @param _fecHorAct Value to assign to fecHorAct. It can be null
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = fecHorAct==null;
	}

	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct==null;
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * @return true if the column is null.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	
	/**
	 * @return empty string if the column is null or codUsuarioAct
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null)
			return "";

		if (codUsuarioAct.equals("null"))
			return "";

		return codUsuarioAct;
	}
	
	/**
	 * @param _codUsuarioAct Value to assign to codUsuarioAct. It can be null
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = codUsuarioAct==null;
	}

	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/**
	 * @return true if the column is null.
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	
	/**
	 * @return optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * @param _optimistLock Value to assign to optimistLock.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	/**
	 * @return true if the column is null.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	/**
	 * @return empty string if the column is null or codTipoVarPb
	 */
	public String getCodTipoVarPb() {
		if (codTipoVarPb == null)
			return "";

		if (codTipoVarPb.equals("null"))
			return "";

		return codTipoVarPb;
	}
	
	/**
	 * @param _codTipoVarPb Value to assign to codTipoVarPb. It can be null
	 */
	public void setCodTipoVarPb(String _codTipoVarPb) {
		this.codTipoVarPb = _codTipoVarPb;
		codTipoVarPbModified = true;
		codTipoVarPbNull = codTipoVarPb==null;
	}

	public void setNullCodTipoVarPb() {
		codTipoVarPb = null;
		codTipoVarPbModified = true;
		codTipoVarPbNull = true;
	}

	/**
	 * @return true if the column is null.
	 */
	public boolean isNullCodTipoVarPb() {
		return codTipoVarPbNull;
	}
	
	/**
	 * @return empty string if the column is null or valor
	 */
	public String getValor() {
		if (valor == null)
			return "";

		if (valor.equals("null"))
			return "";

		return valor;
	}
	
	/**
	 * @param _valor Value to assign to valor. It can be null
	 */
	public void setValor(String _valor) {
		this.valor = _valor;
		valorModified = true;
		valorNull = valor==null;
	}

	public void setNullValor() {
		valor = null;
		valorModified = true;
		valorNull = true;
	}

	/**
	 * @return true if the column is null.
	 */
	public boolean isNullValor() {
		return valorNull;
	}
	
	/**
	 * @return empty string if the column is null or desGlobalCte
	 */
	public String getDesGlobalCte() {
		if (desGlobalCte == null)
			return "";

		if (desGlobalCte.equals("null"))
			return "";

		return desGlobalCte;
	}
	
	/**
	 * @param _desGlobalCte Value to assign to desGlobalCte. It can be null
	 */
	public void setDesGlobalCte(String _desGlobalCte) {
		this.desGlobalCte = _desGlobalCte;
		desGlobalCteModified = true;
		desGlobalCteNull = desGlobalCte==null;
	}

	public void setNullDesGlobalCte() {
		desGlobalCte = null;
		desGlobalCteModified = true;
		desGlobalCteNull = true;
	}

	/**
	 * @return true if the column is null.
	 */
	public boolean isNullDesGlobalCte() {
		return desGlobalCteNull;
	}
	
	/**
	 * @return empty string if the column is null or modulos
	 */
	public String getModulos() {
		if (modulos == null)
			return "";

		if (modulos.equals("null"))
			return "";

		return modulos;
	}
	
	/**
	 * @param _modulos Value to assign to modulos. It can be null
	 */
	public void setModulos(String _modulos) {
		this.modulos = _modulos;
		modulosModified = true;
		modulosNull = modulos==null;
	}

	public void setNullModulos() {
		modulos = null;
		modulosModified = true;
		modulosNull = true;
	}

	/**
	 * @return true if the column is null.
	 */
	public boolean isNullModulos() {
		return modulosNull;
	}
	
	/**
	 * @return idGlobalCte
	 */
	public long getIdGlobalCte() {
		return idGlobalCte;
	}
	
	/**
	 * @param _idGlobalCte Value to assign to idGlobalCte.
	 */
	public void setIdGlobalCte(long _idGlobalCte) {
		this.idGlobalCte = _idGlobalCte;
		idGlobalCteModified = true;
		idGlobalCteNull = false;
	}

	public void setNullIdGlobalCte() {
		idGlobalCte = 0;
		idGlobalCteModified = true;
		idGlobalCteNull = true;
	}

	public static double sumIdGlobalCte(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "ID_GLOBAL_CTE");
	}


	/**
	 * @return true if the column is null.
	 */
	public boolean isNullIdGlobalCte() {
		return idGlobalCteNull;
	}
	
	/**
	 * @return isBorrable
	 */
	public boolean getIsBorrable() {
		return isBorrable;
	}
	
	/**
	 * @param _isBorrable Value to assign to isBorrable.
	 */
	public void setIsBorrable(boolean _isBorrable) {
		this.isBorrable = _isBorrable;
		isBorrableModified = true;
		isBorrableNull = false;
	}

	public void setNullIsBorrable() {
		isBorrable = false;
		isBorrableModified = true;
		isBorrableNull = true;
	}

	public static double sumIsBorrable(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "IS_BORRABLE");
	}


	/**
	 * @return true if the column is null.
	 */
	public boolean isNullIsBorrable() {
		return isBorrableNull;
	}
	
	/**
	 * @return a copy of this object.
	 */
	public CenbdtGlobalCte copy() {

		CenbdtGlobalCte newObj = new CenbdtGlobalCte();

		if (globalCteNull)
			newObj.setNullGlobalCte();
		else
			newObj.setGlobalCte(getGlobalCte());

		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if (codTipoVarPbNull)
			newObj.setNullCodTipoVarPb();
		else
			newObj.setCodTipoVarPb(getCodTipoVarPb());

		if (valorNull)
			newObj.setNullValor();
		else
			newObj.setValor(getValor());

		if (desGlobalCteNull)
			newObj.setNullDesGlobalCte();
		else
			newObj.setDesGlobalCte(getDesGlobalCte());

		if (modulosNull)
			newObj.setNullModulos();
		else
			newObj.setModulos(getModulos());

		if (idGlobalCteNull)
			newObj.setNullIdGlobalCte();
		else
			newObj.setIdGlobalCte(getIdGlobalCte());

		if (isBorrableNull)
			newObj.setNullIsBorrable();
		else
			newObj.setIsBorrable(getIsBorrable());

		return newObj;
	}
	
	/**
	 * Set to false all the flags in the ojects regarding to the modification of the fields. After a load in the object the
	 * flags have to be setted again with the real state of the object in relation of the saved object.
	 */
	protected void resetModifiedFlags() {
		globalCteModified=false;
		fecHorActModified=false;
		codUsuarioActModified=false;
		optimistLockModified=false;
		codTipoVarPbModified=false;
		valorModified=false;
		desGlobalCteModified=false;
		modulosModified=false;
		idGlobalCteModified=false;
		isBorrableModified=false;
	}

	/**
	 * Set to true all the flags in the ojects regarding to the modification of the fields. After a new object is created
	 * the flags have to be setted with the real state of the object in relation of the saved object.
	 */
	protected void setModifiedFlags() {
		globalCteModified=true;
		fecHorActModified=true;
		codUsuarioActModified=true;
		optimistLockModified=true;
		codTipoVarPbModified=true;
		valorModified=true;
		desGlobalCteModified=true;
		modulosModified=true;
		idGlobalCteModified=true;
		isBorrableModified=true;
	}

	/**
	 * Insert the current bean into the table CENBDT_GLOBAL_CTE. It will insert the values of the modified
	 * columns plus OPTIMIST_LOCK. The name of the table and columns used in the sql insert sentence
	 * are the same as the ones used to create the bean ones.
	 * 
	 * @return true if the insertion is done.
	 */
	public boolean insert(Connection _connection) throws SQLException {

		StringBuffer strColumns = new StringBuffer(144);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
		
		if (globalCteModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("GLOBAL_CTE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		
		if (fecHorActModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		
		if (codTipoVarPbModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_TIPO_VAR_PB"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		
		if (valorModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VALOR"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		
		if (desGlobalCteModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("DES_GLOBAL_CTE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		
		if (modulosModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("MODULOS"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		
		if (idGlobalCteModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_GLOBAL_CTE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		
		if (isBorrableModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("IS_BORRABLE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(41+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_GLOBAL_CTE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			
			ps = _connection.prepareStatement(strSentence.toString());
			
			if (globalCteModified) {
				if (globalCteNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, globalCte);
				iIndex++;
			}
			
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			
			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			
			if (codTipoVarPbModified) {
				if (codTipoVarPbNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoVarPb);
				iIndex++;
			}
			
			if (valorModified) {
				if (valorNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, valor);
				iIndex++;
			}
			
			if (desGlobalCteModified) {
				if (desGlobalCteNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, desGlobalCte);
				iIndex++;
			}
			
			if (modulosModified) {
				if (modulosNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, modulos);
				iIndex++;
			}
			
			if (idGlobalCteModified) {
				if (idGlobalCteNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idGlobalCte);
				iIndex++;
			}
			
			if (isBorrableModified) {
				if (isBorrableNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					if (isBorrable)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}
			
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
			
		} finally {
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}
	/*
	 * Insert the current bean into the table CENBDT_GLOBAL_CTE with all the columns, no matter if they were modified or not.
	 * 
	 * @return true if the insertion is done.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			if (globalCteNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, globalCte);
			iIndex++;
			
			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			
			if (codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			
			if (codTipoVarPbNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoVarPb);
			iIndex++;
			
			if (valorNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, valor);
			iIndex++;
			
			if (desGlobalCteNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, desGlobalCte);
			iIndex++;
			
			if (modulosNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, modulos);
			iIndex++;
			
			if (idGlobalCteNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idGlobalCte);
			iIndex++;
			
			if (isBorrableNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, isBorrable?1:0);
			iIndex++;
			
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
			
		} finally {
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Updates the current bean into the table CENBDT_GLOBAL_CTE. It will update the values of the columns
	 * that were modified, checking the optimistic lock. The name of the table and columns used in the sql
	 * update sentence are the same as the ones used to create the current bean ones.
	 * 
	 * @return true if the update is done.
	 * @throws GcgcCorruptedRegisterException if no row was updated
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		StringBuffer strSet = new StringBuffer(164);
		char cFirstTime = ' ';
		
		if (globalCteModified) {
			strSet.append(cFirstTime); strSet.append("GLOBAL_CTE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (fecHorActModified) {
			strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (codUsuarioActModified) {
			strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (codTipoVarPbModified) {
			strSet.append(cFirstTime); strSet.append("COD_TIPO_VAR_PB"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (valorModified) {
			strSet.append(cFirstTime); strSet.append("VALOR"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (desGlobalCteModified) {
			strSet.append(cFirstTime); strSet.append("DES_GLOBAL_CTE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (modulosModified) {
			strSet.append(cFirstTime); strSet.append("MODULOS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (idGlobalCteModified) {
			strSet.append(cFirstTime); strSet.append("ID_GLOBAL_CTE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (isBorrableModified) {
			strSet.append(cFirstTime); strSet.append("IS_BORRABLE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(71+strSet.length());
			strSentence.append("UPDATE CENBDT_GLOBAL_CTE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_GLOBAL_CTE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if (globalCteModified) {
					if (globalCteNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, globalCte);
					iIndex++;
				}
				
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				
				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				
				if (codTipoVarPbModified) {
					if (codTipoVarPbNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTipoVarPb);
					iIndex++;
				}
				
				if (valorModified) {
					if (valorNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, valor);
					iIndex++;
				}
				
				if (desGlobalCteModified) {
					if (desGlobalCteNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desGlobalCte);
					iIndex++;
				}
				
				if (modulosModified) {
					if (modulosNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, modulos);
					iIndex++;
				}
				
				if (idGlobalCteModified) {
					if (idGlobalCteNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idGlobalCte);
					iIndex++;
				}
				
				if (isBorrableModified) {
					if (isBorrableNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if (isBorrable)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				
				// The optimistic lock cycles between 1 and 99
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idGlobalCte);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GLOBAL_CTE");
			}
			finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}
	
	/**
	 * Deletes the current bean from the table CENBDT_GLOBAL_CTE. It will delete the row corresponding to the current bean
	 * in the table by the primary key and the optimistic lock.
	 * 
	 * @return true if the deletion is done.
	 * @throws GcgcCorruptedRegisterException if no row was deleted
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idGlobalCte);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GLOBAL_CTE");
		}
		finally {
			if (ps != null)
				ps.close();
		}

		setModifiedFlags();
		return true;
	}

	public static CenbdtGlobalCte read(Connection _connection, long _idGlobalCte) throws SQLException {
    CenbdtGlobalCte refCenbdtGlobalCte = new CenbdtGlobalCte();
		PreparedStatement ps = null;
		int iIndex = 1;
    ResultSet rs = null;
		ps = _connection.prepareStatement(SQL_READ);
		
		ps.setLong(iIndex, _idGlobalCte);
		iIndex++;
		rs = ps.executeQuery();
    if (rs.next())
			refCenbdtGlobalCte.loadResultSet(rs);
    else
      refCenbdtGlobalCte = null;

		ps.close();

		return refCenbdtGlobalCte;
  }

	public void loadResultSet(ResultSet _rs) throws SQLException {
		globalCte = _rs.getString("GLOBAL_CTE");
		globalCteNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();

		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		codTipoVarPb = _rs.getString("COD_TIPO_VAR_PB");
		codTipoVarPbNull = _rs.wasNull();

		valor = _rs.getString("VALOR");
		valorNull = _rs.wasNull();

		desGlobalCte = _rs.getString("DES_GLOBAL_CTE");
		desGlobalCteNull = _rs.wasNull();

		modulos = _rs.getString("MODULOS");
		modulosNull = _rs.wasNull();

		idGlobalCte = _rs.getLong("ID_GLOBAL_CTE");
		idGlobalCteNull = _rs.wasNull();

		isBorrable = _rs.getBoolean("IS_BORRABLE");
		isBorrableNull = _rs.wasNull();

		resetModifiedFlags();
	}
	
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		CenbdtGlobalCte myCenbdtGlobalCte = null;
		Statement myStatement = null;
		ResultSet ls_rs = null;
		String query = "SELECT * FROM CENBDT_GLOBAL_CTE ";
		
		if (_where != null)
			if (_where.trim().length() > 0)
				query += "WHERE "+_where+" ";
		
		if (_sort != null)
			if (_sort.trim().length() > 0)
				query += " ORDER BY "+_sort+" ";
		
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtGlobalCtees = new Vector();
		
		while(ls_rs.next()) {
			myCenbdtGlobalCte = new CenbdtGlobalCte();
			
			myCenbdtGlobalCte.loadResultSet(ls_rs);
			myCenbdtGlobalCtees.addElement(myCenbdtGlobalCte);
		}
		
		ls_rs.close();
		myStatement.close();
		
		return myCenbdtGlobalCtees;
	}
	
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		ResultSet ls_rs = null;
		String query = "SELECT * FROM CENBDT_GLOBAL_CTE ";
		
		if (_where != null)
			if (_where.trim().length() > 0)
				query += "WHERE "+_where+" ";
		
		if (_sort != null)
			if (_sort.trim().length() > 0)
				query += " ORDER BY "+_sort+" ";
		
		Statement myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtGlobalCtees = new SQLIterator(ls_rs);

		return itCenbdtGlobalCtees;
	}

	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		
		/**
		 * Returns true if the iteration has more elements. 
		 * (In other words, returns true if next would return an element rather than throwing an exception.)
		 *
		 * @return true if the iterator has more elements.
		 * @throws SQLException 
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Gets the next element from the iteration.
		 *
		 * @return The next object.
		 * @exception SQLException 
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtGlobalCte myCenbdtGlobalCte = new CenbdtGlobalCte();
				myCenbdtGlobalCte.loadResultSet(rs);
				
				ne = rs.next();

				return myCenbdtGlobalCte;
			}

			throw new NoSuchElementException();
		}

		/**
		 * Closes the resultset and its statement.
		 *
		 * @throws SQLException if an error occurs closing the resultset.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		Statement myStatement = null;
		ResultSet ls_rs = null;
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_GLOBAL_CTE ";
		long ll_recordCount = 0L;
		
		if (_where != null)
			if (_where.trim().length() > 0)
				query += "WHERE "+_where+" ";
		
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		Statement myStatement = null;
		ResultSet ls_rs = null;
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_GLOBAL_CTE ";
		double ld_sumatory = 0;
		
		if (_where != null)
			if (_where.trim().length() > 0)
				query += "WHERE "+_where+" ";
		
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		Statement myStatement = null;
		ResultSet ls_rs = null;
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_GLOBAL_CTE ";
		Object obj_result = null;
		
		if (_where != null)
			if (_where.trim().length() > 0)
				query += "WHERE "+_where+" ";
		
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else
				if (obj_result instanceof Timestamp)
					obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	public void newId(Connection _connection) throws SQLException {
		
		setIdGlobalCte(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_GLOBAL_CTE", this.getClass().getName(), _connection));
	}
	
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
        if (conn != null)
         refPool.freeConnection(conn);
    }
	}
}
