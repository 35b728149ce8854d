package com.cydenex.ocen.combustibles.persistence.pet_comb;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/** Clase (raw - persistence) que representa una tupla de la tabla CENCMB_PETIC_COMB_CALIDAD de la base de datos.
  */
public class CencmbPeticCombCalidad 
{	

	///////////////////////////////////////////////////////////////////////////
	//  Consultas SQL.                                                       //
	///////////////////////////////////////////////////////////////////////////
	
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PETIC_COMB_CALIDAD(N_PETIC_COMB_CALIDAD,N_USUARIO,FEC_HOR_ACT,COD_PARAMETRO,N_PETIC_COMB_PER,VALOR,COD_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PETIC_COMB_CALIDAD WHERE N_PETIC_COMB_CALIDAD=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_PETIC_COMB_CALIDAD WHERE N_PETIC_COMB_CALIDAD=?";
	
	///////////////////////////////////////////////////////////////////////////
	//  Declaraci√≥n de atributos, sus nulidades y modificaciones.            //
	///////////////////////////////////////////////////////////////////////////

	private long nPeticCombCalidad;
	private boolean nPeticCombCalidadNull = true;
	private boolean nPeticCombCalidadModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codParametro;
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;
	private long nPeticCombPer;
	private boolean nPeticCombPerNull = true;
	private boolean nPeticCombPerModified = false;
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

	///////////////////////////////////////////////////////////////////////////
	//  M√©todos p√∫blicos.                                                    //
	///////////////////////////////////////////////////////////////////////////

	// M√©todos accesores.

	/** Devuelve el valor del atributo nPeticCombCalidad.
	  * @return El valor del atributo nPeticCombCalidad.
	  */
	public long getNPeticCombCalidad()
	{
		return nPeticCombCalidad;
	}

	/** Fija el valor del atributo nPeticCombCalidad.
	  * @param _nPeticCombCalidad El valor a fijar.
	  */
	public void setNPeticCombCalidad(long _nPeticCombCalidad)
	{
		this.nPeticCombCalidad = _nPeticCombCalidad;
		this.nPeticCombCalidadModified = true;
		this.nPeticCombCalidadNull = false;
	}

	/** Establece que el atributo nPeticCombCalidad es nulo.
	  */
	public void setNullNPeticCombCalidad()
	{
		this.nPeticCombCalidad = 0L;
		this.nPeticCombCalidadModified = true;
		this.nPeticCombCalidadNull = true;
	}

	/** Obtiene la suma de los valores de este tipo.
	  * @param _connection Conecion a la base de datos.
	  * @param _where Criterio de b√∫squeda.
	  * @return La suma de los valores del campo <CODE>N_PETIC_COMB_CALIDAD</CODE>.
	  */
	public static double sumNPeticCombCalidad(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_PETIC_COMB_CALIDAD");
	}

	/** Indica si el atributo nPeticCombCalidad est√° nulo.
	  * @return true si el valor del atributo nPeticCombCalidad es nulo; false en caso contrario.
	  */
	public boolean isNullNPeticCombCalidad()
	{
		return nPeticCombCalidadNull;
	}

	/** Devuelve el valor del atributo nUsuario.
	  * @return El valor del atributo nUsuario.
	  */
	public long getNUsuario()
	{
		return nUsuario;
	}

	/** Fija el valor del atributo nUsuario.
	  * @param _nUsuario El valor a fijar.
	  */
	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	/** Establece que el atributo nUsuario es nulo.
	  */
	public void setNullNUsuario()
	{
		this.nUsuario = 0L;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	/** Obtiene la suma de los valores de este tipo.
	  * @param _connection Conecion a la base de datos.
	  * @param _where Criterio de b√∫squeda.
	  * @return La suma de los valores del campo <CODE>N_USUARIO</CODE>.
	  */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/** Indica si el atributo nUsuario est√° nulo.
	  * @return true si el valor del atributo nUsuario es nulo; false en caso contrario.
	  */
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	/** Devuelve el valor del atributo fecHorAct.
	  * @return El valor del atributo fecHorAct.
	  */
	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/** Fija el valor del atributo fecHorAct.
	  * @param _fecHorAct El valor a fijar.
	  */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/** Fija el valor del atributo fecHorAct incluyendo horas.
	  * @param _fecHorAct El valor a fijar.
	  */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/** Establece que el atributo fecHorAct es nulo.
	  */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/** Indica si el atributo fecHorAct est√° nulo.
	  * @return true si el valor del atributo fecHorAct es nulo; false en caso contrario.
	  */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/** Devuelve el valor del atributo optimistLock.
	  * @return El valor del atributo optimistLock.
	  */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/** Fija el valor del atributo optimistLock.
	  * @param _optimistLock El valor a fijar.
	  */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/** Establece que el atributo optimistLock es nulo.
	  */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/** Obtiene la suma de los valores de este tipo.
	  * @param _connection Conecion a la base de datos.
	  * @param _where Criterio de b√∫squeda.
	  * @return La suma de los valores del campo <CODE>OPTIMIST_LOCK</CODE>.
	  */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/** Indica si el atributo optimistLock est√° nulo.
	  * @return true si el valor del atributo optimistLock es nulo; false en caso contrario.
	  */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/** Devuelve el valor del atributo codParametro.
	  * @return El valor del atributo codParametro.
	  */
	public long getCodParametro()
	{
		return codParametro;
	}

	/** Fija el valor del atributo codParametro.
	  * @param _codParametro El valor a fijar.
	  */
	public void setCodParametro(long _codParametro)
	{
		this.codParametro = _codParametro;
		this.codParametroModified = true;
		this.codParametroNull = false;
	}

	/** Establece que el atributo codParametro es nulo.
	  */
	public void setNullCodParametro()
	{
		this.codParametro = 0L;
		this.codParametroModified = true;
		this.codParametroNull = true;
	}

	/** Obtiene la suma de los valores de este tipo.
	  * @param _connection Conecion a la base de datos.
	  * @param _where Criterio de b√∫squeda.
	  * @return La suma de los valores del campo <CODE>COD_PARAMETRO</CODE>.
	  */
	public static double sumCodParametro(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_PARAMETRO");
	}

	/** Indica si el atributo codParametro est√° nulo.
	  * @return true si el valor del atributo codParametro es nulo; false en caso contrario.
	  */
	public boolean isNullCodParametro()
	{
		return codParametroNull;
	}

	/** Devuelve el valor del atributo nPeticCombPer.
	  * @return El valor del atributo nPeticCombPer.
	  */
	public long getNPeticCombPer()
	{
		return nPeticCombPer;
	}

	/** Fija el valor del atributo nPeticCombPer.
	  * @param _nPeticCombPer El valor a fijar.
	  */
	public void setNPeticCombPer(long _nPeticCombPer)
	{
		this.nPeticCombPer = _nPeticCombPer;
		this.nPeticCombPerModified = true;
		this.nPeticCombPerNull = false;
	}

	/** Establece que el atributo nPeticCombPer es nulo.
	  */
	public void setNullNPeticCombPer()
	{
		this.nPeticCombPer = 0L;
		this.nPeticCombPerModified = true;
		this.nPeticCombPerNull = true;
	}

	/** Obtiene la suma de los valores de este tipo.
	  * @param _connection Conecion a la base de datos.
	  * @param _where Criterio de b√∫squeda.
	  * @return La suma de los valores del campo <CODE>N_PETIC_COMB_PER</CODE>.
	  */
	public static double sumNPeticCombPer(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_PETIC_COMB_PER");
	}

	/** Indica si el atributo nPeticCombPer est√° nulo.
	  * @return true si el valor del atributo nPeticCombPer es nulo; false en caso contrario.
	  */
	public boolean isNullNPeticCombPer()
	{
		return nPeticCombPerNull;
	}

	/** Devuelve el valor del atributo valor.
	  * @return El valor del atributo valor.
	  */
	public double getValor()
	{
		return valor;
	}

	/** Fija el valor del atributo valor.
	  * @param _valor El valor a fijar.
	  */
	public void setValor(double _valor)
	{
		this.valor = _valor;
		this.valorModified = true;
		this.valorNull = false;
	}

	/** Establece que el atributo valor es nulo.
	  */
	public void setNullValor()
	{
		this.valor = 0.0;
		this.valorModified = true;
		this.valorNull = true;
	}

	/** Obtiene la suma de los valores de este tipo.
	  * @param _connection Conecion a la base de datos.
	  * @param _where Criterio de b√∫squeda.
	  * @return La suma de los valores del campo <CODE>VALOR</CODE>.
	  */
	public static double sumValor(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR");
	}

	/** Indica si el atributo valor est√° nulo.
	  * @return true si el valor del atributo valor es nulo; false en caso contrario.
	  */
	public boolean isNullValor()
	{
		return valorNull;
	}

	/** Devuelve el valor del atributo codUnidad.
	  * @return El valor del atributo codUnidad.
	  */
	public long getCodUnidad()
	{
		return codUnidad;
	}

	/** Fija el valor del atributo codUnidad.
	  * @param _codUnidad El valor a fijar.
	  */
	public void setCodUnidad(long _codUnidad)
	{
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}

	/** Establece que el atributo codUnidad es nulo.
	  */
	public void setNullCodUnidad()
	{
		this.codUnidad = 0L;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}

	/** Obtiene la suma de los valores de este tipo.
	  * @param _connection Conecion a la base de datos.
	  * @param _where Criterio de b√∫squeda.
	  * @return La suma de los valores del campo <CODE>COD_UNIDAD</CODE>.
	  */
	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	/** Indica si el atributo codUnidad est√° nulo.
	  * @return true si el valor del atributo codUnidad es nulo; false en caso contrario.
	  */
	public boolean isNullCodUnidad()
	{
		return codUnidadNull;
	}

	/** Realiza una c√≥pia del objeto actual.
	  * @return Una nueva instancia con los datos del objeto actual.
	  */
	public CencmbPeticCombCalidad copy() 
	{
		CencmbPeticCombCalidad newObj = new CencmbPeticCombCalidad();
		if (this.nPeticCombCalidadNull) newObj.setNullNPeticCombCalidad(); else newObj.setNPeticCombCalidad(getNPeticCombCalidad());
		if (this.nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario(getNUsuario());
		if (this.fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct());
		if (this.optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		if (this.codParametroNull) newObj.setNullCodParametro(); else newObj.setCodParametro(getCodParametro());
		if (this.nPeticCombPerNull) newObj.setNullNPeticCombPer(); else newObj.setNPeticCombPer(getNPeticCombPer());
		if (this.valorNull) newObj.setNullValor(); else newObj.setValor(getValor());
		if (this.codUnidadNull) newObj.setNullCodUnidad(); else newObj.setCodUnidad(getCodUnidad());
		return newObj;
	}

	/** Inserta una tupla de datos en la tabla de la base de datos.
	  * Se insertar√°n s√≥lo los valores modificados.
	  * @param _connection Conecion a la base de datos.
	  * @return <CODE>true</CODE> correctamente, <CODE>false</CODE> incorrectamente
	  * @throws SQLException Si ocurre un error de base de datos al insertar.
	  */
	public boolean insert(Connection _connection) throws SQLException
	{
	  	StringBuffer strColumns = new StringBuffer(121);
	  	StringBuffer strValues = new StringBuffer(24);
	  	char cFirstTime = ' ';
	  	if(this.nPeticCombCalidadModified)
	  	{
	  		strColumns.append(cFirstTime);
	  		strColumns.append('"');
	  		strColumns.append("N_PETIC_COMB_CALIDAD");
	  		strColumns.append('"');
	  		strValues.append(cFirstTime);
	  		strValues.append('?');
	  		cFirstTime = ',';
	  	}
	  	if(this.nUsuarioModified)
	  	{
	  		strColumns.append(cFirstTime);
	  		strColumns.append('"');
	  		strColumns.append("N_USUARIO");
	  		strColumns.append('"');
	  		strValues.append(cFirstTime);
	  		strValues.append('?');
	  		cFirstTime = ',';
	  	}
	  	if(this.fecHorActModified)
	  	{
	  		strColumns.append(cFirstTime);
	  		strColumns.append('"');
	  		strColumns.append("FEC_HOR_ACT");
	  		strColumns.append('"');
	  		strValues.append(cFirstTime);
	  		strValues.append('?');
	  		cFirstTime = ',';
	  	}
	  	if(this.codParametroModified)
	  	{
	  		strColumns.append(cFirstTime);
	  		strColumns.append('"');
	  		strColumns.append("COD_PARAMETRO");
	  		strColumns.append('"');
	  		strValues.append(cFirstTime);
	  		strValues.append('?');
	  		cFirstTime = ',';
	  	}
	  	if(this.nPeticCombPerModified)
	  	{
	  		strColumns.append(cFirstTime);
	  		strColumns.append('"');
	  		strColumns.append("N_PETIC_COMB_PER");
	  		strColumns.append('"');
	  		strValues.append(cFirstTime);
	  		strValues.append('?');
	  		cFirstTime = ',';
	  	}
	  	if(this.valorModified)
	  	{
	  		strColumns.append(cFirstTime);
	  		strColumns.append('"');
	  		strColumns.append("VALOR");
	  		strColumns.append('"');
	  		strValues.append(cFirstTime);
	  		strValues.append('?');
	  		cFirstTime = ',';
	  	}
	  	if(this.codUnidadModified)
	  	{
	  		strColumns.append(cFirstTime);
	  		strColumns.append('"');
	  		strColumns.append("COD_UNIDAD");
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
  		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PETIC_COMB_CALIDAD(");
		strSentence.append(strColumns);
  		strSentence.append(") VALUES (");
  		strSentence.append(strValues);
  		strSentence.append(")");
  		PreparedStatement ps = null;
  		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(this.nPeticCombCalidadModified)
			{
				if (this.nPeticCombCalidadNull) 
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nPeticCombCalidad);
				iIndex++;
			}
			if(this.nUsuarioModified)
			{
				if (this.nUsuarioNull) 
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nUsuario);
				iIndex++;
			}
			if(this.fecHorActModified)
			{
				if (this.fecHorActNull) 
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}
			if(this.codParametroModified)
			{
				if (this.codParametroNull) 
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codParametro);
				iIndex++;
			}
			if(this.nPeticCombPerModified)
			{
				if (this.nPeticCombPerNull) 
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nPeticCombPer);
				iIndex++;
			}
			if(this.valorModified)
			{
				if (this.valorNull) 
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valor);
				iIndex++;
			}
			if(this.codUnidadModified)
			{
				if (this.codUnidadNull) 
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codUnidad);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally 
		{
			if (ps != null)
					ps.close();
		}
		return true;
	}

	/** Inserta una tupla de datos en la tabla de la base de datos.
	  * Se insertar√°n todos los valores (sin comprobar su modificaci√≥n).
	  * @param _connection Conecion a la base de datos.
	  * @return <CODE>true</CODE> correctamente, <CODE>false</CODE> incorrectamente
	  * @throws SQLException Si ocurre un error de base de datos al insertar.
	  */
	public boolean insertAll(Connection _connection) throws SQLException
	{
  		PreparedStatement ps = null;
  		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(this.nPeticCombCalidadNull) 
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nPeticCombCalidad);
			iIndex++;
			if(this.nUsuarioNull) 
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nUsuario);
			iIndex++;
			if(this.fecHorActNull) 
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
			iIndex++;
			if(this.codParametroNull) 
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codParametro);
			iIndex++;
			if(this.nPeticCombPerNull) 
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nPeticCombPer);
			iIndex++;
			if(this.valorNull) 
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valor);
			iIndex++;
			if(this.codUnidadNull) 
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codUnidad);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally 
		{
			if (ps != null)
					ps.close();
		}
	  	return true;
	}

	/** Actualiza en la base de datos los valores modificados.
	  * @param _connection Conecion a la base de datos.
	  * @return <CODE>true</CODE> correctamente, <CODE>false</CODE> incorrectamente
	  * @throws SQLException Si ocurre un error de base de datos al actualizar.
	  * @exception GcgcCorruptedRegisterException Si hay alg√∫n problema
      *	con el control de versiones de las tuplas de las tabla -campo OPTIMIST_LOCK-.
	  */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(137);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(this.nPeticCombCalidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_PETIC_COMB_CALIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codParametroModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_PARAMETRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.nPeticCombPerModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_PETIC_COMB_PER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.valorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
  		strSet.append(cFirstTime);
  		strSet.append("OPTIMIST_LOCK");
  		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
			strSentence.append("UPDATE CENCMB_PETIC_COMB_CALIDAD SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_PETIC_COMB_CALIDAD=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex = 1;
			try 
			{
			  	ps = _connection.prepareStatement(strSentence.toString());
				if (this.nPeticCombCalidadModified)
				{
					if (this.nPeticCombCalidadNull) 
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, this.nPeticCombCalidad);
					iIndex++;
				}
				if (this.nUsuarioModified)
				{
					if (this.nUsuarioNull) 
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, this.nUsuario);
					iIndex++;
				}
				if (this.fecHorActModified)
				{
					if (this.fecHorActNull) 
						ps.setNull(iIndex, Types.DATE);
					else
						ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}
				if (this.codParametroModified)
				{
					if (this.codParametroNull) 
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, this.codParametro);
					iIndex++;
				}
				if (this.nPeticCombPerModified)
				{
					if (this.nPeticCombPerNull) 
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, this.nPeticCombPer);
					iIndex++;
				}
				if (this.valorModified)
				{
					if (this.valorNull) 
						ps.setNull(iIndex, Types.DOUBLE);
					else
						ps.setDouble(iIndex, this.valor);
					iIndex++;
				}
				if (this.codUnidadModified)
				{
					if (this.codUnidadNull) 
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, this.codUnidad);
					iIndex++;
				}
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock+1;
				else
					lNextOptimistLock = 1;
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				ps.setLong(iIndex, this.nPeticCombCalidad);
				iIndex++;
				ps.setLong(iIndex, this.optimistLock);
				if (ps.executeUpdate() == 0) 
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PETIC_COMB_CALIDAD");
			}
			finally 
			{
				if (ps != null)
						ps.close();
			}
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/** Borra una tupla de datos en la tabla de la base de datos.
	  * @param _connection Conecion a la base de datos.
	  * @return <CODE>true</CODE> correctamente, <CODE>false</CODE> incorrectamente
	  * @throws SQLException Si ocurre un error de base de datos al borrar.
	  * @throws GcgcCorruptedRegisterException Si hay alg√∫n problema
      * con el control de versiones de las tuplas de las tabla -campo OPTIMIST_LOCK-.
	  */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.nPeticCombCalidad);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) 
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PETIC_COMB_CALIDAD");
		}
		finally 
		{
			if (ps != null)
					ps.close();
		}
		return true;
	}

	/** Lee una tupla de datos de la tabla de la base de datos.
	  * @param _connection Conecion a la base de datos.
	  * @param _nPeticCombCalidad Valor de la clave primaria.
	  * @return <CODE>Una entidad CencmbPeticCombCalidad</CODE> correctamente, <CODE>null</CODE> incorrectamente.
	  * @throws SQLException Si ocurre un error de base de datos al leer.
	  */
	public static CencmbPeticCombCalidad read(Connection _connection, long _nPeticCombCalidad) throws SQLException
	{
	   	CencmbPeticCombCalidad refCencmbPeticCombCalidad = new CencmbPeticCombCalidad();
	   	PreparedStatement ps = null;
	   	int iIndex = 1;
	   	ps = _connection.prepareStatement(SQL_READ);
	   	ps.setLong(iIndex, _nPeticCombCalidad);
	   	iIndex++;
	   	ResultSet rs = ps.executeQuery();
	   	if (rs.next()) 
			refCencmbPeticCombCalidad.loadResultSet(rs);
		else
	   		refCencmbPeticCombCalidad = null;
	  	ps.close();
	  	return refCencmbPeticCombCalidad;
	}

	/** Carga un ResultSet en el objeto actual.
	  * @param _rs Resultado procedente de una query.
	  * @throws SQLException Si ocurre un error en el ResultSet.
	  */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.nPeticCombCalidad = _rs.getLong("N_PETIC_COMB_CALIDAD");
		this.nPeticCombCalidadNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codParametro = _rs.getLong("COD_PARAMETRO");
		this.codParametroNull = _rs.wasNull();
		this.nPeticCombPer = _rs.getLong("N_PETIC_COMB_PER");
		this.nPeticCombPerNull = _rs.wasNull();
		this.valor = _rs.getDouble("VALOR");
		this.valorNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();
	}

	/** Realiza una b√∫squeda din√°mica en este tipo de entidades.
      * @param _connection Conexi√≥n a la base de datos.
      * @param _where Cl√°usula where para filtrar la b√∫squeda.
      * @param _sort Cl√°usula order by para ordenar la b√∫squeda.
      * @return Un Vector con todas las entidades obtenidas.
      * @throws SQLException Si ocurre alg√∫n tipo de problema durante la ejecuci√≥n.
      */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_PETIC_COMB_CALIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query.toString());
		Vector myCencmbPeticCombCalidades = new Vector();
		while(ls_rs.next())
		{
			CencmbPeticCombCalidad myCencmbPeticCombCalidad = new CencmbPeticCombCalidad();
			myCencmbPeticCombCalidad.loadResultSet(ls_rs);
			myCencmbPeticCombCalidades.addElement(myCencmbPeticCombCalidad);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPeticCombCalidades;
	}

	/** Realiza un contaje de entidades seg√∫n unos criterios de b√∫squeda.
      * @param _connection Conexi√≥n a la base de datos.
      * @param _where Cl√°usula where para filtrar la b√∫squeda.
      * @return N√∫mero de entidades que cumplen el criterio.
      * @throws SQLException Si ocurre alg√∫n tipo de problema durante la ejecuci√≥n.
      */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PETIC_COMB_CALIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query.toString());
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/** Obtiene la suma de los valores de una columna num√©rica de este tipo de entidades.
      * @param _connection Conexi√≥n a la base de datos.
	  * @param _where Criterios de b√∫squeda. Si se ponen, si no va <CODE>null</CODE>.
	  * @param _columnName Nombre de la columna sobre la que se realiza la operaci√≥n.
      * @return La suma de los valores.
      * @throws SQLException Si ocurre alg√∫n tipo de problema durante la ejecuci√≥n.
      */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{    
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PETIC_COMB_CALIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query.toString());
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/** Obtiene el resultado de una funci√≥n estad√≠stica framada entre los valores de este tipo de entidades.
	  * @param _connection Conexi√≥n a la base de datos.
	  * @param _where Criterios de b√∫squeda. Si se ponen, si no va <CODE>null</CODE>.
	  * @param _columnName Nombre de la columna sobre la que se realiza la operaci√≥n.
	  * @param _function Nombre de la funci√≥n a ejecutar.
	  * @return Objeto con el resultado del c√°lculo realizado.
	  * @throws SQLException Si ocurre un error en el ResultSet.
	  */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PETIC_COMB_CALIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query.toString());
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/** Obtiene el m√°ximo de todos los valores de este tipo de entidades.
	  * @param _connection Conexi√≥n a la base de datos.
	  * @param _where Criterios de b√∫squeda. Si se ponen, si no va <CODE>null</CODE>.
	  * @param _columnName Nombre de la columna sobre la que se realiza la operaci√≥n.
	  * @return Objeto con el resultado del c√°lculo realizado.
	  * @throws SQLException Si ocurre un error en el ResultSet.
	  */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Obtiene el m√≠nimo de todos los valores de este tipo de entidades.
	  * @param _connection Conexi√≥n a la base de datos.
	  * @param _where Criterios de b√∫squeda. Si se ponen, si no va <CODE>null</CODE>.
	  * @param _columnName Nombre de la columna sobre la que se realiza la operaci√≥n.
	  * @return Objeto con el resultado del c√°lculo realizado.
	  * @throws SQLException Si ocurre un error en el ResultSet.
	  */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	} 

	/** Obtiene una nueva clave primaria de la secuencia asociada.
      * @param _connection Conexi√≥n a la base de datos.
      * @throws SQLException Si ocurre alg√∫n tipo de problema durante la ejecuci√≥n.
      */
	public void newId(Connection _connection) throws SQLException
	{
		Connection conn = null;
    	ResultSet rs = null;
    	Statement st = null;
    	try
    	{
    		st = _connection.createStatement();
    		rs = st.executeQuery("SELECT CENCMB_SEQ_PETIC_COMB_CALIDAD.NEXTVAL FROM DUAL");
        	if(rs.next())
        	{
				this.setNPeticCombCalidad(rs.getLong(1));
			}
			rs.close();
    	}
    	finally
    	{
    		if(st != null) st.close();
    	}
	}

	/** Obtiene una nueva clave primaria de la secuencia asociada.
      * @throws SQLException Si ocurre alg√∫n tipo de problema durante la ejecuci√≥n.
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
			if(conn != null) refPool.freeConnection(conn);
		}
	}
	
} // CencmbPeticCombCalidad
