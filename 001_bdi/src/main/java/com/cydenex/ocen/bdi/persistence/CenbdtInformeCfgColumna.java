package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class representing CENBDT_INFORME_CFG_COLUMNA table.
 */
public class CenbdtInformeCfgColumna
{
	//-----------------------------------------------------------------------------
	// SQL sentences
	//-----------------------------------------------------------------------------
	private static final String	SQL_INSERT_ALL	= "INSERT INTO CENBDT_INFORME_CFG_COLUMNA(ID_COLUMNA,ID_INFORME_CONTENIDO,ID_ESTILO,ORDEN,TEXTO,FEC_HOR_ACT,COD_USUARIO_ACT,COD_NIVEL_COLUMNA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private static final String	SQL_DELETE		= "DELETE FROM CENBDT_INFORME_CFG_COLUMNA WHERE ID_COLUMNA=? AND OPTIMIST_LOCK=?";
	private static final String	SQL_READ		= "SELECT * FROM CENBDT_INFORME_CFG_COLUMNA WHERE ID_COLUMNA=?";

	//-----------------------------------------------------------------------------
	// Properties
	//-----------------------------------------------------------------------------
	/** idColumna property (mapped from ID_COLUMNA) */
	private long	idColumna;
	/** <b>true</b> if idColumna's value is NULL */
	private boolean	idColumnaNull		= true;
	/** <b>true</b> if idColumna has been modified since the entity object was created or loaded */
	private boolean	idColumnaModified	= false;

	/** idInformeContenido property (mapped from ID_INFORME_CONTENIDO) */
	private long	idInformeContenido;
	/** <b>true</b> if idInformeContenido's value is NULL */
	private boolean	idInformeContenidoNull		= true;
	/** <b>true</b> if idInformeContenido has been modified since the entity object was created or loaded */
	private boolean	idInformeContenidoModified	= false;

	/** idEstilo property (mapped from ID_ESTILO) */
	private long	idEstilo;
	/** <b>true</b> if idEstilo's value is NULL */
	private boolean	idEstiloNull		= true;
	/** <b>true</b> if idEstilo has been modified since the entity object was created or loaded */
	private boolean	idEstiloModified	= false;

	/** orden property (mapped from ORDEN) */
	private long	orden;
	/** <b>true</b> if orden's value is NULL */
	private boolean	ordenNull		= true;
	/** <b>true</b> if orden has been modified since the entity object was created or loaded */
	private boolean	ordenModified	= false;

	/** texto property (mapped from TEXTO) */
	private String	texto;
	/** <b>true</b> if texto's value is NULL */
	private boolean	textoNull		= true;
	/** <b>true</b> if texto has been modified since the entity object was created or loaded */
	private boolean	textoModified	= false;

	/** fecHorAct property (mapped from FEC_HOR_ACT) */
	private java.sql.Date	fecHorAct;
	/** <b>true</b> if fecHorAct's value is NULL */
	private boolean	fecHorActNull		= true;
	/** <b>true</b> if fecHorAct has been modified since the entity object was created or loaded */
	private boolean	fecHorActModified	= false;

	/** codUsuarioAct property (mapped from COD_USUARIO_ACT) */
	private String	codUsuarioAct;
	/** <b>true</b> if codUsuarioAct's value is NULL */
	private boolean	codUsuarioActNull		= true;
	/** <b>true</b> if codUsuarioAct has been modified since the entity object was created or loaded */
	private boolean	codUsuarioActModified	= false;

	/** optimistLock property (mapped from OPTIMIST_LOCK) */
	private long	optimistLock;
	/** <b>true</b> if optimistLock's value is NULL */
	private boolean	optimistLockNull		= true;
	/** <b>true</b> if optimistLock has been modified since the entity object was created or loaded */
	private boolean	optimistLockModified	= false;

	/** codNivelColumna property (mapped from COD_NIVEL_COLUMNA) */
	private String	codNivelColumna;
	/** <b>true</b> if codNivelColumna's value is NULL */
	private boolean	codNivelColumnaNull		= true;
	/** <b>true</b> if codNivelColumna has been modified since the entity object was created or loaded */
	private boolean	codNivelColumnaModified	= false;

