package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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

public class CenbdeRelTipoElemento
{
	//---------------------------------------------------------------------------------
	/** The string containing the sql sentence used for inserting. */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_REL_TIPO_ELEMENTO(COD_TIPO_ENTIDAD,NOM_TIPO_ENTIDAD,COD_TIPO_ELEMENTO,NOM_TIPO_ELEMENTO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,COD_SISTEMA) VALUES(?,?,?,?,?,?,?,?,?)";

	/** The string containing the sql sentence used for deleting. */
	private static final String SQL_DELETE = "DELETE FROM CENBDE_REL_TIPO_ELEMENTO WHERE COD_SISTEMA=? AND COD_TIPO_ENTIDAD=?";

	/** The string containing the sql sentence used for reading. */
	private static final String SQL_READ = "SELECT * FROM CENBDE_REL_TIPO_ELEMENTO WHERE COD_SISTEMA=? AND COD_TIPO_ENTIDAD=?";

	//---------------------------------------------------------------------------------
	/** Atributo para el valor de la propiedad COD_TIPO_ENTIDAD. */
	private String codTipoEntidad;

	/** Atributo indicador de valor nulo para la propiedad COD_TIPO_ENTIDAD. */
	private boolean codTipoEntidadNull = true;

	/** Atributo indicador de propiedad modificada para la propiedad COD_TIPO_ENTIDAD. */
	private boolean codTipoEntidadModified = false;

	//---------------------------------------------------------------------------------
	/** Atributo para el valor de la propiedad NOM_TIPO_ENTIDAD. */
	private String nomTipoEntidad;

	/** Atributo indicador de valor nulo para la propiedad NOM_TIPO_ENTIDAD. */
	private boolean nomTipoEntidadNull = true;

	/** Atributo indicador de propiedad modificada para la propiedad NOM_TIPO_ENTIDAD. */
	private boolean nomTipoEntidadModified = false;

	//---------------------------------------------------------------------------------
	/** Atributo para el valor de la propiedad COD_TIPO_ELEMENTO. */
	private String codTipoElemento;

	/** Atributo indicador de valor nulo para la propiedad COD_TIPO_ELEMENTO. */
	private boolean codTipoElementoNull = true;

	/** Atributo indicador de propiedad modificada para la propiedad COD_TIPO_ELEMENTO. */
	private boolean codTipoElementoModified = false;

	//---------------------------------------------------------------------------------
	/** Atributo para el valor de la propiedad NOM_TIPO_ELEMENTO. */
	private String nomTipoElemento;

	/** Atributo indicador de valor nulo para la propiedad NOM_TIPO_ELEMENTO. */
	private boolean nomTipoElementoNull = true;

	/** Atributo indicador de propiedad modificada para la propiedad NOM_TIPO_ELEMENTO. */
	private boolean nomTipoElementoModified = false;

	//---------------------------------------------------------------------------------
	/** Atributo para el valor de la propiedad FEC_HOR_CREACION. */
	private Date fecHorCreacion;

	/** Atributo indicador de valor nulo para la propiedad FEC_HOR_CREACION. */
	private boolean fecHorCreacionNull = true;

	/** Atributo indicador de propiedad modificada para la propiedad FEC_HOR_CREACION. */
	private boolean fecHorCreacionModified = false;

	//---------------------------------------------------------------------------------
	/** Atributo para el valor de la propiedad FEC_HOR_ACT. */
	private Date fecHorAct;

	/** Atributo indicador de valor nulo para la propiedad FEC_HOR_ACT. */
	private boolean fecHorActNull = true;

	/** Atributo indicador de propiedad modificada para la propiedad FEC_HOR_ACT. */
	private boolean fecHorActModified = false;

	//---------------------------------------------------------------------------------
	/** Atributo para el valor de la propiedad COD_USUARIO_ACT. */
	private String codUsuarioAct;

	/** Atributo indicador de valor nulo para la propiedad COD_USUARIO_ACT. */
	private boolean codUsuarioActNull = true;

	/** Atributo indicador de propiedad modificada para la propiedad COD_USUARIO_ACT. */
	private boolean codUsuarioActModified = false;

	//---------------------------------------------------------------------------------
	/** Atributo para el valor de la propiedad PROGRAMA_ACT. */
	private String programaAct;

