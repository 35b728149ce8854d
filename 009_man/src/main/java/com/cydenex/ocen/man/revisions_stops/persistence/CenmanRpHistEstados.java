package com.cydenex.ocen.man.revisions_stops.persistence;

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

/*
 * Tabla que mantiene los diferentes estados de las revisiones.
 */
public class CenmanRpHistEstados 
{
	// Creamos el atributo de sentencia SQL INSERT
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_HIST_ESTADOS(ID_HIST_ESTADO,ID_REVISION,COD_ESTADO,COD_RESPONSABLE,FEC_ESTADO_TS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM) VALUES(?,?,?,?,?,?,?,?,?)";

    // Creamos el atributo de sentencia SQL DELETE
    private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_HIST_ESTADOS WHERE ID_HIST_ESTADO=?";

    // Creamos el atributo de sentencia SQL SELECT
    private static final String SQL_READ = "SELECT * FROM CENMAN_RP_HIST_ESTADOS WHERE ID_HIST_ESTADO=?";

    // Identificador √∫nico del registro cambio estado
    private long idHistEstado;
  
    // Identificador de la Revisi√≥n 
    private long idRevision;
  
    // C√≥digo de Estado
    private String codEstado;
  
    // C√≥digo del Responsable
    private String codResponsable;
  
    // Fecha y hora del estado
    private Timestamp fecEstadoTs;
  
    // Fecha de Creaci√≥n del registro
    private Date createDate;
  
    // Fecha de la √∫ltima modificaci√≥n del  registro
    private Date updateDate;
  
    // Indicador del usuario que ha realizado el √∫ltimo cambio
    private String updateUser;
  
    // Nombre del programa que ha originado la modificaci√≥n del registro
    private String updateProgram;
  
    // Auxiliar para guardar el valor de los atributos nulos
    private short __flagsNul;

    // Auxiliar para guardar que atributos han sido modificados
    private short __flagsMod;

    /**
     * Constructor de la clase
     */
    public CenmanRpHistEstados()
    {
        // Marcamos todos los atributos como nulos
        this.__flagsNul = -1;

        // Inicializamos el resto de atributos
        this.__flagsMod = 0;
    }
  
    /**
	 * getIdHistEstado
     */
    public long getIdHistEstado() 
	{
        return this.idHistEstado;
    }

    /**
	 * setIdHistEstado
	 * @param _idHistEstado The id hist estado
	 */
    public void setIdHistEstado(long _idHistEstado) 
	{
		// GUARDAMOS LO NUEVO
        this.idHistEstado = _idHistEstado;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0001;
        this.__flagsNul &= ~0x0001;
    }

    /**
	 * setNullIdHistEstado
     */
    public void setNullIdHistEstado()
    {
        // Limpiamos el valor
        this.idHistEstado = 0;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0001;
        this.__flagsNul |= 0x0001;
    }
  
    /**
	 * sumIdHistEstado
       Devuelve la suma de todos los registros de la tabla que cumplan el where pasado
     * @param _connection The connection
     * @param _where The where
     * @return The suma id hist estado
     * @throws SQLException The exception
     */
    public static double sumIdHistEstado(Connection _connection, String _where) throws SQLException
    {
        // Realizamos la sumatoria
        return sumByCriteria(_connection, _where, "ID_HIST_ESTADO");
    }
  
    /**
	 * isNullIdHistEstado
     * @return The boolean
     */
    public boolean isNullIdHistEstado()
    {
        // devolvemos el valor
        return (this.__flagsNul & 0x0001) != 0;
    }

    /**
	 * getIdRevision
     * @return The id revision
     */
    public long getIdRevision() 
	{
        return this.idRevision;
    }

    /**
	 * setIdRevision
	 * @param _idRevision The id revision
	 */
    public void setIdRevision(long _idRevision) 
	{
		// GUARDAMOS LO NUEVO
        this.idRevision = _idRevision;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0002;
        this.__flagsNul &= ~0x0002;
    }

    /**
	 * setNullIdRevision
     */
    public void setNullIdRevision()
    {
        // Limpiamos el valor
        this.idRevision = 0;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0002;
        this.__flagsNul |= 0x0002;
    }
  
    /**
	 * sumIdRevision
       Devuelve la suma de todos los registros de la tabla que cumplan el where pasado
     * @param _connection The connection
     * @param _where The where
     * @return The suma id revision
     * @throws SQLException The exception
     */
    public static double sumIdRevision(Connection _connection, String _where) throws SQLException
    {
        // Realizamos la sumatoria
        return sumByCriteria(_connection, _where, "ID_REVISION");
    }
  
    /**
	 * isNullIdRevision
     * @return The boolean
     */
    public boolean isNullIdRevision()
    {
        // devolvemos el valor
        return (this.__flagsNul & 0x0002) != 0;
    }

    /**
	 * getCodEstado
     * @return The cod estado
     */
    public String getCodEstado() 
	{
		// Si el nombre es nullo
		if (this.codEstado == null)
		{
			// Devolvemos vacio
			return "";
		}

		// Si el nombre es el valor de la palabra nulo
		else if (this.codEstado.equals("null"))
		{
			// Devolvemos un vacio
			return "";
		}

		// Si es una cadena de texto valida
		else
		{
			// Se devuelve el nombre
			return this.codEstado;
		}
    }

    /**
	 * setCodEstado
	 * @param _codEstado The cod estado
	 */
    public void setCodEstado(String _codEstado) 
	{
		// GUARDAMOS LO NUEVO
        this.codEstado = _codEstado;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0004;
        this.__flagsNul = (short)((this.codEstado == null) ? (this.__flagsNul | 0x0004) : (this.__flagsNul & ~0x0004));
    }

    /**
	 * setNullCodEstado
     */
    public void setNullCodEstado()
    {
        // Limpiamos el valor
        this.codEstado = null;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0004;
        this.__flagsNul |= 0x0004;
    }
  