	//-----------------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------------
	/** Gets idColumna property (mapped from ID_COLUMNA). */
	public long getIdColumna() {
		return idColumna;
	}

	/** Sets idColumna property (mapped from ID_COLUMNA). */
	public void setIdColumna(long _idColumna) {
		this.idColumna		= _idColumna;
		this.idColumnaModified	= true;
		this.idColumnaNull		= false;
	}

	/** Sets idColumna's value to NULL */
	public void setNullIdColumna() {
		this.idColumna		= 0;
		this.idColumnaModified	= true;
		this.idColumnaNull		= true;
	}

	/**
	 * Executes an aggregate function operation over the idColumna property (mapped from ID_COLUMNA) on the table CENBDT_INFORME_CFG_COLUMNA.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _connection Connection to database
	 * @return Sumatory result
	 */
	public static double sumIdColumna(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_COLUMNA");
	}

	/** Gets <b>true</b> if idColumna's value is NULL */
	public boolean isNullIdColumna() {
		return idColumnaNull;
	}

	/** Gets idInformeContenido property (mapped from ID_INFORME_CONTENIDO). */
	public long getIdInformeContenido() {
		return idInformeContenido;
	}

	/** Sets idInformeContenido property (mapped from ID_INFORME_CONTENIDO). */
	public void setIdInformeContenido(long _idInformeContenido) {
		this.idInformeContenido		= _idInformeContenido;
		this.idInformeContenidoModified	= true;
		this.idInformeContenidoNull		= false;
	}

	/** Sets idInformeContenido's value to NULL */
	public void setNullIdInformeContenido() {
		this.idInformeContenido		= 0;
		this.idInformeContenidoModified	= true;
		this.idInformeContenidoNull		= true;
	}

	/**
	 * Executes an aggregate function operation over the idInformeContenido property (mapped from ID_INFORME_CONTENIDO) on the table CENBDT_INFORME_CFG_COLUMNA.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _connection Connection to database
	 * @return Sumatory result
	 */
	public static double sumIdInformeContenido(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_INFORME_CONTENIDO");
	}

	/** Gets <b>true</b> if idInformeContenido's value is NULL */
	public boolean isNullIdInformeContenido() {
		return idInformeContenidoNull;
	}

	/** Gets idEstilo property (mapped from ID_ESTILO). */
	public long getIdEstilo() {
		return idEstilo;
	}

	/** Sets idEstilo property (mapped from ID_ESTILO). */
	public void setIdEstilo(long _idEstilo) {
		this.idEstilo		= _idEstilo;
		this.idEstiloModified	= true;
		this.idEstiloNull		= false;
	}

	/** Sets idEstilo's value to NULL */
	public void setNullIdEstilo() {
		this.idEstilo		= 0;
		this.idEstiloModified	= true;
		this.idEstiloNull		= true;
	}

	/**
	 * Executes an aggregate function operation over the idEstilo property (mapped from ID_ESTILO) on the table CENBDT_INFORME_CFG_COLUMNA.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _connection Connection to database
	 * @return Sumatory result
	 */
	public static double sumIdEstilo(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_ESTILO");
	}

	/** Gets <b>true</b> if idEstilo's value is NULL */
	public boolean isNullIdEstilo() {
		return idEstiloNull;
	}

	/** Gets orden property (mapped from ORDEN). */
	public long getOrden() {
		return orden;
	}

	/** Sets ORDEN property (mapped from ORDEN). */
	public void setOrden(long _orden) {
		this.orden		= _orden;
		this.ordenModified	= true;
		this.ordenNull		= false;
	}

	/** Sets orden's value to NULL */
	public void setNullOrden() {
		this.orden		= 0;
		this.ordenModified	= true;
		this.ordenNull		= true;
	}

	/**
	 * Executes an aggregate function operation over the orden property (mapped from ORDEN) on the table CENBDT_INFORME_CFG_COLUMNA.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _connection Connection to database
	 * @return Sumatory result
	 */
	public static double sumOrden(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ORDEN");
	}

