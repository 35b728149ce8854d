package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtFiltrCriterios 
{
	/**
	 * 
	 * Sentencia SQL para insertar todos los campos de la tabla CENBDT_FILTR_CRITERIOS.
	 * 
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENBDT_FILTR_CRITERIOS" + "(" + "ID_FILTR_CRITERIO" + "," + "CREATE_USER" + "," + "CREATE_DATE_TS" + "," + "UPDATE_USER" + "," + "UPDATE_DATE_TS" + "," + "ID_PANTALLA" + "," + "DES_FILTR_CRITERIO" + "," + "TIPO" + "," + "COD_CRITERIO" + "," + "OPTIMIST_LOCK" + ") VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * 
	 * Sentencia SQL para borrar un registro de la tabla CENBDT_FILTR_CRITERIOS por su clave primaria.
	 * 
	 */
	private static final String SQL_DELETE = "DELETE FROM " + "CENBDT_FILTR_CRITERIOS" + " WHERE " + "ID_FILTR_CRITERIO" + "=?" + " AND OPTIMIST_LOCK=?";
	/**
	 * 
	 * Sentencia SQL para recuperar un registro de la tabla CENBDT_FILTR_CRITERIOS por su clave primaria.
	 * 
	 */
	private static final String SQL_READ = "SELECT * FROM " + "CENBDT_FILTR_CRITERIOS" + " WHERE " + "ID_FILTR_CRITERIO" + "=?";

	private long idFiltrCriterio;
	private boolean idFiltrCriterioNull = true;
	private boolean idFiltrCriterioModified = false;
	private String createUser;
	private boolean createUserNull = true;
	private boolean createUserModified = false;
	private Timestamp createDateTs;
	private boolean createDateTsNull = true;
	private boolean createDateTsModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private Timestamp updateDateTs;
	private boolean updateDateTsNull = true;
	private boolean updateDateTsModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idPantalla;
	private boolean idPantallaNull = true;
	private boolean idPantallaModified = false;
	private String desFiltrCriterio;
	private boolean desFiltrCriterioNull = true;
	private boolean desFiltrCriterioModified = false;
	private String tipo;
	private boolean tipoNull = true;
	private boolean tipoModified = false;
	private String codCriterio;
	private boolean codCriterioNull = true;
	private boolean codCriterioModified = false;
	/**
	 * Constructor vacio
	 */
	public CenbdtFiltrCriterios()
	{
	}
	


	 /**
	 * Gets the idFiltrCriterio
	 * 
	 * 
	 * @return idFiltrCriterio 
	 */
	public long getIdFiltrCriterio()
	{
		 return idFiltrCriterio;
	}// Fin de getIdFiltrCriterio
	
	/**
	 * Sets the idFiltrCriterio
	 * 
	 * 
	 * @param  _idFiltrCriterio 
	 */
	public void setIdFiltrCriterio(long _idFiltrCriterio)
	{
		 idFiltrCriterio = _idFiltrCriterio;
		 this.idFiltrCriterioModified = true;
		 this.idFiltrCriterioNull = false;
	}// Fin de setIdFiltrCriterio
	
	/**
	 * Sets to null the <CODE>idFiltrCriterio</CODE> field
	 */
	public void setNullIdFiltrCriterio()
	{
		 idFiltrCriterio = 0;
		 this.idFiltrCriterioModified = true;
		 this.idFiltrCriterioNull = true;
	}// Fin de setNullIdFiltrCriterio
	
	/**
	 * Sums the <CODE>ID_FILTR_CRITERIO</CODE> column of the registers that fit a WHERE criteria
	 * 
	 * @return sum of <CODE>ID_FILTR_CRITERIO</CODE>
	 */
	public static double sumIdFiltrCriterio(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_FILTR_CRITERIO");
	}// Fin de sumIdFiltrCriterio
	
	/**
	 * Checks if <CODE>idFiltrCriterio</CODE> field is null
	 * 
	 * @return true if <CODE>idFiltrCriterio</CODE> field is null
	 */
	public boolean isNullIdFiltrCriterio()
	{
		 return idFiltrCriterioNull;
	}// Fin de isNullIdFiltrCriterio
	
	/**
	 * Gets the createUser
	 * 
	 * 
	 * @return createUser 
	 */
	public String getCreateUser()
	{
		 if (createUser==null)
		 {
		 	return "";
		 }
		 else if (createUser.equals("null"))
		 {
		 	return "";
		 }
		 else
		 {
		 	return createUser;
		 }				
	}// Fin de getCreateUser
	
	/**
	 * Sets the createUser
	 * 
	 * 
	 * @param  _createUser 
	 */
	public void setCreateUser(String _createUser)
	{
		 createUser = _createUser;
		 this.createUserModified = true;
		 this.createUserNull = (createUser==null);
	}// Fin de setCreateUser
	
	/**
	 * Sets to null the <CODE>createUser</CODE> field
	 */
	public void setNullCreateUser()
	{
		 createUser = null;
		 this.createUserModified = true;
		 this.createUserNull = true;
	}// Fin de setNullCreateUser
	
	/**
	 * Checks if <CODE>createUser</CODE> field is null
	 * 
	 * @return true if <CODE>createUser</CODE> field is null
	 */
	public boolean isNullCreateUser()
	{
		 return createUserNull;
	}// Fin de isNullCreateUser
	
	/**
	 * Gets the createDateTs
	 * 
	 * 
	 * @return createDateTs 
	 */
	public Timestamp getCreateDateTs()
	{
		 return createDateTs;
	}// Fin de getCreateDateTs
	
	/**
	 * Sets the createDateTs
	 * 
	 * 
	 * @param  _createDateTs 
	 */
	public void setCreateDateTs(Timestamp _createDateTs)
	{
		 createDateTs = _createDateTs;
		 this.createDateTsModified = true;
		 this.createDateTsNull = (createDateTs==null);
	}// Fin de setCreateDateTs
	
	/**
	 * Sets to null the <CODE>createDateTs</CODE> field
	 */
	public void setNullCreateDateTs()
	{
		 createDateTs = null;
		 this.createDateTsModified = true;
		 this.createDateTsNull = true;
	}// Fin de setNullCreateDateTs
	
	/**
	 * Checks if <CODE>createDateTs</CODE> field is null
	 * 
	 * @return true if <CODE>createDateTs</CODE> field is null
	 */
	public boolean isNullCreateDateTs()
	{
		 return createDateTsNull;
	}// Fin de isNullCreateDateTs
	
	/**
	 * Gets the updateUser
	 * 
	 * 
	 * @return updateUser 
	 */
	public String getUpdateUser()
	{
		 if (updateUser==null)
		 {
		 	return "";
		 }
		 else if (updateUser.equals("null"))
		 {
		 	return "";
		 }
		 else
		 {
		 	return updateUser;
		 }				
	}// Fin de getUpdateUser
	
	/**
	 * Sets the updateUser
	 * 
	 * 
	 * @param  _updateUser 
	 */
	public void setUpdateUser(String _updateUser)
	{
		 updateUser = _updateUser;
		 this.updateUserModified = true;
		 this.updateUserNull = (updateUser==null);
	}// Fin de setUpdateUser
	
	/**
	 * Sets to null the <CODE>updateUser</CODE> field
	 */
	public void setNullUpdateUser()
	{
		 updateUser = null;
		 this.updateUserModified = true;
		 this.updateUserNull = true;
	}// Fin de setNullUpdateUser
	
	/**
	 * Checks if <CODE>updateUser</CODE> field is null
	 * 
	 * @return true if <CODE>updateUser</CODE> field is null
	 */
	public boolean isNullUpdateUser()
	{
		 return updateUserNull;
	}// Fin de isNullUpdateUser
	
	/**
	 * Gets the updateDateTs
	 * 
	 * 
	 * @return updateDateTs 
	 */
	public Timestamp getUpdateDateTs()
	{
		 return updateDateTs;
	}// Fin de getUpdateDateTs
	
	/**
	 * Sets the updateDateTs
	 * 
	 * 
	 * @param  _updateDateTs 
	 */
	public void setUpdateDateTs(Timestamp _updateDateTs)
	{
		 updateDateTs = _updateDateTs;
		 this.updateDateTsModified = true;
		 this.updateDateTsNull = (updateDateTs==null);
	}// Fin de setUpdateDateTs
	
	/**
	 * Sets to null the <CODE>updateDateTs</CODE> field
	 */
	public void setNullUpdateDateTs()
	{
		 updateDateTs = null;
		 this.updateDateTsModified = true;
		 this.updateDateTsNull = true;
	}// Fin de setNullUpdateDateTs
	
	/**
	 * Checks if <CODE>updateDateTs</CODE> field is null
	 * 
	 * @return true if <CODE>updateDateTs</CODE> field is null
	 */
	public boolean isNullUpdateDateTs()
	{
		 return updateDateTsNull;
	}// Fin de isNullUpdateDateTs
	
	/**
	 * Gets the optimistLock
	 * 
	 * 
	 * @return optimistLock 
	 */
	public long getOptimistLock()
	{
		 return optimistLock;
	}// Fin de getOptimistLock
	
	/**
	 * Sets the optimistLock
	 * 
	 * 
	 * @param  _optimistLock 
	 */
	public void setOptimistLock(long _optimistLock)
	{
		 optimistLock = _optimistLock;
		 this.optimistLockModified = true;
		 this.optimistLockNull = false;
	}// Fin de setOptimistLock
	
	/**
	 * Sets to null the <CODE>optimistLock</CODE> field
	 */
	public void setNullOptimistLock()
	{
		 optimistLock = 0;
		 this.optimistLockModified = true;
		 this.optimistLockNull = true;
	}// Fin de setNullOptimistLock
	
	/**
	 * Sums the <CODE>OPTIMIST_LOCK</CODE> column of the registers that fit a WHERE criteria
	 * 
	 * @return sum of <CODE>OPTIMIST_LOCK</CODE>
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}// Fin de sumOptimistLock
	
	/**
	 * Checks if <CODE>optimistLock</CODE> field is null
	 * 
	 * @return true if <CODE>optimistLock</CODE> field is null
	 */
	public boolean isNullOptimistLock()
	{
		 return optimistLockNull;
	}// Fin de isNullOptimistLock
	
	/**
	 * Gets the idPantalla
	 * 
	 * 
	 * @return idPantalla 
	 */
	public long getIdPantalla()
	{
		 return idPantalla;
	}// Fin de getIdPantalla
	
	/**
	 * Sets the idPantalla
	 * 
	 * 
	 * @param  _idPantalla 
	 */
	public void setIdPantalla(long _idPantalla)
	{
		 idPantalla = _idPantalla;
		 this.idPantallaModified = true;
		 this.idPantallaNull = false;
	}// Fin de setIdPantalla
	
	/**
	 * Sets to null the <CODE>idPantalla</CODE> field
	 */
	public void setNullIdPantalla()
	{
		 idPantalla = 0;
		 this.idPantallaModified = true;
		 this.idPantallaNull = true;
	}// Fin de setNullIdPantalla
	
	/**
	 * Sums the <CODE>ID_PANTALLA</CODE> column of the registers that fit a WHERE criteria
	 * 
	 * @return sum of <CODE>ID_PANTALLA</CODE>
	 */
	public static double sumIdPantalla(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PANTALLA");
	}// Fin de sumIdPantalla
	
	/**
	 * Checks if <CODE>idPantalla</CODE> field is null
	 * 
	 * @return true if <CODE>idPantalla</CODE> field is null
	 */
	public boolean isNullIdPantalla()
	{
		 return idPantallaNull;
	}// Fin de isNullIdPantalla
	
	/**
	 * Gets the desFiltrCriterio
	 * 
	 * 
	 * @return desFiltrCriterio 
	 */
	public String getDesFiltrCriterio()
	{
		 if (desFiltrCriterio==null)
		 {
		 	return "";
		 }
		 else if (desFiltrCriterio.equals("null"))
		 {
		 	return "";
		 }
		 else
		 {
		 	return desFiltrCriterio;
		 }				
	}// Fin de getDesFiltrCriterio
	
	/**
	 * Sets the desFiltrCriterio
	 * 
	 * 
	 * @param  _desFiltrCriterio 
	 */
	public void setDesFiltrCriterio(String _desFiltrCriterio)
	{
		 desFiltrCriterio = _desFiltrCriterio;
		 this.desFiltrCriterioModified = true;
		 this.desFiltrCriterioNull = (desFiltrCriterio==null);
	}// Fin de setDesFiltrCriterio
	
	/**
	 * Sets to null the <CODE>desFiltrCriterio</CODE> field
	 */
	public void setNullDesFiltrCriterio()
	{
		 desFiltrCriterio = null;
		 this.desFiltrCriterioModified = true;
		 this.desFiltrCriterioNull = true;
	}// Fin de setNullDesFiltrCriterio
	
	/**
	 * Checks if <CODE>desFiltrCriterio</CODE> field is null
	 * 
	 * @return true if <CODE>desFiltrCriterio</CODE> field is null
	 */
	public boolean isNullDesFiltrCriterio()
	{
		 return desFiltrCriterioNull;
	}// Fin de isNullDesFiltrCriterio
	
	/**
	 * Gets the tipo
	 * 
	 * 
	 * @return tipo 
	 */
	public String getTipo()
	{
		 if (tipo==null)
		 {
		 	return "";
		 }
		 else if (tipo.equals("null"))
		 {
		 	return "";
		 }
		 else
		 {
		 	return tipo;
		 }				
	}// Fin de getTipo
	
	/**
	 * Sets the tipo
	 * 
	 * 
	 * @param  _tipo 
	 */
	public void setTipo(String _tipo)
	{
		 tipo = _tipo;
		 this.tipoModified = true;
		 this.tipoNull = (tipo==null);
	}// Fin de setTipo
	
	/**
	 * Sets to null the <CODE>tipo</CODE> field
	 */
	public void setNullTipo()
	{
		 tipo = null;
		 this.tipoModified = true;
		 this.tipoNull = true;
	}// Fin de setNullTipo
	
	/**
	 * Checks if <CODE>tipo</CODE> field is null
	 * 
	 * @return true if <CODE>tipo</CODE> field is null
	 */
	public boolean isNullTipo()
	{
		 return tipoNull;
	}// Fin de isNullTipo
	
	/**
	 * Gets the codCriterio
	 * 
	 * 
	 * @return codCriterio 
	 */
	public String getCodCriterio()
	{
		 if (codCriterio==null)
		 {
		 	return "";
		 }
		 else if (codCriterio.equals("null"))
		 {
		 	return "";
		 }
		 else
		 {
		 	return codCriterio;
		 }				
	}// Fin de getCodCriterio
	
	/**
	 * Sets the codCriterio
	 * 
	 * 
	 * @param  _codCriterio 
	 */
	public void setCodCriterio(String _codCriterio)
	{
		 codCriterio = _codCriterio;
		 this.codCriterioModified = true;
		 this.codCriterioNull = (codCriterio==null);
	}// Fin de setCodCriterio
	
	/**
	 * Sets to null the <CODE>codCriterio</CODE> field
	 */
	public void setNullCodCriterio()
	{
		 codCriterio = null;
		 this.codCriterioModified = true;
		 this.codCriterioNull = true;
	}// Fin de setNullCodCriterio
	
	/**
	 * Checks if <CODE>codCriterio</CODE> field is null
	 * 
	 * @return true if <CODE>codCriterio</CODE> field is null
	 */
	public boolean isNullCodCriterio()
	{
		 return codCriterioNull;
	}// Fin de isNullCodCriterio
	
	/**
	 * 
	 * Returns a copy of this object
	 * 
	 */
	public CenbdtFiltrCriterios copy()
	{
		CenbdtFiltrCriterios newObj = new CenbdtFiltrCriterios();
		if (idFiltrCriterioNull)
			newObj.setNullIdFiltrCriterio();
		else
			newObj.setIdFiltrCriterio(getIdFiltrCriterio());
		if (createUserNull)
			newObj.setNullCreateUser();
		else
			newObj.setCreateUser(getCreateUser());
		if (createDateTsNull)
			newObj.setNullCreateDateTs();
		else
			newObj.setCreateDateTs(getCreateDateTs());
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if (updateDateTsNull)
			newObj.setNullUpdateDateTs();
		else
			newObj.setUpdateDateTs(getUpdateDateTs());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (idPantallaNull)
			newObj.setNullIdPantalla();
		else
			newObj.setIdPantalla(getIdPantalla());
		if (desFiltrCriterioNull)
			newObj.setNullDesFiltrCriterio();
		else
			newObj.setDesFiltrCriterio(getDesFiltrCriterio());
		if (tipoNull)
			newObj.setNullTipo();
		else
			newObj.setTipo(getTipo());
		if (codCriterioNull)
			newObj.setNullCodCriterio();
		else
			newObj.setCodCriterio(getCodCriterio());
		return newObj;
	}// Fin de copy
	
	/**
	 * 
	 * Sets all field's modification flags to false
	 * 
	 */
	protected void resetModifiedFlags()
	{
		 idFiltrCriterioModified = false;
		 createUserModified = false;
		 createDateTsModified = false;
		 updateUserModified = false;
		 updateDateTsModified = false;
		 optimistLockModified = false;
		 idPantallaModified = false;
		 desFiltrCriterioModified = false;
		 tipoModified = false;
		 codCriterioModified = false;
	}// Fin de resetModifiedFlags
	
	/**
	 * 
	 * Sets all field's modification flags to true
	 * 
	 */
	protected void setModifiedFlags()
	{
		 idFiltrCriterioModified = true;
		 createUserModified = true;
		 createDateTsModified = true;
		 updateUserModified = true;
		 updateDateTsModified = true;
		 optimistLockModified = true;
		 idPantallaModified = true;
		 desFiltrCriterioModified = true;
		 tipoModified = true;
		 codCriterioModified = true;
	}// Fin de setModifiedFlags
	
	/**
	 * 
	 * Inserts only the modified fields of the object on the database.
	 * 
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(155);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
		PreparedStatement ps = null;
		int iIndex = 1;
		if (idFiltrCriterioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_FILTR_CRITERIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // Fin de if
		if (createUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // Fin de if
		if (createDateTsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // Fin de if
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // Fin de if
		if (updateDateTsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // Fin de if
		if (idPantallaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PANTALLA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // Fin de if
		if (desFiltrCriterioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_FILTR_CRITERIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // Fin de if
		if (tipoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // Fin de if
		if (codCriterioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CRITERIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // Fin de if
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_FILTR_CRITERIOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(')');
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idFiltrCriterioModified)
			{
				if (idFiltrCriterioNull)
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, idFiltrCriterio );
				iIndex++;
			} // Fin de if
			if (createUserModified)
			{
				if (createUserNull)
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, createUser );
				iIndex++;
			} // Fin de if
			if (createDateTsModified)
			{
				if (createDateTsNull)
					ps.setNull( iIndex, Types.TIMESTAMP );
				else
					ps.setTimestamp( iIndex, createDateTs );
				iIndex++;
			} // Fin de if
			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, updateUser );
				iIndex++;
			} // Fin de if
			if (updateDateTsModified)
			{
				if (updateDateTsNull)
					ps.setNull( iIndex, Types.TIMESTAMP );
				else
					ps.setTimestamp( iIndex, updateDateTs );
				iIndex++;
			} // Fin de if
			if (idPantallaModified)
			{
				if (idPantallaNull)
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, idPantalla );
				iIndex++;
			} // Fin de if
			if (desFiltrCriterioModified)
			{
				if (desFiltrCriterioNull)
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, desFiltrCriterio );
				iIndex++;
			} // Fin de if
			if (tipoModified)
			{
				if (tipoNull)
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, tipo );
				iIndex++;
			} // Fin de if
			if (codCriterioModified)
			{
				if (codCriterioNull)
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, codCriterio );
				iIndex++;
			} // Fin de if
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null )
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}// Fin de insert
	
	/**
	 * 
	 * Inserts all the fields of the object on the database.
	 * 
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idFiltrCriterioNull)
			{
				ps.setNull( iIndex, Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, idFiltrCriterio );
			}
			iIndex++;
			if (createUserNull)
			{
				ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, createUser );
			}
			iIndex++;
			if (createDateTsNull)
			{
				ps.setNull( iIndex, Types.TIMESTAMP );
			}
			else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp(createDateTs.getTime()) );
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, updateUser );
			}
			iIndex++;
			if (updateDateTsNull)
			{
				ps.setNull( iIndex, Types.TIMESTAMP );
			}
			else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDateTs.getTime()) );
			}
			iIndex++;
			if (idPantallaNull)
			{
				ps.setNull( iIndex, Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, idPantalla );
			}
			iIndex++;
			if (desFiltrCriterioNull)
			{
				ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, desFiltrCriterio );
			}
			iIndex++;
			if (tipoNull)
			{
				ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, tipo );
			}
			iIndex++;
			if (codCriterioNull)
			{
				ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, codCriterio );
			}
			iIndex++;
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}// Fin de insertAll
	
	/**
	 * 
	 * Updates only the modified fields of the object on the database.
	 * 
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(175);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idFiltrCriterioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_FILTR_CRITERIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // Fin de if
		if (createUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // Fin de if
		if (createDateTsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // Fin de if
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // Fin de if
		if (updateDateTsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // Fin de if
		if (idPantallaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PANTALLA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // Fin de if
		if (desFiltrCriterioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_FILTR_CRITERIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // Fin de if
		if (tipoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // Fin de if
		if (codCriterioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CRITERIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // Fin de if
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENBDT_FILTR_CRITERIOS");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_FILTR_CRITERIO");
			strSentence.append("=?");
			strSentence.append(" AND OPTIMIST_LOCK");
			strSentence.append("=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idFiltrCriterioModified)
				{
					if (idFiltrCriterioNull)
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, idFiltrCriterio );
					iIndex++;
				} // Fin de if
				if (createUserModified)
				{
					if (createUserNull)
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, createUser );
					iIndex++;
				} // Fin de if
				if (createDateTsModified)
				{
					if (createDateTsNull)
						psUpdate.setNull( iIndex, Types.TIMESTAMP );
					else
						psUpdate.setTimestamp( iIndex, createDateTs );
					iIndex++;
				} // Fin de if
				if (updateUserModified)
				{
					if (updateUserNull)
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, updateUser );
					iIndex++;
				} // Fin de if
				if (updateDateTsModified)
				{
					if (updateDateTsNull)
						psUpdate.setNull( iIndex, Types.TIMESTAMP );
					else
						psUpdate.setTimestamp( iIndex, updateDateTs );
					iIndex++;
				} // Fin de if
				if (idPantallaModified)
				{
					if (idPantallaNull)
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, idPantalla );
					iIndex++;
				} // Fin de if
				if (desFiltrCriterioModified)
				{
					if (desFiltrCriterioNull)
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, desFiltrCriterio );
					iIndex++;
				} // Fin de if
				if (tipoModified)
				{
					if (tipoNull)
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, tipo );
					iIndex++;
				} // Fin de if
				if (codCriterioModified)
				{
					if (codCriterioNull)
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, codCriterio );
					iIndex++;
				} // Fin de if
				// the lock counter wraps back to 1 after 99
				if ((long)(this.optimistLock) < 99)
					lNextOptimistLock = (long)(this.optimistLock) + 1;
					psUpdate.setLong( iIndex, lNextOptimistLock );
					iIndex++;
					psUpdate.setLong( iIndex, idFiltrCriterio );
					iIndex++;
					psUpdate.setLong( iIndex, optimistLock );
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILTR_CRITERIOS");
			}
			finally
			{
				if ( psUpdate != null )
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		} // Fin de if
		return true;
	}// Fin de update
	
	/**
	 * 
	 * Deletes the database register associated to this object
	 * 
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong( iIndex, idFiltrCriterio );
			iIndex++;
			ps.setLong( iIndex, optimistLock );
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILTR_CRITERIOS");
		}
		finally
		{
			if ( ps != null )
				ps.close();
		}
		setModifiedFlags();
		return true;
	}// Fin de delete
	
	/**
	 * 
	 * Reads a register by its primary key. Returns null if it does not exist
	 * 
	 */
	public static CenbdtFiltrCriterios read(Connection _connection, long _idFiltrCriterio) throws SQLException
	{
		CenbdtFiltrCriterios refCenbdtFiltrCriterios = new CenbdtFiltrCriterios();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong( iIndex, _idFiltrCriterio );
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtFiltrCriterios.loadResultSet(rs);
		}
		else
		{
			refCenbdtFiltrCriterios = null;
		}
		ps.close();
		return refCenbdtFiltrCriterios;
	}// Fin de read
	
	/**
	 * 
	 * Loads the object's variables from the resultset
	 * 
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idFiltrCriterio = (long) _rs.getLong("ID_FILTR_CRITERIO");
		idFiltrCriterioNull = _rs.wasNull();
		createUser = (String) _rs.getString("CREATE_USER");
		createUserNull = _rs.wasNull();
		if (_rs.getTimestamp("CREATE_DATE_TS") != null)
			createDateTs = (java.sql.Timestamp)_rs.getTimestamp("CREATE_DATE_TS");
		else
			createDateTs = null;
		createDateTsNull = _rs.wasNull();
		updateUser = (String) _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		if (_rs.getTimestamp("UPDATE_DATE_TS") != null)
			updateDateTs = (java.sql.Timestamp)_rs.getTimestamp("UPDATE_DATE_TS");
		else
			updateDateTs = null;
		updateDateTsNull = _rs.wasNull();
		optimistLock = (long) _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idPantalla = (long) _rs.getLong("ID_PANTALLA");
		idPantallaNull = _rs.wasNull();
		desFiltrCriterio = (String) _rs.getString("DES_FILTR_CRITERIO");
		desFiltrCriterioNull = _rs.wasNull();
		tipo = (String) _rs.getString("TIPO");
		tipoNull = _rs.wasNull();
		codCriterio = (String) _rs.getString("COD_CRITERIO");
		codCriterioNull = _rs.wasNull();
		resetModifiedFlags();
	}// Fin de loadResultSet
	
	/**
	 * 
	 * Gets an array of objects with all the registers that fills with a WHERE criterio
	 * 
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_FILTR_CRITERIOS ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtFiltrCriterioses = new Vector();
		while (ls_rs.next())
		{
			CenbdtFiltrCriterios myCenbdtFiltrCriterios = new CenbdtFiltrCriterios();
			myCenbdtFiltrCriterios.loadResultSet(ls_rs);
			myCenbdtFiltrCriterioses.addElement(myCenbdtFiltrCriterios);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtFiltrCriterioses;
	}// Fin de search
	
	/**
	 * 
	 * Gets an iterator over all the registers that fills with a WHERE criterio
	 * 
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_FILTR_CRITERIOS ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtFiltrCriterioses = new SQLIterator(ls_rs);
		return itCenbdtFiltrCriterioses;
	}// Fin de searchIterator
	
	/**
	 * 
	 * Gets the quantity of objects filtered by a criteria
	 * 
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FILTR_CRITERIOS ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = (long) ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}// Fin de countByCriteria
	
	/**
	 * 
	 * Calculates the sume of an specified column in CENBDT_FILTR_CRITERIOS table.
	 * 
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_FILTR_CRITERIOS ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = (double) ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}// Fin de sumByCriteria
	
	/**
	 * 
	 * Calculates a functions for an specified column with a filter in CENBDT_FILTR_CRITERIOS table.
	 * 
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_FILTR_CRITERIOS ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}// Fin de functionByCriteria
	
	/**
	 * 
	 * Calculates the maximum value of an specified column in CENBDT_FILTR_CRITERIOS table.
	 * 
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}// Fin de maxByCriteria
	
	/**
	 * 
	 * Calculates the minimum value of an specified column in CENBDT_FILTR_CRITERIOS table.
	 * 
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}// Fin de minByCriteria
	
	/**
	 * 
	 * Changes the sequencial id with a new diferent one.
	 * 
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdFiltrCriterio(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_FILTR_CRITERIOS",this.getClass().getName(), _connection));
	}// Fin de newId
	
	/**
	 * 
	 * Changes the sequencial id with a new diferent one.
	 * 
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn=null;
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
	}// Fin de newId
	
	/**
	 * Iterator that loads one object per row of the resultset
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * The resultset
		 */
		ResultSet rs;
		/**
		 * There are more elements ?
		 */
		boolean ne;
		
		/**
		 * The constructor
		 */
		public SQLIterator(ResultSet _rs) throws SQLException 
		{
			rs = _rs;
			ne = rs.next();
		}// fin de constructor
		/**
		 * hasNext. 
		 * 
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}// Fin de hasNext
		/**
		 * next. 
		 * 
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenbdtFiltrCriterios myCenbdtFiltrCriterios = new CenbdtFiltrCriterios();
				myCenbdtFiltrCriterios.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtFiltrCriterios;
			}
			throw new NoSuchElementException(); 
		}// Fin de next
		/**
		 * close. Closes the resultset and its statement
		 * 
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}// Fin de close
	}//Fin del SQLIterator
} // Fin de CenbdtFiltrCriterios