    /**
	 * isNullCodEstado
     * @return The boolean
     */
    public boolean isNullCodEstado()
    {
        // devolvemos el valor
        return (this.__flagsNul & 0x0004) != 0;
    }

    /**
	 * getCodResponsable
     * @return The cod responsable
     */
    public String getCodResponsable() 
	{
		// Si el nombre es nullo
		if (this.codResponsable == null)
		{
			// Devolvemos vacio
			return "";
		}

		// Si el nombre es el valor de la palabra nulo
		else if (this.codResponsable.equals("null"))
		{
			// Devolvemos un vacio
			return "";
		}

		// Si es una cadena de texto valida
		else
		{
			// Se devuelve el nombre
			return this.codResponsable;
		}
    }

    /**
	 * setCodResponsable
	 * @param _codResponsable The cod responsable
	 */
    public void setCodResponsable(String _codResponsable) 
	{
		// GUARDAMOS LO NUEVO
        this.codResponsable = _codResponsable;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0008;
        this.__flagsNul = (short)((this.codResponsable == null) ? (this.__flagsNul | 0x0008) : (this.__flagsNul & ~0x0008));
    }

    /**
	 * setNullCodResponsable
     */
    public void setNullCodResponsable()
    {
        // Limpiamos el valor
        this.codResponsable = null;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0008;
        this.__flagsNul |= 0x0008;
    }
  
    /**
	 * isNullCodResponsable
     * @return The boolean
     */
    public boolean isNullCodResponsable()
    {
        // devolvemos el valor
        return (this.__flagsNul & 0x0008) != 0;
    }

    /**
	 * getFecEstadoTs
     * @return The fec estado ts
     */
    public Timestamp getFecEstadoTs() 
	{
        return this.fecEstadoTs;
    }

    /**
	 * setFecEstadoTs
	 * @param _fecEstadoTs The fec estado ts
	 */
    public void setFecEstadoTs(Timestamp _fecEstadoTs) 
	{
		// GUARDAMOS LO NUEVO
        this.fecEstadoTs = _fecEstadoTs;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0010;
        this.__flagsNul = (short)((this.fecEstadoTs == null) ? (this.__flagsNul | 0x0010) : (this.__flagsNul & ~0x0010));
    }

    /**
	 * setNullFecEstadoTs
     */
    public void setNullFecEstadoTs()
    {
        // Limpiamos el valor
        this.fecEstadoTs = null;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0010;
        this.__flagsNul |= 0x0010;
    }
  
    /**
	 * isNullFecEstadoTs
     * @return The boolean
     */
    public boolean isNullFecEstadoTs()
    {
        // devolvemos el valor
        return (this.__flagsNul & 0x0010) != 0;
    }

    /**
	 * getCreateDate
     * @return The create date
     */
    public Date getCreateDate() 
	{
        return this.createDate;
    }

    /**
	 * setCreateDate
	 * @param _createDate The create date
	 */
    public void setCreateDate(Date _createDate) 
	{
		// Convertimos la fecha para que no tenga la hora
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0020;
        this.__flagsNul = (short)((this.createDate == null) ? (this.__flagsNul | 0x0020) : (this.__flagsNul & ~0x0020));
    }
  
	/**
	 * Guarda la fecha de creacion conservando la hora
	 */
	public void setCreateDateExtended(Date _createDate) 
	{
		this.createDate = _createDate;
		this.__flagsMod |= 0x0020;
		this.__flagsNul = (short)((this.createDate == null) ? (this.__flagsNul | 0x0020) : (this.__flagsNul & ~0x0020));
	}


    /**
	 * setNullCreateDate
     */
    public void setNullCreateDate()
    {
        // Limpiamos el valor
        this.createDate = null;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0020;
        this.__flagsNul |= 0x0020;
    }
  
    /**
	 * isNullCreateDate
     * @return The boolean
     */
    public boolean isNullCreateDate()
    {
        // devolvemos el valor
        return (this.__flagsNul & 0x0020) != 0;
    }

    /**
	 * getUpdateDate
     * @return The update date
     */
    public Date getUpdateDate() 
	{
        return this.updateDate;
    }

    /**
	 * setUpdateDate
	 * @param _updateDate The update date
	 */
    public void setUpdateDate(Date _updateDate) 
	{
		// Convertimos la fecha para que no tenga la hora
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0040;
        this.__flagsNul = (short)((this.updateDate == null) ? (this.__flagsNul | 0x0040) : (this.__flagsNul & ~0x0040));
    }
  
	/**
	 * Guarda la fecha de modificacion conservando la hora
	 */
	public void setUpdateDateExtended(Date _updateDate) 
	{
		this.updateDate = _updateDate;
		this.__flagsMod |= 0x0040;
		this.__flagsNul = (short)((this.updateDate == null) ? (this.__flagsNul | 0x0040) : (this.__flagsNul & ~0x0040));
	}


    /**
	 * setNullUpdateDate
     */
    public void setNullUpdateDate()
    {
        // Limpiamos el valor
        this.updateDate = null;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0040;
        this.__flagsNul |= 0x0040;
    }
  
    /**
	 * isNullUpdateDate
     * @return The boolean
     */
    public boolean isNullUpdateDate()
    {
        // devolvemos el valor
        return (this.__flagsNul & 0x0040) != 0;
    }

    /**
	 * getUpdateUser
     * @return The update user
     */
    public String getUpdateUser() 
	{
		// Si el nombre es nullo
		if (this.updateUser == null)
		{
			// Devolvemos vacio
			return "";
		}

		// Si el nombre es el valor de la palabra nulo
		else if (this.updateUser.equals("null"))
		{
			// Devolvemos un vacio
			return "";
		}

		// Si es una cadena de texto valida
		else
		{
			// Se devuelve el nombre
			return this.updateUser;
		}
    }

    /**
	 * setUpdateUser
	 * @param _updateUser The update user
	 */
    public void setUpdateUser(String _updateUser) 
	{
		// GUARDAMOS LO NUEVO
        this.updateUser = _updateUser;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0080;
        this.__flagsNul = (short)((this.updateUser == null) ? (this.__flagsNul | 0x0080) : (this.__flagsNul & ~0x0080));
    }