	/** Atributo indicador de valor nulo para la propiedad PROGRAMA_ACT. */
	private boolean programaActNull = true;

	/** Atributo indicador de propiedad modificada para la propiedad PROGRAMA_ACT. */
	private boolean programaActModified = false;

	//---------------------------------------------------------------------------------
	/** Atributo para el valor de la propiedad COD_SISTEMA. */
	private String codSistema;

	/** Atributo indicador de valor nulo para la propiedad COD_SISTEMA. */
	private boolean codSistemaNull = true;

	/** Atributo indicador de propiedad modificada para la propiedad COD_SISTEMA. */
	private boolean codSistemaModified = false;

	//---------------------------------------------------------------------------------
	public String getCodTipoEntidad()
	{
		if (codTipoEntidad == null)
			return "";

		if (codTipoEntidad.equals("null"))
			return "";

		return codTipoEntidad;
	}

	public void setCodTipoEntidad(String _codTipoEntidad)
	{
		codTipoEntidad = _codTipoEntidad;
		codTipoEntidadModified = true;
		codTipoEntidadNull = (codTipoEntidad == null);
	}

	public void setNullCodTipoEntidad()
	{
		codTipoEntidad = null;
		codTipoEntidadModified = true;
		codTipoEntidadNull = true;
	}

	public boolean isNullCodTipoEntidad()
	{
		return codTipoEntidadNull;
	}

	//---------------------------------------------------------------------------------
	public String getNomTipoEntidad()
	{
		if (nomTipoEntidad == null)
			return "";

		if (nomTipoEntidad.equals("null"))
			return "";

		return nomTipoEntidad;
	}

	public void setNomTipoEntidad(String _nomTipoEntidad)
	{
		nomTipoEntidad = _nomTipoEntidad;
		nomTipoEntidadModified = true;
		nomTipoEntidadNull = (nomTipoEntidad == null);
	}

	public void setNullNomTipoEntidad()
	{
		nomTipoEntidad = null;
		nomTipoEntidadModified = true;
		nomTipoEntidadNull = true;
	}

	public boolean isNullNomTipoEntidad()
	{
		return nomTipoEntidadNull;
	}

	//---------------------------------------------------------------------------------
	public String getCodTipoElemento()
	{
		if (codTipoElemento == null)
			return "";

		if (codTipoElemento.equals("null"))
			return "";

		return codTipoElemento;
	}

	public void setCodTipoElemento(String _codTipoElemento)
	{
		codTipoElemento = _codTipoElemento;
		codTipoElementoModified = true;
		codTipoElementoNull = (codTipoElemento == null);
	}

	public void setNullCodTipoElemento()
	{
		codTipoElemento = null;
		codTipoElementoModified = true;
		codTipoElementoNull = true;
	}

	public boolean isNullCodTipoElemento()
	{
		return codTipoElementoNull;
	}

	//---------------------------------------------------------------------------------
	public String getNomTipoElemento()
	{
		if (nomTipoElemento == null)
			return "";

		if (nomTipoElemento.equals("null"))
			return "";

		return nomTipoElemento;
	}

	public void setNomTipoElemento(String _nomTipoElemento)
	{
		nomTipoElemento = _nomTipoElemento;
		nomTipoElementoModified = true;
		nomTipoElementoNull = (nomTipoElemento == null);
	}

	public void setNullNomTipoElemento()
	{
		nomTipoElemento = null;
		nomTipoElementoModified = true;
		nomTipoElementoNull = true;
	}

	public boolean isNullNomTipoElemento()
	{
		return nomTipoElementoNull;
	}

	//---------------------------------------------------------------------------------
	public Date getFecHorCreacion()
	{
		return fecHorCreacion;
	}

