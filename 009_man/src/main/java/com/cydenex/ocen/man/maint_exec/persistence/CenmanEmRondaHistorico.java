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
import java.sql.Timestamp;
import java.util.Vector;

public class CenmanEmRondaHistorico
{
	//
	// campos privados
	//
 	private long		idRondaHistorico;
	private boolean		idRondaHistoricoNull;
	private boolean		idRondaHistoricoModified;

 	private long		idRonda;
	private boolean		idRondaNull;
	private boolean		idRondaModified;

 	private Date		createDate;
	private boolean		createDateNull;
	private boolean		createDateModified;

 	private String		createUser;
	private boolean		createUserNull;
	private boolean		createUserModified;

 	private String		valorNuevo;
	private boolean		valorNuevoNull;
	private boolean		valorNuevoModified;

 	private String		valorAntiguo;
	private boolean		valorAntiguoNull;
	private boolean		valorAntiguoModified;

 	private String		campoModificado;
	private boolean		campoModificadoNull;
	private boolean		campoModificadoModified;

 	private long		optimistLock;
	private boolean		optimistLockNull;
	private boolean		optimistLockModified;

	//
	// sentencias SQL
	//
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_RONDA_HISTORICO(ID_RONDA_HISTORICO,ID_RONDA,CREATE_DATE,CREATE_USER,VALOR_NUEVO,VALOR_ANTIGUO,CAMPO_MODIFICADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_RONDA_HISTORICO WHERE ID_RONDA_HISTORICO=? AND OPTIMIST_LOCK=?";

 	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_RONDA_HISTORICO WHERE ID_RONDA_HISTORICO=?";


	/**
	* Constructor
	*/
	public CenmanEmRondaHistorico()
	{
		//
		// se inicializan como nulos los campos
		//
		idRondaHistoricoNull = true;
		idRondaHistoricoModified = false;
		idRondaNull = true;
		idRondaModified = false;
		createDateNull = true;
		createDateModified = false;
		createUserNull = true;
		createUserModified = false;
		valorNuevoNull = true;
		valorNuevoModified = false;
		valorAntiguoNull = true;
		valorAntiguoModified = false;
		campoModificadoNull = true;
		campoModificadoModified = false;
		optimistLockNull = true;
		optimistLockModified = false;
	}


	/**
	* Obtiene primary key.
	*
	* @ID_RONDA_HISTORICO { id_ronda_historico }
	*/
 	public long getIdRondaHistorico()
	{
 		return idRondaHistorico;
 	}


	/**
	* Establece primary key.
	*
	* @ID_RONDA_HISTORICO { id_ronda_historico }
	*/
 	public void setIdRondaHistorico(long _idRondaHistorico)
	{
 		idRondaHistorico = _idRondaHistorico;
		idRondaHistoricoModified = true;
		idRondaHistoricoNull = false;
 	}


	/**
	* Establece primary key en null.
	*
	* @ID_RONDA_HISTORICO { id_ronda_historico }
	*/
 	public void setNullIdRondaHistorico()
	{
 		idRondaHistorico = 0;
		idRondaHistoricoModified = true;
		idRondaHistoricoNull = true;
 	}


	/**
	* Obtiene la sumatoria de primary keys de la tabla.
	* 
	* @ID_RONDA_HISTORICO { ID_RONDA_HISTORICO }

	* @param _connection es la conexion a la base de datos.
	* @param _where es la condicion o criterio para obtener la sumatoria.
	*/
	public static double sumIdRondaHistorico(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_RONDA_HISTORICO");
	}


	/**
	* Retorna indicador de null de primary key.
	*
	* @ID_RONDA_HISTORICO { id_ronda_historico }
	*/
 	public boolean isNullIdRondaHistorico()
	{
 		return idRondaHistoricoNull;
 	}


	/**
	* Formato de IdRonda { description }.
	*/
 	public long getIdRonda()
	{
 		return idRonda;
 	}


	/**
	* Formato de IdRonda { description }.
	*/
 	public void setIdRonda(long _idRonda)
	{
 		idRonda = _idRonda;
		idRondaModified = true;
		idRondaNull = false;
 	}


	/**
	* Formato de IdRonda { description }.
	*/
 	public void setNullIdRonda()
	{
 		idRonda = 0;
		idRondaModified = true;
		idRondaNull = true;
 	}


	/**
	* Obtiene la sumatoria de la tabla.
	* 
	* @ID_RONDA { ID_RONDA }

	* @param _connection es la conexion a la base de datos.
	* @param _where es la condicion o criterio para obtener la sumatoria.
	*/
	public static double sumIdRonda(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_RONDA");
	}


	/**
	* Retorna indicador de null.
	*
	* @ID_RONDA { id_ronda }
	*/
 	public boolean isNullIdRonda()
	{
 		return idRondaNull;
 	}


	/**
	* Formato de CreateDate { description }.
	*/
 	public Date getCreateDate()
	{
 		return createDate;
 	}


	/**
	* Formato de CreateDate { description }.
	*/
 	public void setCreateDate(Date _createDate)
	{
 		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
 	}


	/**
	* Formato de CreateDate { description }.
	*/
 	public void setCreateDateExtended(Date _createDate)
	{
 		createDate = _createDate;
		createDateModified = true;
		createDateNull = (_createDate == null);
 	}


	/**
	* Formato de CreateDate { description }.
	*/
 	public void setNullCreateDate()
	{
 		createDate = null;
		createDateModified = true;
		createDateNull = true;
 	}


	/**
	* Retorna indicador de null.
	*
	* @CREATE_DATE { create_date }
	*/
 	public boolean isNullCreateDate()
	{
 		return createDateNull;
 	}


	/**
	* Formato de CreateUser { description }.
	*/
 	public String getCreateUser()
	{
 		if (createUser == null)
		{
 			return "";
 		}
 		if (createUser.equals("null"))
		{
 			return "";
 		}
 		return createUser;
 	}


	/**
	* Formato de CreateUser { description }.
	*/
 	public void setCreateUser(String _createUser)
	{
 		createUser = _createUser;
		createUserModified = true;
		createUserNull = (_createUser == null);
 	}


	/**
	* Formato de CreateUser { description }.
	*/
 	public void setNullCreateUser()
	{
 		createUser = null;
		createUserModified = true;
		createUserNull = true;
 	}


	/**
	* Retorna indicador de null.
	*
	* @CREATE_USER { create_user }
	*/
 	public boolean isNullCreateUser()
	{
 		return createUserNull;
 	}


	/**
	* Formato de ValorNuevo { description }.
	*/
 	public String getValorNuevo()
	{
 		if (valorNuevo == null)
		{
 			return "";
 		}
 		if (valorNuevo.equals("null"))
		{
 			return "";
 		}
 		return valorNuevo;
 	}


	/**
	* Formato de ValorNuevo { description }.
	*/
 	public void setValorNuevo(String _valorNuevo)
	{
 		valorNuevo = _valorNuevo;
		valorNuevoModified = true;
		valorNuevoNull = (_valorNuevo == null);
 	}


	/**
	* Formato de ValorNuevo { description }.
	*/
 	public void setNullValorNuevo()
	{
 		valorNuevo = null;
		valorNuevoModified = true;
		valorNuevoNull = true;
 	}


	/**
	* Retorna indicador de null.
	*
	* @VALOR_NUEVO { valor_nuevo }
	*/
 	public boolean isNullValorNuevo()
	{
 		return valorNuevoNull;
 	}


	/**
	* Formato de ValorAntiguo { description }.
	*/
 	public String getValorAntiguo()
	{
 		if (valorAntiguo == null)
		{
 			return "";
 		}
 		if (valorAntiguo.equals("null"))
		{
 			return "";
 		}
 		return valorAntiguo;
 	}


	/**
	* Formato de ValorAntiguo { description }.
	*/
 	public void setValorAntiguo(String _valorAntiguo)
	{
 		valorAntiguo = _valorAntiguo;
		valorAntiguoModified = true;
		valorAntiguoNull = (_valorAntiguo == null);
 	}


	/**
	* Formato de ValorAntiguo { description }.
	*/
 	public void setNullValorAntiguo()
	{
 		valorAntiguo = null;
		valorAntiguoModified = true;
		valorAntiguoNull = true;
 	}


	/**
	* Retorna indicador de null.
	*
	* @VALOR_ANTIGUO { valor_antiguo }
	*/
 	public boolean isNullValorAntiguo()
	{
 		return valorAntiguoNull;
 	}


	/**
	* Formato de CampoModificado { description }.
	*/
 	public String getCampoModificado()
	{
 		if (campoModificado == null)
		{
 			return "";
 		}
 		if (campoModificado.equals("null"))
		{
 			return "";
 		}
 		return campoModificado;
 	}


	/**
	* Formato de CampoModificado { description }.
	*/
 	public void setCampoModificado(String _campoModificado)
	{
 		campoModificado = _campoModificado;
		campoModificadoModified = true;
		campoModificadoNull = (_campoModificado == null);
 	}


	/**
	* Formato de CampoModificado { description }.
	*/
 	public void setNullCampoModificado()
	{
 		campoModificado = null;
		campoModificadoModified = true;
		campoModificadoNull = true;
 	}


	/**
	* Retorna indicador de null.
	*
	* @CAMPO_MODIFICADO { campo_modificado }
	*/
 	public boolean isNullCampoModificado()
	{
 		return campoModificadoNull;
 	}


	/**
	* Obtiene columna controladora de concurrencia.
	*
	* @OPTIMIST_LOCK { optimist_lock }
	*/
 	public long getOptimistLock()
	{
 		return optimistLock;
 	}


	/**
	* Establece columna controladora de concurrencia.
	*
	* @OPTIMIST_LOCK { optimist_lock }
	*/
 	public void setOptimistLock(long _optimistLock)
	{
 		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
 	}


	/**
	* Establece en null la columna controladora de concurrencia.
	*
	* @OPTIMIST_LOCK { optimist_lock }
	*/
 	public void setNullOptimistLock()
	{
 		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
 	}


	/**
	* Obtiene la sumatoria de la tabla.
	* 
	* @OPTIMIST_LOCK { OPTIMIST_LOCK }

	* @param _connection es la conexion a la base de datos.
	* @param _where es la condicion o criterio para obtener la sumatoria.
	*/
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	/**
	* Retorna indicador de null.
	*
	* @OPTIMIST_LOCK { optimist_lock }
	*/
 	public boolean isNullOptimistLock()
	{
 		return optimistLockNull;
 	}


	/**
	* Duplicar objeto
	*/
	public CenmanEmRondaHistorico copy()
	{
		CenmanEmRondaHistorico newObj = new CenmanEmRondaHistorico();
		if (idRondaHistoricoNull)
			newObj.setNullIdRondaHistorico();
		else
			newObj.setIdRondaHistorico(getIdRondaHistorico());
		if (idRondaNull)
			newObj.setNullIdRonda();
		else
			newObj.setIdRonda(getIdRonda());
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if (createUserNull)
			newObj.setNullCreateUser();
		else
			newObj.setCreateUser(getCreateUser());
		if (valorNuevoNull)
			newObj.setNullValorNuevo();
		else
			newObj.setValorNuevo(getValorNuevo());
		if (valorAntiguoNull)
			newObj.setNullValorAntiguo();
		else
			newObj.setValorAntiguo(getValorAntiguo());
		if (campoModificadoNull)
			newObj.setNullCampoModificado();
		else
			newObj.setCampoModificado(getCampoModificado());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		return newObj;
	}


	/**
	* Se resetean los flags
	*/
	protected void resetModifiedFlags()
	{
		idRondaHistoricoModified = false;
		idRondaModified = false;
		createDateModified = false;
		createUserModified = false;
		valorNuevoModified = false;
		valorAntiguoModified = false;
		campoModificadoModified = false;
		optimistLockModified = false;
	}


	/**
	* Se establecen los flags (usualmente despues de un delete)
	*/
	protected void setModifiedFlags()
	{
		idRondaHistoricoModified = true;
		idRondaModified = true;
		createDateModified = true;
		createUserModified = true;
		valorNuevoModified = true;
		valorAntiguoModified = true;
		campoModificadoModified = true;
		optimistLockModified = true;
	}


	/**
	* Insertar un nuevo registro considerando las columnas que han sido modificadas.
	*
	* @param _connection es la conexion a la base de datos.
	*/
	public boolean insert(Connection _connection) throws SQLException
	{
		int iIndex = 1;
		StringBuffer strColumns = new StringBuffer(125);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';

		//
		// se construyen las columnas y los valores
		//
		if (idRondaHistoricoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_RONDA_HISTORICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idRondaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_RONDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorNuevoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_NUEVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorAntiguoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_ANTIGUO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (campoModificadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CAMPO_MODIFICADO");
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

		//
		// se construye la sentencia
		//
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_RONDA_HISTORICO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		//
		// se prepara e inicializa la sentencia
		//
		PreparedStatement ps = null;
		iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idRondaHistoricoModified)
			{
				if (idRondaHistoricoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idRondaHistorico);
				iIndex++;
			}
			if (idRondaModified)
			{
				if (idRondaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idRonda);
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if (createUserModified)
			{
				if (createUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.createUser);
				iIndex++;
			}
			if (valorNuevoModified)
			{
				if (valorNuevoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.valorNuevo);
				iIndex++;
			}
			if (valorAntiguoModified)
			{
				if (valorAntiguoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.valorAntiguo);
				iIndex++;
			}
			if (campoModificadoModified)
			{
				if (campoModificadoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.campoModificado);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1); //agregar siempre al final, si es que se usa la concurrenciadel modelo
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		//
		// se resetean los campos modificados
		//
		resetModifiedFlags();

		//
		// se regresa en caso de exito
		//
		return true;
	}


	/**
	* Insertar todos los campos.
	*
	* @param _connection es la conexion a la base de datos.
	*/
	public boolean insertAll(Connection _connection) throws SQLException
	{
		int iIndex = 1;

		//
		// se prepara e inicializa la sentencia
		//
		PreparedStatement ps = null;
		iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idRondaHistoricoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idRondaHistorico);
			iIndex++;
			if (idRondaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idRonda);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			iIndex++;
			if (createUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.createUser);
			iIndex++;
			if (valorNuevoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.valorNuevo);
			iIndex++;
			if (valorAntiguoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.valorAntiguo);
			iIndex++;
			if (campoModificadoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.campoModificado);
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1); //agregar siempre al final, si es que se usa la concurrenciadel modelo
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		//
		// se resetean los campos modificados
		//
		resetModifiedFlags();

		//
		// se regresa en caso de exito
		//
		return true;
	}


	/**
	* Actualiza campos modificados, usando el concepto de optimist lock para el where.
	*
	* @param _connection es la conexion a la base de datos.
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		int iIndex = 1;
		StringBuffer strSet = new StringBuffer(141);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		//
		// se construye la parte del set
		//
		if (idRondaHistoricoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_RONDA_HISTORICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idRondaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_RONDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorNuevoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALOR_NUEVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorAntiguoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALOR_ANTIGUO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (campoModificadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CAMPO_MODIFICADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			//
			// se construye la sentencia
			//
			StringBuffer strSentence = new StringBuffer(84 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_RONDA_HISTORICO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_RONDA_HISTORICO=? AND OPTIMIST_LOCK=?");

			//
			// se prepara e inicializa la sentencia
			//
			PreparedStatement psUpdate = null;
			iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idRondaHistoricoModified)
				{
					if (idRondaHistoricoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idRondaHistorico);
					iIndex++;
				}
				if (idRondaModified)
				{
					if (idRondaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idRonda);
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if (createUserModified)
				{
					if (createUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.createUser);
					iIndex++;
				}
				if (valorNuevoModified)
				{
					if (valorNuevoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.valorNuevo);
					iIndex++;
				}
				if (valorAntiguoModified)
				{
					if (valorAntiguoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.valorAntiguo);
					iIndex++;
				}
				if (campoModificadoModified)
				{
					if (campoModificadoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.campoModificado);
					iIndex++;
				}
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				//
				// se inicializan los parametros del where
				//
				psUpdate.setLong(iIndex, this.idRondaHistorico);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				int iUpdatedRows = psUpdate.executeUpdate();
				if (iUpdatedRows == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_HISTORICO");
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);

			//
			// se resetean los campos modificados
			//
			resetModifiedFlags();
		}

		//
		// se regresa en caso de exito
		//
		return true;
	}


	/**
	* Eliminar el registro.
	*
	* @param _connection es la conexion a la base de datos.
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		int iIndex = 1;

		//
		// se prepara e inicializa la sentencia
		//
		PreparedStatement ps = null;
		iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idRondaHistorico);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			int iUpdatedRows = ps.executeUpdate();
			if (iUpdatedRows == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_HISTORICO");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		//
		// se establecen los flags
		//
		setModifiedFlags();

		//
		// se regresa en caso de exito
		//
		return true;
	}


	/**
	* Lee un registro y lo regresa en un nuevo objeto, o null si no existe.
	*
	* @param _connection es la conexion a la base de datos.
	*/
	public static CenmanEmRondaHistorico read(Connection _connection, long _idRondaHistorico) throws SQLException
	{
		ResultSet rs;
		CenmanEmRondaHistorico refCenmanEmRondaHistorico = new CenmanEmRondaHistorico();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRondaHistorico);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next())
			refCenmanEmRondaHistorico.loadResultSet(rs);
		else
			refCenmanEmRondaHistorico = null; //si no existe, se regresa en null
		ps.close();
		return refCenmanEmRondaHistorico;
	}


	/**
	* Se cargan los campos de un resulset sin avanzar el cursor
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.idRondaHistorico = _rs.getLong("ID_RONDA_HISTORICO");
		this.idRondaHistoricoNull = _rs.wasNull();
		this.idRonda = _rs.getLong("ID_RONDA");
		this.idRondaNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		this.createUser = _rs.getString("CREATE_USER");
		this.createUserNull = _rs.wasNull();
		this.valorNuevo = _rs.getString("VALOR_NUEVO");
		this.valorNuevoNull = _rs.wasNull();
		this.valorAntiguo = _rs.getString("VALOR_ANTIGUO");
		this.valorAntiguoNull = _rs.wasNull();
		this.campoModificado = _rs.getString("CAMPO_MODIFICADO");
		this.campoModificadoNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		//
		// se reinician los modified flags
		//
		resetModifiedFlags();
	}


	/**
	* Buscar objetos segun los criterios dados.
	*
	* @param _connection conexion a la base de datos
	* @param _where es la cadena que identifica los registros a ser seleccionados.
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException 
	{
		String query = "SELECT * FROM CENMAN_EM_RONDA_HISTORICO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();

		//
		// se ejecuta el query.
		//
		ResultSet ls_rs = myStatement.executeQuery(query);

		//
		// se definen las variables
		//
		Vector myCenmanEmRondaHistoricoes = new Vector();

		//
		// se iteran los resultados y se agregan al vector
		//
		while (ls_rs.next())
		{
			CenmanEmRondaHistorico myCenmanEmRondaHistorico = new CenmanEmRondaHistorico();
			myCenmanEmRondaHistorico.loadResultSet(ls_rs);
			myCenmanEmRondaHistoricoes.addElement(myCenmanEmRondaHistorico);
		}

		//
		// se cierra el record
		//
		ls_rs.close();
		myStatement.close();

		//
		// se regresa el vector
		//
		return myCenmanEmRondaHistoricoes;
	}


	/**
	* Obtiene un solo iterator
	*
	* @param _connection es la conexion a la base de datos
	* @param _where es el criterio del query (parte del SQL despues de un WHERE)
	* @param _sort es el orden del query (parte del SQL despues de un ORDER BY)
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException 
	{
		String query = "SELECT * FROM CENMAN_EM_RONDA_HISTORICO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();

		//
		// se ejecuta el query
		//
		ResultSet ls_rs = myStatement.executeQuery(query);

		//
		// se define la variable
		//
		ISQLIterator itCenmanEmRondaHistoricoes = new SQLIterator(ls_rs);

		//
		// se regresa el iterator
		//
		return itCenmanEmRondaHistoricoes;
	}


	/**
	* Obtiene el total de registros de una consulta
	*
	* @param _connection conexion a la base de datos
	* @param _where es el criterio del query (parte del SQL despues de un WHERE)
	*/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException 
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDA_HISTORICO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();

		//
		// se ejecuta el query.
		//
		ResultSet ls_rs = myStatement.executeQuery(query);

		//
		// se definen las variables
		//
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		//
		// se cierra el record
		//
		ls_rs.close();
		myStatement.close();

		//
		// se regresa el conteo
		//
		return ll_recordCount;
	}


	/**
	* Obtiene la sumatoria de un campo que cumpla con un criterio.
	*
	* @param _connection es la conexion a la base de datos.
	* @param _where es el criterio del query (parte del SQL despues de un WHERE).
	* @param _columnName es el nombre de la columna.
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
	{
		//
		// se construye el query
		//
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_RONDA_HISTORICO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();

		//
		// se ejecuta el query.
		//
		ResultSet ls_rs = myStatement.executeQuery(query);

		//
		// se definen las variables
		//
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		//
		// se cierra el record
		//
		ls_rs.close();
		myStatement.close();

		//
		// se regresa la sumatoria
		//
		return ld_sumatory;
	}


	/**
	* Obtiene la un calculo
	*
	* @param _connection es la conexion a la base de datos.
	* @param _where es el criterio del query (parte del SQL despues de un WHERE).
	* @param _columnName es el nombre de la columna.
	* @param _function es la funcion
	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException 
	{
		//
		// se construye el query
		//
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_RONDA_HISTORICO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();

		//
		// se ejecuta el query.
		//
		ResultSet ls_rs = myStatement.executeQuery(query);

		//
		// se definen las variables
		//
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
		}

		//
		// se cierra el record
		//
		ls_rs.close();
		myStatement.close();

		//
		// se regresa el resultado
		//
		return obj_result;
	}


	/**
	* Obtiene el valor mas alto de un campo.
	*
	* @param _connection es la conexion a la base de datos.
	* @param _where es el criterio del query (parte del SQL despues de un WHERE).
	* @param _columnName es el nombre de la columna.
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	/**
	* Obtiene el valor mas bajo de un campo.
	*
	* @param _connection es la conexion a la base de datos.
	* @param _where es el criterio del query (parte del SQL despues de un WHERE).
	* @param _columnName es el nombre de la columna.
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	* Busca un Id para el default generator
	* 
	* @param _connection es la conexion a la base de datos
	*/
	public void newId(Connection _connection) throws SQLException
	{
		setIdRondaHistorico(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_RONDA_HISTORICO", getClass().getName(), _connection));
	}


	/**
	* Busca un Id para el default generator
	*/
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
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
	* Usada para recorrer un conjunto de resultados
	*/
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmanEmRondaHistorico myCenmanEmRondaHistorico = new CenmanEmRondaHistorico();
				myCenmanEmRondaHistorico.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmRondaHistorico;
			}
			throw new java.util.NoSuchElementException();
		}
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