    /**
	 * setNullUpdateUser
     */
    public void setNullUpdateUser()
    {
        // Limpiamos el valor
        this.updateUser = null;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0080;
        this.__flagsNul |= 0x0080;
    }
  
    /**
	 * isNullUpdateUser
     * @return The boolean
     */
    public boolean isNullUpdateUser()
    {
        // devolvemos el valor
        return (this.__flagsNul & 0x0080) != 0;
    }

    /**
	 * getUpdateProgram
     * @return The update program
     */
    public String getUpdateProgram() 
	{
		// Si el nombre es nullo
		if (this.updateProgram == null)
		{
			// Devolvemos vacio
			return "";
		}

		// Si el nombre es el valor de la palabra nulo
		else if (this.updateProgram.equals("null"))
		{
			// Devolvemos un vacio
			return "";
		}

		// Si es una cadena de texto valida
		else
		{
			// Se devuelve el nombre
			return this.updateProgram;
		}
    }

    /**
	 * setUpdateProgram
	 * @param _updateProgram The update program
	 */
    public void setUpdateProgram(String _updateProgram) 
	{
		// GUARDAMOS LO NUEVO
        this.updateProgram = _updateProgram;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0100;
        this.__flagsNul = (short)((this.updateProgram == null) ? (this.__flagsNul | 0x0100) : (this.__flagsNul & ~0x0100));
    }

    /**
	 * setNullUpdateProgram
     */
    public void setNullUpdateProgram()
    {
        // Limpiamos el valor
        this.updateProgram = null;

        // Indicamos el estado del atributo
        this.__flagsMod |= 0x0100;
        this.__flagsNul |= 0x0100;
    }
  
    /**
	 * isNullUpdateProgram
     * @return The boolean
     */
    public boolean isNullUpdateProgram()
    {
        // devolvemos el valor
        return (this.__flagsNul & 0x0100) != 0;
    }