	public void setFecHorCreacion(Date _fecHorCreacion)
	{
		fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	public void setFecHorCreacionExtended(Date _fecHorCreacion)
	{
		fecHorCreacion = _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	public void setNullFecHorCreacion()
	{
		fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}

	public boolean isNullFecHorCreacion()
	{
		return fecHorCreacionNull;
	}

	//---------------------------------------------------------------------------------
	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	//---------------------------------------------------------------------------------
	public String getCodUsuarioAct()
	{
		if (codUsuarioAct == null)
			return "";

		if (codUsuarioAct.equals("null"))
			return "";

		return codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	//---------------------------------------------------------------------------------
	public String getProgramaAct()
	{
		if (programaAct == null)
			return "";

		if (programaAct.equals("null"))
			return "";

		return programaAct;
	}

	public void setProgramaAct(String _programaAct)
	{
		programaAct = _programaAct;
		programaActModified = true;
		programaActNull = (programaAct == null);
	}

	public void setNullProgramaAct()
	{
		programaAct = null;
		programaActModified = true;
		programaActNull = true;
	}

	public boolean isNullProgramaAct()
	{
		return programaActNull;
	}

	//---------------------------------------------------------------------------------
	public String getCodSistema()
	{
		if (codSistema == null)
			return "";

		if (codSistema.equals("null"))
			return "";

		return codSistema;
	}

	public void setCodSistema(String _codSistema)
	{
		codSistema = _codSistema;
		codSistemaModified = true;
		codSistemaNull = (codSistema == null);
	}

	public void setNullCodSistema()
	{
		codSistema = null;
		codSistemaModified = true;
		codSistemaNull = true;
	}

	public boolean isNullCodSistema()
	{
		return codSistemaNull;
	}

	//---------------------------------------------------------------------------------
	/** Creates an exact copy of the persistent object.
	 * @return The new copied object.
	 */
	public CenbdeRelTipoElemento copy()
	{
		CenbdeRelTipoElemento newObj = new CenbdeRelTipoElemento();

		if (codTipoEntidadNull)
			newObj.setNullCodTipoEntidad();
		else
			newObj.setCodTipoEntidad(getCodTipoEntidad());

		if (nomTipoEntidadNull)
			newObj.setNullNomTipoEntidad();
		else
			newObj.setNomTipoEntidad(getNomTipoEntidad());

		if (codTipoElementoNull)
			newObj.setNullCodTipoElemento();
		else
			newObj.setCodTipoElemento(getCodTipoElemento());

		if (nomTipoElementoNull)
			newObj.setNullNomTipoElemento();
		else
			newObj.setNomTipoElemento(getNomTipoElemento());

		if (fecHorCreacionNull)
			newObj.setNullFecHorCreacion();
		else
			newObj.setFecHorCreacion(getFecHorCreacion());

		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());

		if (programaActNull)
			newObj.setNullProgramaAct();
		else
			newObj.setProgramaAct(getProgramaAct());

		if (codSistemaNull)
			newObj.setNullCodSistema();
		else
			newObj.setCodSistema(getCodSistema());

		return newObj;
	}

	//---------------------------------------------------------------------------------
	/** Reset the flags indicating that property is modified. */
	protected void resetModifiedFlags()
	{
		codTipoEntidadModified = false;
		nomTipoEntidadModified = false;
		codTipoElementoModified = false;
		nomTipoElementoModified = false;
		fecHorCreacionModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		programaActModified = false;
		codSistemaModified = false;
	}

	//---------------------------------------------------------------------------------
	/** Set the flags indicating that property is modified. */
	protected void setModifiedFlags()
	{
		codTipoEntidadModified = true;
		nomTipoEntidadModified = true;
		codTipoElementoModified = true;
		nomTipoElementoModified = true;
		fecHorCreacionModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		programaActModified = true;
		codSistemaModified = true;
	}

	//---------------------------------------------------------------------------------
	/** Inserta el objeto persistente en la Base de Datos. Solamente se insertan las propiedades modificadas en el objeto.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @return true.
	 * @throws SQLException en caso de error.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// Prepara el string con los valores a insertar.
		StringBuffer strColumns = new StringBuffer(158);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';

		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		if (codTipoEntidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_ENTIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nomTipoEntidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOM_TIPO_ENTIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codTipoElementoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_ELEMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nomTipoElementoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOM_TIPO_ELEMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorCreacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (programaActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codSistemaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SISTEMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		StringBuffer strSentence = new StringBuffer("INSERT INTO CENBDE_REL_TIPO_ELEMENTO(".length() + strColumns.length() + ")".length() + " VALUES ".length() + "(".length() + strValues.length() + ")".length());
		strSentence.append("INSERT INTO CENBDE_REL_TIPO_ELEMENTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES ");
		strSentence.append("(");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// Obtiene el insertante.
			ps = _connection.prepareStatement(strSentence.toString());

			if (codTipoEntidadModified)
			{
				if (codTipoEntidadNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoEntidad);
				iIndex++;
			}

			if (nomTipoEntidadModified)
			{
				if (nomTipoEntidadNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, nomTipoEntidad);
				iIndex++;
			}

			if (codTipoElementoModified)
			{
				if (codTipoElementoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoElemento);
				iIndex++;
			}

			if (nomTipoElementoModified)
			{
				if (nomTipoElementoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, nomTipoElemento);
				iIndex++;
			}

			if (fecHorCreacionModified)
			{
				if (fecHorCreacionNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
				iIndex++;
			}

			if (fecHorActModified)
			{
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codUsuarioActModified)
			{
				if (codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}

			if (programaActModified)
			{
				if (programaActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, programaAct);
				iIndex++;
			}

			if (codSistemaModified)
			{
				if (codSistemaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codSistema);
				iIndex++;
			}

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	//---------------------------------------------------------------------------------
	/** Inserta el objeto persistente en la Base de Datos. El valor de cada propiedad del objeto en Java es insertado independientemente de si fue o no modificado. Este metodo debe ser usado con extrema atencion para no colocar valores indeseados en la Base de Datos.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @return true.
	 * @throws SQLException en caso de error.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// Obtiene el insertante.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (codTipoEntidadNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoEntidad);
			iIndex++;

			if (nomTipoEntidadNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, nomTipoEntidad);
			iIndex++;

			if (codTipoElementoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoElemento);
			iIndex++;

			if (nomTipoElementoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, nomTipoElemento);
			iIndex++;

			if (fecHorCreacionNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
			iIndex++;

			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;

			if (programaActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, programaAct);
			iIndex++;

			if (codSistemaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codSistema);
			iIndex++;

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	//---------------------------------------------------------------------------------
	/** Actualiza el objeto persistente en la Base de Datos. Solamente se actualizan las propiedades modificadas en el objeto.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @return true.
	 * @throws SQLException en caso de error.
	 * @throws GcgcCorruptedRegisterException si no se actualizo ninguna fila.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(176);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		if (codTipoEntidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ENTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nomTipoEntidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NOM_TIPO_ENTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codTipoElementoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nomTipoElementoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NOM_TIPO_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorCreacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (programaActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codSistemaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_SISTEMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (!hasColumnToUpdate)
			return true;

		StringBuffer strSentence = new StringBuffer("UPDATE CENBDE_REL_TIPO_ELEMENTO SET ".length() + strSet.length() + " WHERE COD_SISTEMA=? AND COD_TIPO_ENTIDAD=?".length());
		strSentence.append("UPDATE CENBDE_REL_TIPO_ELEMENTO SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE COD_SISTEMA=? AND COD_TIPO_ENTIDAD=?");

		PreparedStatement psUpdate = null;
		int iIndex = 1;

		try
		{
			// Obtiene el actualizante.
			psUpdate = _connection.prepareStatement(strSentence.toString());

			if (codTipoEntidadModified)
			{
				if (codTipoEntidadNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codTipoEntidad);
				iIndex++;
			}

			if (nomTipoEntidadModified)
			{
				if (nomTipoEntidadNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, nomTipoEntidad);
				iIndex++;
			}

			if (codTipoElementoModified)
			{
				if (codTipoElementoNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codTipoElemento);
				iIndex++;
			}

			if (nomTipoElementoModified)
			{
				if (nomTipoElementoNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, nomTipoElemento);
				iIndex++;
			}

			if (fecHorCreacionModified)
			{
				if (fecHorCreacionNull)
					psUpdate.setNull(iIndex, Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
				iIndex++;
			}

			if (fecHorActModified)
			{
				if (fecHorActNull)
					psUpdate.setNull(iIndex, Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codUsuarioActModified)
			{
				if (codUsuarioActNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codUsuarioAct);
				iIndex++;
			}

			if (programaActModified)
			{
				if (programaActNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, programaAct);
				iIndex++;
			}

			if (codSistemaModified)
			{
				if (codSistemaNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codSistema);
				iIndex++;
			}

			psUpdate.setString(iIndex, codSistema);
			iIndex++;

			psUpdate.setString(iIndex, codTipoEntidad);
			iIndex++;

			if (psUpdate.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_REL_TIPO_ELEMENTO");
		}
		finally
		{
			if (psUpdate != null)
				psUpdate.close();
		}

		resetModifiedFlags();
		return true;
	}

	//---------------------------------------------------------------------------------
	/** Borra el objeto persistente de la Base de Datos, buscando el registro por su llave primaria.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @return true.
	 * @throws SQLException en caso de error.
	 * @throws GcgcCorruptedRegisterException si no se borro ninguna fila.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// Obtiene el borrante.
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setString(iIndex, codSistema);
			iIndex++;

			ps.setString(iIndex, codTipoEntidad);
			iIndex++;

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_REL_TIPO_ELEMENTO");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		setModifiedFlags();
		return true;
	}

	//---------------------------------------------------------------------------------
	/** Lee una instancia del objeto persistente de la Base de Datos.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @param _codSistema El codigo de sistema del objeto a leer.
	 * @param _codTipoEntidad El codigo de tipo de entidad del objeto a leer.
	 * @return El objeto leido de la Base de Datos, o null si no hubo objeto.
	 * @throws SQLException en caso de error.
	 */
	public static CenbdeRelTipoElemento read(Connection _connection, String _codSistema, String _codTipoEntidad) throws SQLException
	{
		CenbdeRelTipoElemento refCenbdeRelTipoElemento = new CenbdeRelTipoElemento();
		PreparedStatement ps = null;
		int iIndex = 1;

		// Obtiene el seleccionador.
		ps = _connection.prepareStatement(SQL_READ);

		ps.setString(iIndex, _codSistema);
		iIndex++;

		ps.setString(iIndex, _codTipoEntidad);
		iIndex++;

		// Obtiene el resultado.
		ResultSet rs = ps.executeQuery();

		if (rs.next())
			refCenbdeRelTipoElemento.loadResultSet(rs);
		else
			refCenbdeRelTipoElemento = null;

		ps.close();
		return refCenbdeRelTipoElemento;
	}

	//---------------------------------------------------------------------------------
	/** Carga el objeto persistente desde la fila actual de un ResultSet.
	 * @param _rs El ResultSet a cargar.
	 * @throws SQLException en caso de error.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		codTipoEntidad = _rs.getString("COD_TIPO_ENTIDAD");
		codTipoEntidadNull = _rs.wasNull();

		nomTipoEntidad = _rs.getString("NOM_TIPO_ENTIDAD");
		nomTipoEntidadNull = _rs.wasNull();

		codTipoElemento = _rs.getString("COD_TIPO_ELEMENTO");
		codTipoElementoNull = _rs.wasNull();

		nomTipoElemento = _rs.getString("NOM_TIPO_ELEMENTO");
		nomTipoElementoNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_CREACION") != null)
			fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
		else
			fecHorCreacion = null;
		fecHorCreacionNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();

		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();

		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();

		codSistema = _rs.getString("COD_SISTEMA");
		codSistemaNull = _rs.wasNull();

		resetModifiedFlags();
	}

	//---------------------------------------------------------------------------------
	/** Busca los objetos persistentes que cumplen con la condicion WHERE dada y los regresa en un Vector.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @param _where La condicion WHERE, sin la palabra WHERE. Si es nula o vacia, regresa toda la tabla.
	 * @param _sort La parte ORDER BY del sql, sin las palabras ORDER BY. Si es nula o vacia, no ordena.
	 * @return El Vector conteniendo todos los objetos persistentes que cumplen con la condicion. Puede ser un vector vacio si no se encontraron registros.
	 * @throws SQLException en caso de error.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDE_REL_TIPO_ELEMENTO ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		// Adds the order by clause.
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdeRelTipoElementoes = new Vector();

		while (ls_rs.next())
		{
			CenbdeRelTipoElemento myCenbdeRelTipoElemento = new CenbdeRelTipoElemento();
			myCenbdeRelTipoElemento.loadResultSet(ls_rs);
			myCenbdeRelTipoElementoes.addElement(myCenbdeRelTipoElemento);
		}

		ls_rs.close();
		myStatement.close();
		return myCenbdeRelTipoElementoes;
	}

	//---------------------------------------------------------------------------------
	/** Busca los objetos persistentes que cumplen con la condicion WHERE dada y los regresa a traves de un ISQLIterator.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @param _where La condicion WHERE, sin la palabra WHERE. Si es nula o vacia, regresa toda la tabla.
	 * @param _sort La parte ORDER BY del sql, sin las palabras ORDER BY. Si es nula o vacia, no ordena.
	 * @return Un ISQLIterator para iterar a traves de los elementos encontrados.
	 * @throws SQLException en caso de error.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDE_REL_TIPO_ELEMENTO ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		// Adds the order by clause.
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdeRelTipoElementoes = new SQLIterator(ls_rs);
		return itCenbdeRelTipoElementoes;
	}

	//---------------------------------------------------------------------------------
	/** Iteracion propia a traves del resultset.
	 * This is the implementation of an iterator over a ResultSet. */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean hasNextRow;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			hasNextRow = rs.next();
		}

		/**
		* Tells if there is a next element iterating the results of a query.
		* @return true if has a next element. false in other case.
		*/
		public boolean hasNext() throws SQLException
		{
			return hasNextRow;
		}

		/**
		* Gets the next element iterating the results of a query.
		* @return The object with the next row values.
		*/
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdeRelTipoElemento myCenbdeRelTipoElemento = new CenbdeRelTipoElemento();
				myCenbdeRelTipoElemento.loadResultSet(rs);
				hasNextRow = rs.next();
				return myCenbdeRelTipoElemento;
			}
			else
				throw new NoSuchElementException();
		}

		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

	//---------------------------------------------------------------------------------
	/** Counts the number of records using the given where clause.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @param _where La condicion WHERE, sin la palabra WHERE. Si es nula o vacia, cuenta toda la tabla.
	 * @return El numero de registros en la tabla que cumple con el criterio WHERE.
	 * @throws SQLException en caso de error.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_REL_TIPO_ELEMENTO ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount;
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	//---------------------------------------------------------------------------------
	/** Calculates a SUM based on criteria.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @param _where La condicion WHERE, sin la palabra WHERE. Si es nula o vacia, usa toda la tabla.
	 * @param _columnName El nombre de la columna para la que se va a calcular la suma.
	 * @return La suma calculada usando el criterio WHERE.
	 * @throws SQLException en caso de error.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_REL_TIPO_ELEMENTO ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory;
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	//---------------------------------------------------------------------------------
	/** Gets a function applied to a column based on criteria.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @param _where La condicion WHERE, sin la palabra WHERE. Si es nula o vacia, usa toda la tabla.
	 * @param _columnName El nombre de la columna para la que se va a calcular la funcion.
	 * @param _function El nombre de la funcion SQL que se quiere aplicar.
	 * @return El resultado de aplicar la funcion sobre la columna segun el criterio WHERE, o null si no hubo resultado.
	 * @throws SQLException en caso de error.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_REL_TIPO_ELEMENTO ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	//---------------------------------------------------------------------------------
	/** Calculates a MAX based on criteria.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @param _where La condicion WHERE, sin la palabra WHERE. Si es nula o vacia, usa toda la tabla.
	 * @param _columnName El nombre de la columna para la que se va a calcular el maximo.
	 * @return El resultado de aplicar la funcion MAX sobre la columna segun el criterio WHERE.
	 * @throws SQLException en caso de error.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	//---------------------------------------------------------------------------------
	/** Calculates a MIN based on criteria.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @param _where La condicion WHERE, sin la palabra WHERE. Si es nula o vacia, usa toda la tabla.
	 * @param _columnName El nombre de la columna para la que se va a calcular el minimo.
	 * @return El resultado de aplicar la funcion MIN sobre la columna segun el criterio WHERE.
	 * @throws SQLException en caso de error.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	//----------------------------------------------------------------------------------
	/** No key is generated for this table; does nothing.
	 * @param _connection La conexion SQL con la Base de Datos.
	 * @throws SQLException en caso de error.
	 */
	public void newId(Connection _connection) throws SQLException
	{
	}

	/**
	* Calls newId(Connection) with a connection taken from the pool.
	* @throws SQLException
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
}