	/** Gets <b>true</b> if orden's value is NULL */
	public boolean isNullOrden() {
		return ordenNull;
	}

	/** Gets texto property (mapped from TEXTO). */
	public String getTexto() {
		if (texto == null)
			return "";
		else
			if (texto.equals("null"))
				return "";
			else
				return texto;
	}

	/** Sets TEXTO property (mapped from TEXTO). */
	public void setTexto(String _texto) {
		this.texto		= _texto;
		this.textoModified	= true;
		this.textoNull		= (texto == null);
	}

	/** Sets texto's value to NULL */
	public void setNullTexto() {
		this.texto		= null;
		this.textoModified	= true;
		this.textoNull		= true;
	}

	/** Gets <b>true</b> if texto's value is NULL */
	public boolean isNullTexto() {
		return textoNull;
	}

	/** Gets fecHorAct property (mapped from FEC_HOR_ACT). */
	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	/** Sets FEC_HOR_ACT property (mapped from FEC_HOR_ACT). */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		this.fecHorAct		= _fecHorAct;
		this.fecHorActModified	= true;
		this.fecHorActNull		= (fecHorAct == null);
	}

	/** Sets FEC_HOR_ACT property (mapped from FEC_HOR_ACT). */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		this.fecHorAct		= _fecHorAct;
		this.fecHorActModified	= true;
		this.fecHorActNull		= (fecHorAct == null);
	}

	/** Sets fecHorAct's value to NULL */
	public void setNullFecHorAct() {
		this.fecHorAct		= null;
		this.fecHorActModified	= true;
		this.fecHorActNull		= true;
	}

	/** Gets <b>true</b> if fecHorAct's value is NULL */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/** Gets codUsuarioAct property (mapped from COD_USUARIO_ACT). */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null)
			return "";
		else
			if (codUsuarioAct.equals("null"))
				return "";
			else
				return codUsuarioAct;
	}

	/** Sets COD_USUARIO_ACT property (mapped from COD_USUARIO_ACT). */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct			= _codUsuarioAct;
		this.codUsuarioActModified	= true;
		this.codUsuarioActNull		= (codUsuarioAct == null);
	}

	/** Sets codUsuarioAct's value to NULL */
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct			= null;
		this.codUsuarioActModified	= true;
		this.codUsuarioActNull		= true;
	}

	/** Gets <b>true</b> if codUsuarioAct's value is NULL */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/** Gets optimistLock property (mapped from OPTIMIST_LOCK). */
	public long getOptimistLock() {
		return optimistLock;
	}

	/** Sets OPTIMIST_LOCK property (mapped from OPTIMIST_LOCK). */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock		= _optimistLock;
		this.optimistLockModified	= true;
		this.optimistLockNull		= false;
	}

	/** Sets optimistLock's value to NULL */
	public void setNullOptimistLock() {
		this.optimistLock		= 0;
		this.optimistLockModified	= true;
		this.optimistLockNull		= true;
	}

	/**
	 * Executes an aggregate function operation over the optimistLock property (mapped from OPTIMIST_LOCK) on the table CENBDT_INFORME_CFG_COLUMNA.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _connection Connection to database
	 * @return Sumatory result
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/** Gets <b>true</b> if optimistLock's value is NULL */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/** Gets codNivelColumna property (mapped from COD_NIVEL_COLUMNA). */
	public String getCodNivelColumna() {
		if (codNivelColumna == null)
			return "";
		else if (codNivelColumna.equals("null"))
			return "";
		else
			return codNivelColumna;
	}

	/** Sets codNivelColumna property (mapped from COD_NIVEL_COLUMNA). */
	public void setCodNivelColumna(String _codNivelColumna) {
		this.codNivelColumna = _codNivelColumna;
		this.codNivelColumnaModified = true;
		this.codNivelColumnaNull = (codNivelColumna == null);
	}

	/** Sets codNivelColumna's value to NULL */
	public void setNullCodNivelColumna() {
		this.codNivelColumna = null;
		this.codNivelColumnaModified = true;
		this.codNivelColumnaNull = true;
	}

	/** Gets <b>true</b> if codNivelColumna's value is NULL */
	public boolean isNullCodNivelColumna() {
		return codNivelColumnaNull;
	}

	/** Gets a copy of this entity object */
	public CenbdtInformeCfgColumna copy() {
		CenbdtInformeCfgColumna newObj	= new CenbdtInformeCfgColumna();

		if (idColumnaNull)
			newObj.setNullIdColumna();
		else
			newObj.setIdColumna(this.getIdColumna());
		if (idInformeContenidoNull)
			newObj.setNullIdInformeContenido();
		else
			newObj.setIdInformeContenido(this.getIdInformeContenido());
		if (idEstiloNull)
			newObj.setNullIdEstilo();
		else
			newObj.setIdEstilo(this.getIdEstilo());
		if (ordenNull)
			newObj.setNullOrden();
		else
			newObj.setOrden(this.getOrden());
		if (textoNull)
			newObj.setNullTexto();
		else
			newObj.setTexto(this.getTexto());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (codNivelColumnaNull)
			newObj.setNullCodNivelColumna();
		else
			newObj.setCodNivelColumna(this.getCodNivelColumna()); 
		return newObj;
	}

	/** Sets every property modified flag to false */
	protected void resetModifiedFlags() {
		idColumnaModified			= false;
		idInformeContenidoModified	= false;
		idEstiloModified			= false;
		ordenModified				= false;
		textoModified				= false;
		fecHorActModified			= false;
		codUsuarioActModified		= false;
		optimistLockModified		= false;
		codNivelColumnaModified = false;
	}

	/** Sets every property modified flag to true */
	protected void setModifiedFlags() {
		idColumnaModified			= true;
		idInformeContenidoModified	= true;
		idEstiloModified			= true;
		ordenModified				= true;
		textoModified				= true;
		fecHorActModified			= true;
		codUsuarioActModified		= true;
		optimistLockModified		= true;
		codNivelColumnaModified = true;
	}

	/** Insert this entity object into the database */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException { 
		StringBuffer strColumns			= new StringBuffer(132);
		StringBuffer strValues			= new StringBuffer( 27 );
		char cFirstTime					= ' ';
		java.sql.PreparedStatement ps	= null;
		int iIndex						= 1;

		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis())); 

		if (idColumnaModified) {
			strColumns.append( cFirstTime );
			strColumns.append('\"');
			strColumns.append(  "ID_COLUMNA" );
			strColumns.append('\"');

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';
		}
		if (idInformeContenidoModified) {
			strColumns.append( cFirstTime );
			strColumns.append('\"');
			strColumns.append(  "ID_INFORME_CONTENIDO" );
			strColumns.append('\"');

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';
		}
		if (idEstiloModified) {
			strColumns.append( cFirstTime );
			strColumns.append('\"');
			strColumns.append(  "ID_ESTILO" );
			strColumns.append('\"');

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';
		}
		if (ordenModified) {
			strColumns.append( cFirstTime );
			strColumns.append('\"');
			strColumns.append(  "ORDEN" );
			strColumns.append('\"');

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';
		}
		if (textoModified) {
			strColumns.append( cFirstTime );
			strColumns.append('\"');
			strColumns.append(  "TEXTO" );
			strColumns.append('\"');

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append( cFirstTime );
			strColumns.append('\"');
			strColumns.append(  "FEC_HOR_ACT" );
			strColumns.append('\"');

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append( cFirstTime );
			strColumns.append('\"');
			strColumns.append(  "COD_USUARIO_ACT" );
			strColumns.append('\"');

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';
		}
		if (codNivelColumnaModified) {
			strColumns.append( cFirstTime );
			strColumns.append('\"');
			strColumns.append(  "COD_NIVEL_COLUMNA" );
			strColumns.append('\"');

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';
		}
		strColumns.append( cFirstTime );
		strColumns.append('\"');
		strColumns.append(  "OPTIMIST_LOCK" );
		strColumns.append('\"');

		strValues.append( cFirstTime );
		strValues.append( '?' );
		cFirstTime = ',';

		StringBuffer strSentence	= new StringBuffer(50 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENBDT_INFORME_CFG_COLUMNA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		try {
			ps = _connection.prepareStatement(strSentence.toString());
		if (idColumnaModified) {
			if(idColumnaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idColumna);

			iIndex++;
		}
		if (idInformeContenidoModified) {
			if(idInformeContenidoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idInformeContenido);

			iIndex++;
		}
		if (idEstiloModified) {
			if(idEstiloNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idEstilo);

			iIndex++;
		}
		if (ordenModified) {
			if(ordenNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, orden);

			iIndex++;
		}
		if (textoModified) {
			if(textoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, texto);

			iIndex++;
		}
		if (fecHorActModified) {
			if(fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

			iIndex++;
		}
		if (codUsuarioActModified) {
			if(codUsuarioActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);

			iIndex++;
		}
		if (codNivelColumnaModified) {
			if(codNivelColumnaNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codNivelColumna);

			iIndex++;
		}

		ps.setLong(iIndex, 1L);
		setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally {
			if ( ps != null )
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/** Insert all the properties of this entity object into the database */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
		java.sql.PreparedStatement ps	= null;
		int iIndex						= 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
		if (idColumnaNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, idColumna);

		iIndex++;
		if (idInformeContenidoNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, idInformeContenido);

		iIndex++;
		if (idEstiloNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, idEstilo);

		iIndex++;
		if (ordenNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, orden);

		iIndex++;
		if (textoNull)
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
			ps.setString(iIndex, texto);

		iIndex++;
		if (fecHorActNull)
			ps.setNull(iIndex, java.sql.Types.DATE);
		else
			ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

		iIndex++;
		if (codUsuarioActNull)
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
			ps.setString(iIndex, codUsuarioAct);

		iIndex++;
		if (codNivelColumnaNull)
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
			ps.setString(iIndex, codNivelColumna);

		iIndex++;

		ps.setLong(iIndex, 1L);
		setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally {
			if ( ps != null )
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/** Update this entity object in the database */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException { 
		StringBuffer strSet						= new StringBuffer(150);
		char cFirstTime							= ' ';
		boolean hasColumnToUpdate				= false;
		java.sql.PreparedStatement psUpdate		= null;
		int iIndex								= 1;
		long lNextOptimistLock					= 1;

		if (!this.fecHorActModified)
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (idColumnaModified) {
			strSet.append( cFirstTime );
			strSet.append( "ID_COLUMNA" );
			strSet.append( "=?" );

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idInformeContenidoModified) {
			strSet.append( cFirstTime );
			strSet.append( "ID_INFORME_CONTENIDO" );
			strSet.append( "=?" );

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idEstiloModified) {
			strSet.append( cFirstTime );
			strSet.append( "ID_ESTILO" );
			strSet.append( "=?" );

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ordenModified) {
			strSet.append( cFirstTime );
			strSet.append( "ORDEN" );
			strSet.append( "=?" );

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (textoModified) {
			strSet.append( cFirstTime );
			strSet.append( "TEXTO" );
			strSet.append( "=?" );

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append( cFirstTime );
			strSet.append( "FEC_HOR_ACT" );
			strSet.append( "=?" );

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append( cFirstTime );
			strSet.append( "COD_USUARIO_ACT" );
			strSet.append( "=?" );

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codNivelColumnaModified) {
			strSet.append( cFirstTime );
			strSet.append( "COD_NIVEL_COLUMNA" );
			strSet.append( "=?" );

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());

			strSentence.append("UPDATE CENBDT_INFORME_CFG_COLUMNA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_COLUMNA=? AND OPTIMIST_LOCK=?");

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idColumnaModified) {
					if(idColumnaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idColumna);

					iIndex++;
				}
				if (idInformeContenidoModified) {
					if(idInformeContenidoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idInformeContenido);

					iIndex++;
				}
				if (idEstiloModified) {
					if(idEstiloNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idEstilo);

					iIndex++;
				}
				if (ordenModified) {
					if(ordenNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, orden);

					iIndex++;
				}
				if (textoModified) {
					if(textoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, texto);

					iIndex++;
				}
				if (fecHorActModified) {
					if(fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

					iIndex++;
				}
				if (codUsuarioActModified) {
					if(codUsuarioActNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);

					iIndex++;
				}
				if (codNivelColumnaModified) {
					if(codNivelColumnaNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codNivelColumna);

					iIndex++;
				}

				// The lock counter wraps back to 1 after 99
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;

				psUpdate.setLong( iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong( iIndex, idColumna);
				iIndex++;

				psUpdate.setLong( iIndex, optimistLock);

				if ( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CFG_COLUMNA");
			}
			finally {
				if ( psUpdate != null )
					psUpdate.close();
			}

			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/** Delete this entity object from the database */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps	= null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex, idColumna);
		iIndex++;
		ps.setLong(iIndex, optimistLock);

			if ( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CFG_COLUMNA");
		}
		finally {
			if ( ps != null )
				ps.close();
		}
		
		setModifiedFlags();
		return true;
	}

	/** Reads an entity object from the database */
	public static CenbdtInformeCfgColumna read(java.sql.Connection _connection,
											long _idColumna) throws java.sql.SQLException { 
		CenbdtInformeCfgColumna refCenbdtInformeCfgColumna = new CenbdtInformeCfgColumna();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

			ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, _idColumna);
			iIndex++;

		java.sql.ResultSet rs = ps.executeQuery();

		if (rs.next())
			refCenbdtInformeCfgColumna.loadResultSet(rs);
		else
			refCenbdtInformeCfgColumna = null;

		ps.close();

		return refCenbdtInformeCfgColumna;
	}

	/** Loads an entity object from a result set */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
		idColumna					= _rs.getLong("ID_COLUMNA");
		idColumnaNull				= _rs.wasNull();

		idInformeContenido			= _rs.getLong("ID_INFORME_CONTENIDO");
		idInformeContenidoNull		= _rs.wasNull();

		idEstilo					= _rs.getLong("ID_ESTILO");
		idEstiloNull				= _rs.wasNull();

		orden						= _rs.getLong("ORDEN");
		ordenNull					= _rs.wasNull();

		texto						= _rs.getString("TEXTO");
		textoNull					= _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct				= new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else	
			fecHorAct = null;
		fecHorActNull				= _rs.wasNull();

		codUsuarioAct				= _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull			= _rs.wasNull();

		optimistLock				= _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull			= _rs.wasNull();

		codNivelColumna = _rs.getString("COD_NIVEL_COLUMNA");
		codNivelColumnaNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Searches entity objects. One search condition or several can be used
	 * by arranging them in a WHERE sentence.
	 * A Vector of entity objects is returned with the search results.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _sort Order by sentence with the criteria that decides how rows are sorted, or null if no sort is needed.
	 * @param _connection Connection to database
	 */
	public static Vector search(java.sql.Connection _connection,
								String _where,
								String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENBDT_INFORME_CFG_COLUMNA ";

		if (_where != null)
		{
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}

		if (_sort != null)
		{
			if (_sort.trim().length() > 0)
				query += " ORDER BY " + _sort + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdtInformeCfgColumnaes = new Vector();
		CenbdtInformeCfgColumna myCenbdtInformeCfgColumna;

		while (ls_rs.next())
		{
			myCenbdtInformeCfgColumna = new CenbdtInformeCfgColumna();
			myCenbdtInformeCfgColumna.loadResultSet(ls_rs);
			myCenbdtInformeCfgColumnaes.addElement(myCenbdtInformeCfgColumna);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtInformeCfgColumnaes;
	}

	/**
	 * Searches entity objects. One search condition or several can be used
	 * by arranging them in a WHERE sentence.
	 * A result set iterator object is returned with the results.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _sort Order by sentence with the criteria that decides how rows are sorted, or null if no sort is needed.
	 * @param _connection Connection to database
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection,
											String _where,
											String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENBDT_INFORME_CFG_COLUMNA ";

		if ( _where != null ) {
			if ( _where.trim().length() > 0 )
				query += "WHERE " + _where + " ";
		}

		if ( _sort != null ) {
			if ( _sort.trim().length() > 0 )
				query += " ORDER BY " + _sort + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery( query );
		ISQLIterator itCenbdtInformeCfgColumnaes = new SQLIterator( ls_rs );

		return itCenbdtInformeCfgColumnaes;
	}

	/**
	 * Obtains the records count of search results.
	 * One search condition or several can be used by arranging them in a WHERE sentence.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _connection Connection to database
	 */
	public static long countByCriteria(java.sql.Connection _connection,
									String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_CFG_COLUMNA ";

		if (_where != null)
		{
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount;

		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close(); 
		myStatement.close();

		return (ll_recordCount);
	}

	/**
	 * Sums the values of the column specified.
	 * One search condition or several can be used by arranging them in a WHERE sentence.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _columnName Column name to execute the aggregate function
	 * @param _connection Connection to database
	 */
	private static double sumByCriteria(java.sql.Connection _connection,
										String _where,
										String _columnName)
		throws java.sql.SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_CFG_COLUMNA ";

		if (_where != null)
		{
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory;

		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Executes an aggregate function operation over the column specified.
	 * One search condition or several can be used by arranging them in a WHERE sentence.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _columnName Column name to execute the aggregate function
	 * @param _function Aggregate function ("MIN" or "MAX")
	 * @param _connection Connection to database
	 */
	private static Object functionByCriteria(java.sql.Connection _connection,
											String _where,
											String _columnName,
											String _function)
		throws java.sql.SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_CFG_COLUMNA ";

		if (_where != null)
		{
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");

			if ( obj_result instanceof java.math.BigDecimal )
				obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue());
			else
				if ( obj_result instanceof java.sql.Timestamp )
					obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Obtains the higher value in a column of the records retrieved from the table.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _columnName Column to search the higher value
	 * @param _connection Connection to database
	 */
	public static Object maxByCriteria(java.sql.Connection _connection,
									String _where,
									String _columnName)
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Obtains the lower value in a column of the records retrieved from the table.
	 * @param _where Where sentence with the criteria that decides what rows are retrieved from the table, or null to retrieve all rows.
	 * @param _columnName Column to search the lower value
	 * @param _connection Connection to database
	 */
	public static Object minByCriteria(java.sql.Connection _connection,
									String _where,
									String _columnName)
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Sets a new id to this entity object, taken from the
	 * CENBDT_SEQ_INF_CFG_COL sequence.
	 * @param _connection Connection to database.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		java.sql.ResultSet rs	= null;
		java.sql.Statement st	= null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_INF_CFG_COL.NEXTVAL FROM DUAL");

			if ( rs.next() )
				setIdColumna(rs.getLong(1));

			rs.close();
		}
		finally {
			if ( st != null )
				st.close();
		}
	}

	/** Sets a new id using the pool connection */
	public void newId() throws java.sql.SQLException {
		isf.db.Pool refPool			= isf.db.Pool.getInstance();
		java.sql.Connection conn	= null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if( conn != null ) 
				refPool.freeConnection( conn );
		}
	}

	//----------------------------------------------------------------------
	/**
	 * SQLIterator is a class implementing ISQLIterator interface to be used
	 * as an alternative to the Vector class.
	 * It's used by the searchIterator method.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		/** Constructor.
		 * @param _rs Result set to be iterated
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs	= _rs;
			ne	= rs.next();
		}

		/**
		 * Returns true if there are more elements in the result set.
		 * @return Are there more elements in this iterator?
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Returns the next element in the result set.
		 * @return Next element in this iterator
		 * @exception java.util.NoSuchElementException Iteration has no more elements.
		 */
		public Object next() throws SQLException {
			if(  hasNext() ) {
				CenbdtInformeCfgColumna myCenbdtInformeCfgColumna = new CenbdtInformeCfgColumna();

				myCenbdtInformeCfgColumna.loadResultSet(rs);

				ne = rs.next();

				return myCenbdtInformeCfgColumna;
			}

			throw new NoSuchElementException();
		}

		/**
		 * Close the result set used by this iterator.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