    /**
	 * copy
     * @return The cenman rp hist estados
     */
    public CenmanRpHistEstados copy()
    {
        // Creamos un nuevo objeto
        CenmanRpHistEstados newObj = new CenmanRpHistEstados();

        // Si es nulo el atributo
        if ((this.__flagsNul & 0x0001) != 0)
        {
            // Seteamos el valor
            newObj.setNullIdHistEstado();
        }

        // Si no
        else
        {
            // Seteamos el valor
            newObj.setIdHistEstado(this.getIdHistEstado());
        }

        // Si es nulo el atributo
        if ((this.__flagsNul & 0x0002) != 0)
        {
            // Seteamos el valor
            newObj.setNullIdRevision();
        }

        // Si no
        else
        {
            // Seteamos el valor
            newObj.setIdRevision(this.getIdRevision());
        }

        // Si es nulo el atributo
        if ((this.__flagsNul & 0x0004) != 0)
        {
            // Seteamos el valor
            newObj.setNullCodEstado();
        }

        // Si no
        else
        {
            // Seteamos el valor
            newObj.setCodEstado(this.getCodEstado());
        }

        // Si es nulo el atributo
        if ((this.__flagsNul & 0x0008) != 0)
        {
            // Seteamos el valor
            newObj.setNullCodResponsable();
        }

        // Si no
        else
        {
            // Seteamos el valor
            newObj.setCodResponsable(this.getCodResponsable());
        }

        // Si es nulo el atributo
        if ((this.__flagsNul & 0x0010) != 0)
        {
            // Seteamos el valor
            newObj.setNullFecEstadoTs();
        }

        // Si no
        else
        {
            // Seteamos el valor
            newObj.setFecEstadoTs(this.getFecEstadoTs());
        }

        // Si es nulo el atributo
        if ((this.__flagsNul & 0x0020) != 0)
        {
            // Seteamos el valor
            newObj.setNullCreateDate();
        }

        // Si no
        else
        {
            // Seteamos el valor
            newObj.setCreateDate(this.getCreateDate());
        }

        // Si es nulo el atributo
        if ((this.__flagsNul & 0x0040) != 0)
        {
            // Seteamos el valor
            newObj.setNullUpdateDate();
        }

        // Si no
        else
        {
            // Seteamos el valor
            newObj.setUpdateDate(this.getUpdateDate());
        }

        // Si es nulo el atributo
        if ((this.__flagsNul & 0x0080) != 0)
        {
            // Seteamos el valor
            newObj.setNullUpdateUser();
        }

        // Si no
        else
        {
            // Seteamos el valor
            newObj.setUpdateUser(this.getUpdateUser());
        }

        // Si es nulo el atributo
        if ((this.__flagsNul & 0x0100) != 0)
        {
            // Seteamos el valor
            newObj.setNullUpdateProgram();
        }

        // Si no
        else
        {
            // Seteamos el valor
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        // Devolvemos el objeto
        return newObj;
    }

    /**
	 * resetModifiedFlags Indicamos que no hay atributos modificados.
     */
    protected void resetModifiedFlags()
    {
        // Indicamos que no hay atributos modificados
        this.__flagsMod &= ~0x0001;
        this.__flagsMod &= ~0x0002;
        this.__flagsMod &= ~0x0004;
        this.__flagsMod &= ~0x0008;
        this.__flagsMod &= ~0x0010;
        this.__flagsMod &= ~0x0020;
        this.__flagsMod &= ~0x0040;
        this.__flagsMod &= ~0x0080;
        this.__flagsMod &= ~0x0100;
    }

    /**
	 * setModifiedFlags Indicamos que todos los atributos en memoria como modificados.
     */
    protected void setModifiedFlags()
    {
        // Indicamos que todos los atributos han sido modificados
        this.__flagsMod |= 0x0001;
        this.__flagsMod |= 0x0002;
        this.__flagsMod |= 0x0004;
        this.__flagsMod |= 0x0008;
        this.__flagsMod |= 0x0010;
        this.__flagsMod |= 0x0020;
        this.__flagsMod |= 0x0040;
        this.__flagsMod |= 0x0080;
        this.__flagsMod |= 0x0100;
    }

    /**
	 * insert metodo insert en JAVA.
     * @param _connection The connection
     * @return The insert
     * @throws SQLException The exception
     */
    public boolean insert(Connection _connection) throws SQLException
    {
		// Construimos la sentencia SQL
		StringBuffer strColumns = new StringBuffer(137);
		StringBuffer strValues = new StringBuffer(27);
        char cFirstTime = ' ';
		
		// Si hay que poner el codigo del registro
        if ((this.__flagsMod & 0x0001) != 0)
        {
			// A–adimos el campo y el valor
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("ID_HIST_ESTADO");strColumns.append('"');
            strValues.append(cFirstTime);
			strValues.append('?');
            
			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
        }

        // Si hay que poner el Identificador de la Revisi¾n
        if ((this.__flagsMod & 0x0002) != 0)
        {
			// Inclui√©rguelo
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("ID_REVISION");strColumns.append('"');
            strValues.append(cFirstTime);
			strValues.append('?');
            
			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
        }

        // Si hay que poner el C√≥digo de Estado
        if ((this.__flagsMod & 0x0004) != 0)
        {
			// Inclui√©rguelo
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("COD_ESTADO");strColumns.append('"');
            strValues.append(cFirstTime);
			strValues.append('?');
            
			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
        }

        // Si hay que poner el C√≥digo del Responsable
        if ((this.__flagsMod & 0x0008) != 0)
        {
			// Inclui√©rguelo
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("COD_RESPONSABLE");strColumns.append('"');
            strValues.append(cFirstTime);
			strValues.append('?');
            
			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
        }

        // Si hay que poner de la fecha y hora del estado
        if ((this.__flagsMod & 0x0010) != 0)
        {
			// Inclui√©rguelo
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("FEC_ESTADO_TS");strColumns.append('"');
            strValues.append(cFirstTime);
			strValues.append('?');
            
			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
        }

        // Si hay que poner la fecha de creaciÛn del registro
        if ((this.__flagsMod & 0x0020) != 0)
        {
			// Inclui√©rguelo
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
            strValues.append(cFirstTime);
			strValues.append('?');
            
			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
        }

        // Si hay que poner la fecha de la ˙ltima modificaciÛn del  registro
        if ((this.__flagsMod & 0x0040) != 0)
        {
			// Inclui√©rguelo
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
            strValues.append(cFirstTime);
			strValues.append('?');
            
			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
        }

        // Si hay que poner el Indicador del usuario que ha realizado el ˙ltimo cambio
        if ((this.__flagsMod & 0x0080) != 0)
        {
			// Inclui√©rguelo
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
            strValues.append(cFirstTime);
			strValues.append('?');
            
			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
        }

        // Si hay que poner el Nombre del programa que ha originado la modificaciÛn del registro
        if ((this.__flagsMod & 0x0100) != 0)
        {
			// Inclui√©rguelo
            strColumns.append(cFirstTime);
            strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
            strValues.append(cFirstTime);
			strValues.append('?');
            
			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
        }

        // Creamos la sentencia a trav√©s del StringBuffer
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_RP_HIST_ESTADOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        
		// Definimos los atributos necesarios para realizar la sentencia SQL 
		PreparedStatement ps = null;
		int iIndex = 1;
		
        try
		{
			// Obtenemos la sentencia
			ps = _connection.prepareStatement(strSentence.toString());

            // Si hay que poner el codigo del registro
			if ((this.__flagsMod & 0x0001) != 0)
			{
				// A–adimos el valor
				if ((this.__flagsNul & 0x0001) != 0)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idHistEstado);
				}

				// Apuntamos a la siguiente posicion
				iIndex++;
			}

            // Si hay que poner el Identificador de la Revisi¾n
			if ((this.__flagsMod & 0x0002) != 0)
			{
				// A–adimos el valor
				if ((this.__flagsNul & 0x0002) != 0)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idRevision);
				}

				// Apuntamos a la siguiente posicion
				iIndex++;
			}

            // Si hay que poner el C√≥digo de Estado
			if ((this.__flagsMod & 0x0004) != 0)
			{
				// A–adimos el valor
				if ((this.__flagsNul & 0x0004) != 0)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.codEstado);
				}

				// Apuntamos a la siguiente posicion
				iIndex++;
			}

            // Si hay que poner el C√≥digo del Responsable
			if ((this.__flagsMod & 0x0008) != 0)
			{
				// A–adimos el valor
				if ((this.__flagsNul & 0x0008) != 0)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.codResponsable);
				}

				// Apuntamos a la siguiente posicion
				iIndex++;
			}

            // Si hay que poner de la fecha y hora del estado
			if ((this.__flagsMod & 0x0010) != 0)
			{
				// A–adimos el valor
				if ((this.__flagsNul & 0x0010) != 0)
				{
					ps.setNull(iIndex, Types.TIMESTAMP);
				}
				else
				{
					ps.setTimestamp(iIndex, this.fecEstadoTs);
				}

				// Apuntamos a la siguiente posicion
				iIndex++;
			}

            // Si hay que poner la fecha de creaciÛn del registro
			if ((this.__flagsMod & 0x0020) != 0)
			{
				// A–adimos el valor
				if ((this.__flagsNul & 0x0020) != 0)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				}

				// Apuntamos a la siguiente posicion
				iIndex++;
			}

            // Si hay que poner la fecha de la ˙ltima modificaciÛn del  registro
			if ((this.__flagsMod & 0x0040) != 0)
			{
				// A–adimos el valor
				if ((this.__flagsNul & 0x0040) != 0)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				}

				// Apuntamos a la siguiente posicion
				iIndex++;
			}

            // Si hay que poner el Indicador del usuario que ha realizado el ˙ltimo cambio
			if ((this.__flagsMod & 0x0080) != 0)
			{
				// A–adimos el valor
				if ((this.__flagsNul & 0x0080) != 0)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.updateUser);
				}

				// Apuntamos a la siguiente posicion
				iIndex++;
			}

            // Si hay que poner el Nombre del programa que ha originado la modificaciÛn del registro
			if ((this.__flagsMod & 0x0100) != 0)
			{
				// A–adimos el valor
				if ((this.__flagsNul & 0x0100) != 0)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.updateProgram);
				}

				// Apuntamos a la siguiente posicion
				iIndex++;
			}

            // Actualizamos
            ps.executeUpdate();
        }
		
		// Liberamos todas las instancias creadas
        finally
		{
            // Si hay sentencia la libero
			if (ps != null)
			{
				// La libero
				ps.close();
			}
        }

        // Indicamos que no hay atributos modificados
        this.resetModifiedFlags();

        // Devolvemos true
        return true;
    }

    /**
	 * insertAll metodo insert completo en JAVA.
     * @param _connection The connection
     * @return The insert all
     * @throws SQLException The exception
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
		// Definimos los atributos necesarios para realizar la sentencia SQL 
		PreparedStatement ps = null;
		int iIndex = 1;
		
        try
		{
			// Obtenemos la sentencia
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Si hay que poner el codigo del registro
            if ((this.__flagsNul & 0x0001) != 0)
            {
                ps.setNull(iIndex++, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex++, this.idHistEstado);
            }

            // Si hay que poner el Identificador de la Revisi¾n
            if ((this.__flagsNul & 0x0002) != 0)
            {
                ps.setNull(iIndex++, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex++, this.idRevision);
            }

            // Si hay que poner el C√≥digo de Estado
            if ((this.__flagsNul & 0x0004) != 0)
            {
                ps.setNull(iIndex++, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex++, this.codEstado);
            }

            // Si hay que poner el C√≥digo del Responsable
            if ((this.__flagsNul & 0x0008) != 0)
            {
                ps.setNull(iIndex++, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex++, this.codResponsable);
            }

            // Si hay que poner de la fecha y hora del estado
            if ((this.__flagsNul & 0x0010) != 0)
            {
                ps.setNull(iIndex++, Types.TIMESTAMP);
            }
            else
            {
                ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.fecEstadoTs.getTime()));
            }

            // Si hay que poner la fecha de creaciÛn del registro
            if ((this.__flagsNul & 0x0020) != 0)
            {
                ps.setNull(iIndex++, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.createDate.getTime()));
            }

            // Si hay que poner la fecha de la ˙ltima modificaciÛn del  registro
            if ((this.__flagsNul & 0x0040) != 0)
            {
                ps.setNull(iIndex++, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.updateDate.getTime()));
            }

            // Si hay que poner el Indicador del usuario que ha realizado el ˙ltimo cambio
            if ((this.__flagsNul & 0x0080) != 0)
            {
                ps.setNull(iIndex++, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex++, this.updateUser);
            }

            // Si hay que poner el Nombre del programa que ha originado la modificaciÛn del registro
            if ((this.__flagsNul & 0x0100) != 0)
            {
                ps.setNull(iIndex++, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex++, this.updateProgram);
            }

            // Actualizamos
            ps.executeUpdate();
        }
		
		// Liberamos todas las instancias creadas
        finally
		{
            // Si hay sentencia la libero
			if (ps != null)
			{
				// La libero
				ps.close();
			}
        }

        // Indicamos que no hay atributos modificados
        this.resetModifiedFlags();

        // Devolvemos true
        return true;
    }

    /**
	 * update metodo actualizar en JAVA.
     * @param _connection The connection
     * @return The update
     * @throws SQLException The exception
     * @throws GcgcCorruptedRegisterException The exception
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
		// Construimos la sentencia SQL
		StringBuffer strSet = new StringBuffer(155);
        char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		
		// Si hay que poner el codigo del registro
        if ((this.__flagsMod & 0x0001) != 0)
        {
			// A–adimos el campo y el valor

			// Definimos el setiador del objeto
            strSet.append(cFirstTime);
            strSet.append("ID_HIST_ESTADO");strSet.append("=?");

			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        // Si hay que poner el Identificador de la Revisi¾n
        if ((this.__flagsMod & 0x0002) != 0)
        {
			// A–adimos el campo y el valor

			// Definimos el setiador del objeto
            strSet.append(cFirstTime);
            strSet.append("ID_REVISION");strSet.append("=?");

			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        // Si hay que poner el C√≥digo de Estado
        if ((this.__flagsMod & 0x0004) != 0)
        {
			// A–adimos el campo y el valor

			// Definimos el setiador del objeto
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");strSet.append("=?");

			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        // Si hay que poner el C√≥digo del Responsable
        if ((this.__flagsMod & 0x0008) != 0)
        {
			// A–adimos el campo y el valor

			// Definimos el setiador del objeto
            strSet.append(cFirstTime);
            strSet.append("COD_RESPONSABLE");strSet.append("=?");

			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        // Si hay que poner de la fecha y hora del estado
        if ((this.__flagsMod & 0x0010) != 0)
        {
			// A–adimos el campo y el valor

			// Definimos el setiador del objeto
            strSet.append(cFirstTime);
            strSet.append("FEC_ESTADO_TS");strSet.append("=?");

			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        // Si hay que poner la fecha de creaciÛn del registro
        if ((this.__flagsMod & 0x0020) != 0)
        {
			// A–adimos el campo y el valor

			// Definimos el setiador del objeto
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");strSet.append("=?");

			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        // Si hay que poner la fecha de la ˙ltima modificaciÛn del  registro
        if ((this.__flagsMod & 0x0040) != 0)
        {
			// A–adimos el campo y el valor

			// Definimos el setiador del objeto
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");strSet.append("=?");

			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        // Si hay que poner el Indicador del usuario que ha realizado el ˙ltimo cambio
        if ((this.__flagsMod & 0x0080) != 0)
        {
			// A–adimos el campo y el valor

			// Definimos el setiador del objeto
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");strSet.append("=?");

			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        // Si hay que poner el Nombre del programa que ha originado la modificaciÛn del registro
        if ((this.__flagsMod & 0x0100) != 0)
        {
			// A–adimos el campo y el valor

			// Definimos el setiador del objeto
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");strSet.append("=?");

			// Indicamos que ya se introdujo alguno
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        // Si ha indicado que hay atributos por actualizar
        if (hasColumnToUpdate)
        {
            // Creamos la sentencia a trav√©s del StringBuffer
            StringBuffer strSentence = new StringBuffer(57 + strSet.length());
            strSentence.append("UPDATE CENMAN_RP_HIST_ESTADOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_HIST_ESTADO=?");
            
			// Definimos los atributos necesarios para realizar la sentencia SQL 
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
            try
			{
				// Obtenemos la sentencia
				psUpdate = _connection.prepareStatement(strSentence.toString());

                // Si hay que poner el codigo del registro
				if ((this.__flagsMod & 0x0001) != 0)
				{
					// A–adimos el valor
					if ((this.__flagsNul & 0x0001) != 0)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idHistEstado);
					}

					// Apuntamos a la siguiente posicion
					iIndex++;
				}

                // Si hay que poner el Identificador de la Revisi¾n
				if ((this.__flagsMod & 0x0002) != 0)
				{
					// A–adimos el valor
					if ((this.__flagsNul & 0x0002) != 0)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idRevision);
					}

					// Apuntamos a la siguiente posicion
					iIndex++;
				}

                // Si hay que poner el C√≥digo de Estado
				if ((this.__flagsMod & 0x0004) != 0)
				{
					// A–adimos el valor
					if ((this.__flagsNul & 0x0004) != 0)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.codEstado);
					}

					// Apuntamos a la siguiente posicion
					iIndex++;
				}

                // Si hay que poner el C√≥digo del Responsable
				if ((this.__flagsMod & 0x0008) != 0)
				{
					// A–adimos el valor
					if ((this.__flagsNul & 0x0008) != 0)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.codResponsable);
					}

					// Apuntamos a la siguiente posicion
					iIndex++;
				}

                // Si hay que poner de la fecha y hora del estado
				if ((this.__flagsMod & 0x0010) != 0)
				{
					// A–adimos el valor
					if ((this.__flagsNul & 0x0010) != 0)
					{
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, this.fecEstadoTs);
					}

					// Apuntamos a la siguiente posicion
					iIndex++;
				}

                // Si hay que poner la fecha de creaciÛn del registro
				if ((this.__flagsMod & 0x0020) != 0)
				{
					// A–adimos el valor
					if ((this.__flagsNul & 0x0020) != 0)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					}

					// Apuntamos a la siguiente posicion
					iIndex++;
				}

                // Si hay que poner la fecha de la ˙ltima modificaciÛn del  registro
				if ((this.__flagsMod & 0x0040) != 0)
				{
					// A–adimos el valor
					if ((this.__flagsNul & 0x0040) != 0)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					}

					// Apuntamos a la siguiente posicion
					iIndex++;
				}

                // Si hay que poner el Indicador del usuario que ha realizado el ˙ltimo cambio
				if ((this.__flagsMod & 0x0080) != 0)
				{
					// A–adimos el valor
					if ((this.__flagsNul & 0x0080) != 0)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.updateUser);
					}

					// Apuntamos a la siguiente posicion
					iIndex++;
				}

                // Si hay que poner el Nombre del programa que ha originado la modificaciÛn del registro
				if ((this.__flagsMod & 0x0100) != 0)
				{
					// A–adimos el valor
					if ((this.__flagsNul & 0x0100) != 0)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.updateProgram);
					}

					// Apuntamos a la siguiente posicion
					iIndex++;
				}

                // Seteamos el atributo principal de actualizacion
                psUpdate.setLong(iIndex, this.idHistEstado);
                
				// Apuntamos a la siguiente posicion
				iIndex++;
				
				// Actualizamos y comprobamos que se haya actualizado
                if (psUpdate.executeUpdate() == 0)
				{
					// Lanzamos la excepcion
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_HIST_ESTADOS");
				}
            }
			
			// Liberamos todas las instancias creadas
            finally
            {
				// Si hay sentencia la libero
				if (psUpdate != null)
				{
					// La libero
					psUpdate.close();
				}
            }

            // Resetea flags
            this.resetModifiedFlags();
        }

        // Devuelvo el valor
        return true;
    }

    /**
	 * delete metodo eliminar en JAVA.
     * @param _connection The connection
     * @return The delete
     * @throws SQLException The exception
     * @throws GcgcCorruptedRegisterException The exception
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
		// Definimos los atributos necesarios para realizar la sentencia SQL 
		PreparedStatement ps = null;
		int iIndex = 1;
		
        try
		{
			// Obtenemos la sentencia
			ps = _connection.prepareStatement(SQL_DELETE);

            // Seteamos el atributo principal de eliminacion
			ps.setLong(iIndex,this.idHistEstado);

            // Aumentamos el indice de campos
			iIndex++;
			
			// Eliminamos y comprobamos que se haya eliminado
			if (ps.executeUpdate() == 0)
			{
				// Lanzamos la excepcion
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_HIST_ESTADOS");
			}
        }
		
		// Liberamos todas las instancias creadas
        finally
		{
            // Si hay sentencia la libero
			if (ps != null)
			{
				// La libero
				ps.close();
			}
        }

        // Seteamos todos los atributos como modificados
        this.setModifiedFlags();

        // Devolvemos el valor
        return true;
    }

    /**
	 * read metodo leer en JAVA.
     * @param _connection The connection
     * @param _idHistEstado The id hist estado
     * @return The read
     * @throws SQLException The exception
     */
    public static CenmanRpHistEstados read(Connection _connection, long _idHistEstado) throws SQLException
    {
        // Creamos el atributo de retorno
        CenmanRpHistEstados refCenmanRpHistEstados = new CenmanRpHistEstados();

        // Definimos los atributos necesarios para realizar la sentencia SQL 
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);

        // Seteo el atributo primario
		ps.setLong(iIndex, _idHistEstado);

        // Aumento el indice de campos
		iIndex++;

        // Leo los datos
		ResultSet rs = ps.executeQuery();

        // Como se que devolvera una sola fila, compruebo que exista
        if (rs.next() == true) 
        {
            // Cargamos el resultado
            refCenmanRpHistEstados.loadResultSet(rs);
        }
        else 
        {
            // Como no hay datos, devuelvo un nulo
            refCenmanRpHistEstados = null;
        }

        // Cierro el preparedStatement (y con el el resultSet)
        ps.close();

        // Devuelvo el objeto
        return refCenmanRpHistEstados;
    }

    /*
	 * loadResultSet
	 * @param _rs The resultSet
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        // Recogemos valores y los cargamos en el objeto
        this.idHistEstado = _rs.getLong("ID_HIST_ESTADO");
        this.__flagsNul = (short)((_rs.wasNull()) ? (this.__flagsNul | 0x0001) : (this.__flagsNul & ~0x0001));
        this.idRevision = _rs.getLong("ID_REVISION");
        this.__flagsNul = (short)((_rs.wasNull()) ? (this.__flagsNul | 0x0002) : (this.__flagsNul & ~0x0002));
        this.codEstado = _rs.getString("COD_ESTADO");
        this.__flagsNul = (short)((_rs.wasNull()) ? (this.__flagsNul | 0x0004) : (this.__flagsNul & ~0x0004));
        this.codResponsable = _rs.getString("COD_RESPONSABLE");
        this.__flagsNul = (short)((_rs.wasNull()) ? (this.__flagsNul | 0x0008) : (this.__flagsNul & ~0x0008));
        if (_rs.getTimestamp("FEC_ESTADO_TS") != null)
        {
            this.fecEstadoTs = _rs.getTimestamp("FEC_ESTADO_TS");
        }
        else
        {
            this.fecEstadoTs = null;
        }
        this.__flagsNul = (short)((_rs.wasNull()) ? (this.__flagsNul | 0x0010) : (this.__flagsNul & ~0x0010));
        if (_rs.getDate("CREATE_DATE") != null)
        {
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            this.createDate = null;
        }
        this.__flagsNul = (short)((_rs.wasNull()) ? (this.__flagsNul | 0x0020) : (this.__flagsNul & ~0x0020));
        if (_rs.getDate("UPDATE_DATE") != null)
        {
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            this.updateDate = null;
        }
        this.__flagsNul = (short)((_rs.wasNull()) ? (this.__flagsNul | 0x0040) : (this.__flagsNul & ~0x0040));
        this.updateUser = _rs.getString("UPDATE_USER");
        this.__flagsNul = (short)((_rs.wasNull()) ? (this.__flagsNul | 0x0080) : (this.__flagsNul & ~0x0080));
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.__flagsNul = (short)((_rs.wasNull()) ? (this.__flagsNul | 0x0100) : (this.__flagsNul & ~0x0100));

        // Indicamos que no hay atributos modificados
        this.resetModifiedFlags();
    }

    /**
	 * search metodo buscar en JAVA.
     * @param _connection The connection
     * @param _where The where
     * @param _sort The sort
     * @return The vector
     * @throws SQLException The exception
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException 
    {
        // Definimos la sentencia
        String query = "SELECT * FROM CENMAN_RP_HIST_ESTADOS ";

        // Si hay where, compruebo si contiene valores
        if (_where != null && _where.trim().length() > 0) 
        {
            // Se lo pongo a la sentencia
            query = query + "WHERE " + _where + " ";
        }

        // Si hay order by, compruebo si contiene valores
        if (_sort != null && _sort.trim().length() > 0) 
        {
            // Se lo pongo a la sentencia
            query = query + " ORDER BY " + _sort + " ";
        }

        // Preparamos el statement, le ejecutamos y recogemos el resultset
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Creamos el vector de historicos de estados
        Vector myCenmanRpHistEstadoses = new Vector();
        CenmanRpHistEstados myCenmanRpHistEstados;

        // Cargamos los historicos de estados
        while (ls_rs.next()) 
        {
            // Creamos un elemento y lo cargamos
            myCenmanRpHistEstados = new CenmanRpHistEstados();
            myCenmanRpHistEstados.loadResultSet(ls_rs);

            // Lo introducimos en el vector
            myCenmanRpHistEstadoses.addElement(myCenmanRpHistEstados);
        }

        // Cerramos el resultset y el statement en cadena
        ls_rs.close();
        myStatement.close();

        // Devolvemos el vector con los datos
        return myCenmanRpHistEstadoses;
    }

    /**
	 * searchIterator metodo buscar en JAVA (iterator)
     * @param _connection The connection
     * @param _where The where
     * @param _sort The sort
     * @return The cenman rp hist estados
     * @throws SQLException The exception
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException 
    {
        // Definimos la sentencia
        String query = "SELECT * FROM CENMAN_RP_HIST_ESTADOS ";

        // Si hay where, compruebo si contiene valores
        if (_where != null && _where.trim().length() > 0) 
        {
            // Se lo pongo a la sentencia
            query = query + "WHERE " + _where + " ";
        }

        // Si hay order by, compruebo si contiene valores
        if (_sort != null && _sort.trim().length() > 0) 
        {
            // Se lo pongo a la sentencia
            query = query + " ORDER BY " + _sort + " ";
        }

        // Preparamos el statement, le ejecutamos y recogemos el resultset
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Creamos el iterator
        ISQLIterator itCenmanRpHistEstadoses = new SQLIterator(ls_rs);

        // Devolvemos el iterator sobre los datos
        return itCenmanRpHistEstadoses;
    }

    /**
	 * countByCriteria 
       Devuelve el numero de registros de la tabla que cumpla el where pasado
       _connection Conexion
       _where String Where por el que se quiere obtener el contador.
     * @param _connection The connection
     * @param _where The where
     * @return The count by criteria
     * @throws SQLException The exception
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException 
    {
        // Definimos la sentencia
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_HIST_ESTADOS ";

        // Si hay where, compruebo si contiene valores
        if (_where != null && _where.trim().length() > 0) 
        {
            // Se lo pongo a la sentencia
            query = query + "WHERE " + _where + " ";
        }

        // Preparamos el statement, le ejecutamos y recogemos el resultset
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Nos colocamos en el 1¼ registro a devolver
        ls_rs.next();

        // Recogemos el resultado
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        // Cerramos el resultset y el statement en cadena
        ls_rs.close();
        myStatement.close();

        // Devolvemos el nÈmero de registros de la tabla
        return ll_recordCount;
    }

    /**
	 * sumByCriteria 
       Devuelve la suma de todos los registros de la tabla que cumplan el where pasado
     * @param _connection The connection
     * @param _where The where
     * @param _columnName The _ column name
     * @return The sum by criteria
     * @throws SQLException The exception
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
    {
        // Definimos la sentencia
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_HIST_ESTADOS ";

        // Si hay where, compruebo si contiene valores
        if (_where != null && _where.trim().length() > 0) 
        {
            // Se lo pongo a la sentencia
            query = query + "WHERE " + _where + " ";
        }

        // Preparamos el statement, le ejecutamos y recogemos el resultset
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Nos colocamos en el 1¼ registro a devolver
        ls_rs.next();

        // Recogemos el resultado
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        // Cerramos el resultset y el statement en cadena
        ls_rs.close();
        myStatement.close();

        // Devolvemos la sumatoria
        return ld_sumatory;
    }

    /**
	 * functionByCriteria 
       Realiza la funciÛn pasada y devuelve el resultado
     * @param _connection The connection
     * @param _where The where
     * @param _columnName The _ column name
     * @param _function The _ function
     * @return The function by criteria
     * @throws SQLException The exception
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException 
    {
        // Definimos la sentencia
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_HIST_ESTADOS ";

        // Si hay where, compruebo si contiene valores
        if (_where != null && _where.trim().length() > 0) 
        {
            // Se lo pongo a la sentencia
            query = query + "WHERE " + _where + " ";
        }

        // Preparamos el statement, le ejecutamos y recogemos el resultset
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Instanciamos el resultado de la funcion
        Object obj_result = null;

        // Nos colocamos en el 1¼ registro a devolver
        if (ls_rs.next())
        {
            // Recogemos el resultado
            obj_result = ls_rs.getObject("CALCULATION");

            // Si es un BigDecimal
            if (obj_result instanceof BigDecimal)
            {
                // Lo convertimos a Double
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }

            // Si es un timestamp
            else if (obj_result instanceof Timestamp)
            {
                // Pasamos el objeto
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        // Cerramos el resultset y el statement en cadena
        ls_rs.close();
        myStatement.close();

        // Devolvemos el resultado
        return obj_result;
    }

    /**
	 * maxByCriteria 
       Realiza la funciÛn max del _columnName sobre la tabla indicada
     * @param _connection The connection
     * @param _where The where
     * @param _columnName The _ column name
     * @return The max by criteria
     * @throws SQLException The exception
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
    {
        // Llamamos a la funcion criteria
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
	 * minByCriteria 
       Realiza la funciÛn minima del _columnName sobre la tabla indicada
     * @param _connection The connection
     * @param _where The where
     * @param _columnName The _ column name
     * @return The min by criteria
     * @throws SQLException The exception
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
    {
        // Llamamos a la funcion criteria
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
	 * newId Genera las key a trav√©s de un generador
     * @param _connection The connection
     * @throws SQLException The exception
     */
    public void newId(Connection _connection) throws SQLException 
    {
        // Obtenemos el numero del generador por defecto
        this.setIdHistEstado(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_HIST_ESTADOS", this.getClass().getName(), _connection));
    }

    /**
	 * newId
     * @throws SQLException The exception
     */
    public void newId() throws SQLException {
     
        // Creamos el pool y una conexiÛn
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            // Obtenemos la conexion
            conn = refPool.getConnection();
            this.newId(conn);
        }
        finally
        {
            // Si hay conexion la libero 
            if (conn != null) {
  
                // Devolvemos la conexion al pool
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Clase SQLIterator para CenmanRpHistEstados
     */
    protected static class SQLIterator implements ISQLIterator 
    {
        ResultSet rs;
        boolean ne;

        /**
		 * Constructor de la clase iterator.
         * @param _rs The resultSet
         * @throws SQLException The exception
         */
        public SQLIterator(ResultSet _rs) throws SQLException 
        {
            // Cargo el ResultSet
            rs = _rs;

            // Me situo en el primer registro de la consulta
            ne = rs.next();
        }

        /**
		 * hasNext Si hay mas registros
         * @return The boolean
         * @throws SQLException The exception
         */
        public boolean hasNext() throws SQLException 
        {
            // Devuelvo el valor
            return ne;
        }

        /**
		 * next El siguiente registro
         * @return The element
         * @throws SQLException The exception
         */
        public Object next() throws SQLException 
        {
            // Comprobamos si hay un elemento
            if (hasNext()) 
            {
                // Creamos el objeto
                CenmanRpHistEstados myCenmanRpHistEstados = new CenmanRpHistEstados();
                myCenmanRpHistEstados.loadResultSet(rs);

                // Pasamos al siguiente registro
                ne = rs.next();
                
                // Devolvemos el objeto cargado
                return myCenmanRpHistEstados;
            }
            else 
            {
                // Lanzamos la excepciÛn
                throw new NoSuchElementException();
            }
        }

        /**
		 * close Cierra la sentencia y el resultado
         * @throws SQLException The exception
         */
        public void close() throws SQLException
        {
            // Cierro el ResultSet y el Statement
            rs.getStatement().close();
            rs.close();
        }
    }
}
