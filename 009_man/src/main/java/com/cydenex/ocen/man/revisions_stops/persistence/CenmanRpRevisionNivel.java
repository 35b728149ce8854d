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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 *
 * Generación de la clase que representa un registro de la tabla: CENMAN_RP_REVISION_NIVEL.
 */
public class CenmanRpRevisionNivel {
	/**
	 * Identificador de la tabla
	 * Tabla: CENMAN_RP_REVISION_NIVEL
	 * Columna: ID_NIVEL
	 */
	private long					idNivel;
	/**
	 * Fecha de Alta
	 * Tabla: CENMAN_RP_REVISION_NIVEL
	 * Columna: CREATE_DATE
	 */
	private Date					createDate;
	/**
	 * Fecha de Modificación
	 * Tabla: CENMAN_RP_REVISION_NIVEL
	 * Columna: UPDATE_DATE
	 */
	private Date					updateDate;
	/**
	 * Usuario de Modificación
	 * Tabla: CENMAN_RP_REVISION_NIVEL
	 * Columna: UPDATE_USER
	 */
	private String					updateUser;
	/**
	 * Programa de Modificación
	 * Tabla: CENMAN_RP_REVISION_NIVEL
	 * Columna: UPDATE_PROGRAM
	 */
	private String					updateProgram;
	/**
	 * Control de bloqueo optimista
	 * Tabla: CENMAN_RP_REVISION_NIVEL
	 * Columna: OPTIMIST_LOCK
	 */
	private long					optimistLock;
	/**
	 * Identificador de la revisión
	 * Tabla: CENMAN_RP_REVISION_NIVEL
	 * Columna: ID_REVISION
	 */
	private long					idRevision;
	/**
	 * Número de nivel
	 * Tabla: CENMAN_RP_REVISION_NIVEL
	 * Columna: NUM_NIVEL
	 */
	private long					numNivel;
	/**
	 * Descripción del nivel
	 * Tabla: CENMAN_RP_REVISION_NIVEL
	 * Columna: DES_NIVEL
	 */
	private String					desNivel;
	/**
	 * SENTENCIA DE INSERCIÓN EN LA BASE DE DATOS DE TODAS LAS COLUMNAS
	 *
	 * INSERT INTO CENMAN_RP_REVISION_NIVEL
	 *		(ID_NIVEL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,
	 *		ID_REVISION,NUM_NIVEL,DES_NIVEL,OPTIMIST_LOCK)
	 * VALUES(?,?,?,?,?,?,?,?,?)
	 */
	private static final String		SQL_INSERT_ALL	= "INSERT INTO CENMAN_RP_REVISION_NIVEL(ID_NIVEL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_REVISION,NUM_NIVEL,DES_NIVEL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * SENTENCIA DE BORRADO EN LA BASE DE DATOS DE TODAS LAS COLUMNAS
	 *
	 * DELETE FROM CENMAN_RP_REVISION_NIVEL WHERE
	 *		ID_NIVEL=? AND OPTIMIST_LOCK=?
	 */
	private static final String		SQL_DELETE		= "DELETE FROM CENMAN_RP_REVISION_NIVEL WHERE ID_NIVEL=? AND OPTIMIST_LOCK=?";
	/**
	 * SENTENCIA DE BUSQUEDA POR PRIMARY KEY EN LA BASE DE DATOS DE TODAS LAS COLUMNAS
	 *
	 * SELECT * FROM CENMAN_RP_REVISION_NIVEL WHERE
	 *		ID_NIVEL=?
	 */
	private static final String		SQL_READ		= "SELECT * FROM CENMAN_RP_REVISION_NIVEL WHERE ID_NIVEL=?";
	/**
	 * Para aplicar soporte de modificado y nulos
	 */
	private short					__flagsNul			= -1;
	private short					__flagsMod			= 0;
	/**
	 * Recupera el Identificador de la tabla informado en el interfaz.
	 * @return El valor actual del campo long
	 */
	public long getIdNivel() {
		return idNivel;
	}
	/**
	 * Establece el Identificador de la tabla informado en el interfaz.
	 * @param _idNivel El valor a establecer en el campo long
	 */
	public void setIdNivel(long _idNivel) {
		idNivel=_idNivel;
		__flagsMod|=0x1L;
		__flagsNul&=0x1L^0xFFFFL;
	}
	/**
	 * Establece el Identificador de la tabla informado en el interfaz a nulo.
	 */
	public void setNullIdNivel() {
		idNivel=0L;
		__flagsMod|=0x1;
		__flagsNul|=0x1L;
	}
	/**
	 * Suma el Identificador de la tabla informado en el interfaz.
	 * @param _connection La conexión a utilizar
	 * @param _where La cláusula where
	 * @return El resultado de la suma
	 * @exception SQLException SQL error when accessing table CENMAN_RP_REVISION_NIVEL
	 */
	public static double sumIdNivel(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_NIVEL");
	}
	/**
	 * Pregunta por el Identificador de la tabla informado en el interfaz.
	 * @return true si es nulo, false si no lo es
	 */
	public boolean isNullIdNivel() {
		return (__flagsNul&0x1L)!=0;
	}
	/**
	 * Recupera el Fecha de Alta informado en el interfaz.
	 * @return El valor actual del campo Date
	 */
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * Establece el Fecha de Alta informado en el interfaz.
	 * @param _createDate El valor a establecer en el campo Date
	 */
	public void setCreateDate(Date _createDate) {
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod|=0x2L;
		__flagsNul=(short)((createDate==null) ? (__flagsNul | 0x2L) : (__flagsNul & (0x2L^0xFFFFL)));
	}
	/**
	 * Establece el Fecha de Alta informado en el interfaz.
	 * @param _createDate El valor a establecer en el campo Date
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate=_createDate;
		__flagsMod|=0x2L;
		__flagsNul=(short)((createDate==null) ? (__flagsNul | 0x2L) : (__flagsNul & (0x2L^0xFFFFL)));
	}
	/**
	 * Establece el Fecha de Alta informado en el interfaz a nulo.
	 */
	public void setNullCreateDate() {
		createDate=null;
		__flagsMod|=0x2;
		__flagsNul|=0x2L;
	}
	/**
	 * Pregunta por el Fecha de Alta informado en el interfaz.
	 * @return true si es nulo, false si no lo es
	 */
	public boolean isNullCreateDate() {
		return (__flagsNul&0x2L)!=0;
	}
	/**
	 * Recupera el Fecha de Modificación informado en el interfaz.
	 * @return El valor actual del campo Date
	 */
	public Date getUpdateDate() {
		return updateDate;
	}
	/**
	 * Establece el Fecha de Modificación informado en el interfaz.
	 * @param _updateDate El valor a establecer en el campo Date
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod|=0x4L;
		__flagsNul=(short)((updateDate==null) ? (__flagsNul | 0x4L) : (__flagsNul & (0x4L^0xFFFFL)));
	}
	/**
	 * Establece el Fecha de Modificación informado en el interfaz.
	 * @param _updateDate El valor a establecer en el campo Date
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate=_updateDate;
		__flagsMod|=0x4L;
		__flagsNul=(short)((updateDate==null) ? (__flagsNul | 0x4L) : (__flagsNul & (0x4L^0xFFFFL)));
	}
	/**
	 * Establece el Fecha de Modificación informado en el interfaz a nulo.
	 */
	public void setNullUpdateDate() {
		updateDate=null;
		__flagsMod|=0x4;
		__flagsNul|=0x4L;
	}
	/**
	 * Pregunta por el Fecha de Modificación informado en el interfaz.
	 * @return true si es nulo, false si no lo es
	 */
	public boolean isNullUpdateDate() {
		return (__flagsNul&0x4L)!=0;
	}
	/**
	 * Recupera el Usuario de Modificación informado en el interfaz.
	 * @return El valor actual del campo String
	 */
	public String getUpdateUser() {
		if (updateUser == null) return "";
		else
		if (updateUser.equals("null")) return "";
		else
		return updateUser;
	}
	/**
	 * Establece el Usuario de Modificación informado en el interfaz.
	 * @param _updateUser El valor a establecer en el campo String
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser=_updateUser;
		__flagsMod|=0x8L;
		__flagsNul=(short)((updateUser==null) ? (__flagsNul | 0x8L) : (__flagsNul & (0x8L^0xFFFFL)));
	}
	/**
	 * Establece el Usuario de Modificación informado en el interfaz a nulo.
	 */
	public void setNullUpdateUser() {
		updateUser=null;
		__flagsMod|=0x8;
		__flagsNul|=0x8L;
	}
	/**
	 * Pregunta por el Usuario de Modificación informado en el interfaz.
	 * @return true si es nulo, false si no lo es
	 */
	public boolean isNullUpdateUser() {
		return (__flagsNul&0x8L)!=0;
	}
	/**
	 * Recupera el Programa de Modificación informado en el interfaz.
	 * @return El valor actual del campo String
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) return "";
		else
		if (updateProgram.equals("null")) return "";
		else
		return updateProgram;
	}
	/**
	 * Establece el Programa de Modificación informado en el interfaz.
	 * @param _updateProgram El valor a establecer en el campo String
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram=_updateProgram;
		__flagsMod|=0x10L;
		__flagsNul=(short)((updateProgram==null) ? (__flagsNul | 0x10L) : (__flagsNul & (0x10L^0xFFFFL)));
	}
	/**
	 * Establece el Programa de Modificación informado en el interfaz a nulo.
	 */
	public void setNullUpdateProgram() {
		updateProgram=null;
		__flagsMod|=0x10;
		__flagsNul|=0x10L;
	}
	/**
	 * Pregunta por el Programa de Modificación informado en el interfaz.
	 * @return true si es nulo, false si no lo es
	 */
	public boolean isNullUpdateProgram() {
		return (__flagsNul&0x10L)!=0;
	}
	/**
	 * Recupera el Control de bloqueo optimista informado en el interfaz.
	 * @return El valor actual del campo long
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Establece el Control de bloqueo optimista informado en el interfaz.
	 * @param _optimistLock El valor a establecer en el campo long
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock=_optimistLock;
		__flagsMod|=0x20L;
		__flagsNul&=0x20L^0xFFFFL;
	}
	/**
	 * Establece el Control de bloqueo optimista informado en el interfaz a nulo.
	 */
	public void setNullOptimistLock() {
		optimistLock=0L;
		__flagsMod|=0x20;
		__flagsNul|=0x20L;
	}
	/**
	 * Suma el Control de bloqueo optimista informado en el interfaz.
	 * @param _connection La conexión a utilizar
	 * @param _where La cláusula where
	 * @return El resultado de la suma
	 * @exception SQLException SQL error when accessing table CENMAN_RP_REVISION_NIVEL
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/**
	 * Pregunta por el Control de bloqueo optimista informado en el interfaz.
	 * @return true si es nulo, false si no lo es
	 */
	public boolean isNullOptimistLock() {
		return (__flagsNul&0x20L)!=0;
	}
	/**
	 * Recupera el Identificador de la revisión informado en el interfaz.
	 * @return El valor actual del campo long
	 */
	public long getIdRevision() {
		return idRevision;
	}
	/**
	 * Establece el Identificador de la revisión informado en el interfaz.
	 * @param _idRevision El valor a establecer en el campo long
	 */
	public void setIdRevision(long _idRevision) {
		idRevision=_idRevision;
		__flagsMod|=0x40L;
		__flagsNul&=0x40L^0xFFFFL;
	}
	/**
	 * Establece el Identificador de la revisión informado en el interfaz a nulo.
	 */
	public void setNullIdRevision() {
		idRevision=0L;
		__flagsMod|=0x40;
		__flagsNul|=0x40L;
	}
	/**
	 * Suma el Identificador de la revisión informado en el interfaz.
	 * @param _connection La conexión a utilizar
	 * @param _where La cláusula where
	 * @return El resultado de la suma
	 * @exception SQLException SQL error when accessing table CENMAN_RP_REVISION_NIVEL
	 */
	public static double sumIdRevision(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_REVISION");
	}
	/**
	 * Pregunta por el Identificador de la revisión informado en el interfaz.
	 * @return true si es nulo, false si no lo es
	 */
	public boolean isNullIdRevision() {
		return (__flagsNul&0x40L)!=0;
	}
	/**
	 * Recupera el Número de nivel informado en el interfaz.
	 * @return El valor actual del campo long
	 */
	public long getNumNivel() {
		return numNivel;
	}
	/**
	 * Establece el Número de nivel informado en el interfaz.
	 * @param _numNivel El valor a establecer en el campo long
	 */
	public void setNumNivel(long _numNivel) {
		numNivel=_numNivel;
		__flagsMod|=0x80L;
		__flagsNul&=0x80L^0xFFFFL;
	}
	/**
	 * Establece el Número de nivel informado en el interfaz a nulo.
	 */
	public void setNullNumNivel() {
		numNivel=0L;
		__flagsMod|=0x80;
		__flagsNul|=0x80L;
	}
	/**
	 * Suma el Número de nivel informado en el interfaz.
	 * @param _connection La conexión a utilizar
	 * @param _where La cláusula where
	 * @return El resultado de la suma
	 * @exception SQLException SQL error when accessing table CENMAN_RP_REVISION_NIVEL
	 */
	public static double sumNumNivel(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_NIVEL");
	}
	/**
	 * Pregunta por el Número de nivel informado en el interfaz.
	 * @return true si es nulo, false si no lo es
	 */
	public boolean isNullNumNivel() {
		return (__flagsNul&0x80L)!=0;
	}
	/**
	 * Recupera el Descripción del nivel informado en el interfaz.
	 * @return El valor actual del campo String
	 */
	public String getDesNivel() {
		if (desNivel == null) return "";
		else
		if (desNivel.equals("null")) return "";
		else
		return desNivel;
	}
	/**
	 * Establece el Descripción del nivel informado en el interfaz.
	 * @param _desNivel El valor a establecer en el campo String
	 */
	public void setDesNivel(String _desNivel) {
		desNivel=_desNivel;
		__flagsMod|=0x100L;
		__flagsNul=(short)((desNivel==null) ? (__flagsNul | 0x100L) : (__flagsNul & (0x100L^0xFFFFL)));
	}
	/**
	 * Establece el Descripción del nivel informado en el interfaz a nulo.
	 */
	public void setNullDesNivel() {
		desNivel=null;
		__flagsMod|=0x100;
		__flagsNul|=0x100L;
	}
	/**
	 * Pregunta por el Descripción del nivel informado en el interfaz.
	 * @return true si es nulo, false si no lo es
	 */
	public boolean isNullDesNivel() {
		return (__flagsNul&0x100L)!=0;
	}
	/**
	 * Crea un objeto CenmanRpRevisionNivel con todos los datos existentes en esta.
	 * @return CenmanRpRevisionNivel La copia del objeto
	 */
	public CenmanRpRevisionNivel copy()
	{
		CenmanRpRevisionNivel newObj=new CenmanRpRevisionNivel();
		if ((__flagsNul&0x1L)!=0) newObj.setNullIdNivel();
			else newObj.setIdNivel(getIdNivel());
		if ((__flagsNul&0x2L)!=0) newObj.setNullCreateDate();
			else newObj.setCreateDate(getCreateDate());
		if ((__flagsNul&0x4L)!=0) newObj.setNullUpdateDate();
			else newObj.setUpdateDate(getUpdateDate());
		if ((__flagsNul&0x8L)!=0) newObj.setNullUpdateUser();
			else newObj.setUpdateUser(getUpdateUser());
		if ((__flagsNul&0x10L)!=0) newObj.setNullUpdateProgram();
			else newObj.setUpdateProgram(getUpdateProgram());
		if ((__flagsNul&0x20L)!=0) newObj.setNullOptimistLock();
			else newObj.setOptimistLock(getOptimistLock());
		if ((__flagsNul&0x40L)!=0) newObj.setNullIdRevision();
			else newObj.setIdRevision(getIdRevision());
		if ((__flagsNul&0x80L)!=0) newObj.setNullNumNivel();
			else newObj.setNumNivel(getNumNivel());
		if ((__flagsNul&0x100L)!=0) newObj.setNullDesNivel();
			else newObj.setDesNivel(getDesNivel());
		return newObj;
	}
	/**
	 * Reestablece el estado de las banderas de modificado.
	 */
	protected void resetModifiedFlags()
	{
		__flagsMod&=0x1L^0xFFFFL;	// idNivel
		__flagsMod&=0x2L^0xFFFFL;	// createDate
		__flagsMod&=0x4L^0xFFFFL;	// updateDate
		__flagsMod&=0x8L^0xFFFFL;	// updateUser
		__flagsMod&=0x10L^0xFFFFL;	// updateProgram
		__flagsMod&=0x20L^0xFFFFL;	// optimistLock
		__flagsMod&=0x40L^0xFFFFL;	// idRevision
		__flagsMod&=0x80L^0xFFFFL;	// numNivel
		__flagsMod&=0x100L^0xFFFFL;	// desNivel
	}
	/**
	 * Establece todas las banderas de modificado.
	 */
	protected void setModifiedFlags()
	{
		__flagsMod|=0x1L;	// idNivel
		__flagsMod|=0x2L;	// createDate
		__flagsMod|=0x4L;	// updateDate
		__flagsMod|=0x8L;	// updateUser
		__flagsMod|=0x10L;	// updateProgram
		__flagsMod|=0x20L;	// optimistLock
		__flagsMod|=0x40L;	// idRevision
		__flagsMod|=0x80L;	// numNivel
		__flagsMod|=0x100L;	// desNivel
	}
	/**
	 * Inserta el objeto en la base de datos
	 * @exception SQLException SQL error when writing to the table CENMAN_RP_REVISION_NIVEL
	 * @return true
	 */
	public boolean insert(Connection myCon)
		throws SQLException
	{
		StringBuffer strColumns=new StringBuffer(124);
		StringBuffer strValues=new StringBuffer(27);
		char cFirstTime=' ';
		if ((__flagsMod&0x1L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_NIVEL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x2L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x4L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x8L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x10L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x40L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_REVISION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x80L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_NIVEL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x100L)!=0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_NIVEL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';	StringBuffer strSentence=new StringBuffer(48 + strColumns.length() + strValues.length() );
		strSentence.append("INSERT INTO CENMAN_RP_REVISION_NIVEL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=myCon.prepareStatement(strSentence.toString());
			if ((__flagsMod&0x1L)!=0)
			{
				if ((__flagsNul&0x1L)!=0)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idNivel);
				iIndex++;
			}
			if ((__flagsMod&0x2L)!=0)
			{
				if ((__flagsNul&0x2L)!=0)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod&0x4L)!=0)
			{
				if ((__flagsNul&0x4L)!=0)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod&0x8L)!=0)
			{
				if ((__flagsNul&0x8L)!=0)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}
			if ((__flagsMod&0x10L)!=0)
			{
				if ((__flagsNul&0x10L)!=0)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if ((__flagsMod&0x40L)!=0)
			{
				if ((__flagsNul&0x40L)!=0)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idRevision);
				iIndex++;
			}
			if ((__flagsMod&0x80L)!=0)
			{
				if ((__flagsNul&0x80L)!=0)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,numNivel);
				iIndex++;
			}
			if ((__flagsMod&0x100L)!=0)
			{
				if ((__flagsNul&0x100L)!=0)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,desNivel);
				iIndex++;
			}
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Inserta todas las columnas del registro, est tolerante a nulos.
	 * @param myCon La conexión donde insertar
	 * @return true
	 * @exception java.sql.SQLException Si hubo problemas al insertar
	 */
	public boolean insertAll(Connection myCon)
		throws java.sql.SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=myCon.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul&0x1L)!=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idNivel);
			iIndex++;
			if ((__flagsNul&0x2L)!=0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if ((__flagsNul&0x4L)!=0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if ((__flagsNul&0x8L)!=0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex++;
			if ((__flagsNul&0x10L)!=0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
			if ((__flagsNul&0x40L)!=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idRevision);
			iIndex++;
			if ((__flagsNul&0x80L)!=0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,numNivel);
			iIndex++;
			if ((__flagsNul&0x100L)!=0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,desNivel);
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Actualiza el objeto de la base de datos
	 * @exception SQLException SQL error when writing to the table CENMAN_RP_REVISION_NIVEL
	 * @return true
	 */
	public boolean update(Connection myCon)
		throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet=new StringBuffer(142);
		char cFirstTime	= ' ';
		boolean	hasColumnToUpdate	= false;
		long	lNextOptimistLock	= 1;
		if ((__flagsMod&0x1L)!=0) {
			strSet.append(cFirstTime);
			strSet.append("ID_NIVEL");
			strSet.append("=?");
			cFirstTime			= ',';
			hasColumnToUpdate	= true;
		}
		if ((__flagsMod&0x2L)!=0) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime			= ',';
			hasColumnToUpdate	= true;
		}
		if ((__flagsMod&0x4L)!=0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime			= ',';
			hasColumnToUpdate	= true;
		}
		if ((__flagsMod&0x8L)!=0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime			= ',';
			hasColumnToUpdate	= true;
		}
		if ((__flagsMod&0x10L)!=0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime			= ',';
			hasColumnToUpdate	= true;
		}
		if ((__flagsMod&0x40L)!=0) {
			strSet.append(cFirstTime);
			strSet.append("ID_REVISION");
			strSet.append("=?");
			cFirstTime			= ',';
			hasColumnToUpdate	= true;
		}
		if ((__flagsMod&0x80L)!=0) {
			strSet.append(cFirstTime);
			strSet.append("NUM_NIVEL");
			strSet.append("=?");
			cFirstTime			= ',';
			hasColumnToUpdate	= true;
		}
		if ((__flagsMod&0x100L)!=0) {
			strSet.append(cFirstTime);
			strSet.append("DES_NIVEL");
			strSet.append("=?");
			cFirstTime			= ',';
			hasColumnToUpdate	= true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
		    StringBuffer strSentence   = new StringBuffer(73 + strSet.length());
		    
			strSentence.append("UPDATE CENMAN_RP_REVISION_NIVEL ");
			strSentence.append("SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_NIVEL=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate	= null;
			int iIndex	= 1;
			try {
				psUpdate = myCon.prepareStatement(strSentence.toString());
				if ((__flagsMod&0x1L)!=0) {
					if ((__flagsNul&0x1L)!=0)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idNivel);
					iIndex++;
				}
				if ((__flagsMod&0x2L)!=0) {
					if ((__flagsNul&0x2L)!=0)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod&0x4L)!=0) {
					if ((__flagsNul&0x4L)!=0)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod&0x8L)!=0) {
					if ((__flagsNul&0x8L)!=0)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateUser);
					iIndex++;
				}
				if ((__flagsMod&0x10L)!=0) {
					if ((__flagsNul&0x10L)!=0)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}
				if ((__flagsMod&0x40L)!=0) {
					if ((__flagsNul&0x40L)!=0)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idRevision);
					iIndex++;
				}
				if ((__flagsMod&0x80L)!=0) {
					if ((__flagsNul&0x80L)!=0)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numNivel);
					iIndex++;
				}
				if ((__flagsMod&0x100L)!=0) {
					if ((__flagsNul&0x100L)!=0)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,desNivel);
					iIndex++;
				}
				if (optimistLock<99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idNivel);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_REVISION_NIVEL");
			} finally {
				if(psUpdate!=null) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
			}
		return true;
	}
	/**
	 * Realiza el borrado de una entidad CenmanRpRevisionNivel
	 * @param myCon La conexión a utilizar
	 * @return Si la operación se realizó con éxito
	 * @exception GcgcCorruptedRegisterException Si hubo algún error y la integridad
	 * 			de la base de datos está comprometida.
	 */
	public boolean delete(Connection myCon)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=myCon.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idNivel);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_REVISION_NIVEL");
		}
		finally
		{
			if(ps!=null)ps.close();
		}
		setModifiedFlags();
		return true;
	}
	/**
	 * Realiza la lectura de un objeto
	 * @param _idNivel Identificador de la tabla
	 * @return Un objeto con los datos, en caso de no existir, retorna nulo
	 */
	public static CenmanRpRevisionNivel read(Connection myCon
		, long _idNivel)
		throws SQLException
	{
		CenmanRpRevisionNivel refCenmanRpRevisionNivel=new CenmanRpRevisionNivel();
		PreparedStatement ps=null;
		int iIndex=1;
		// Asignación del where
		ps=myCon.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idNivel);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		if (rs.next())
		{
			refCenmanRpRevisionNivel.loadResultSet(rs);
		}
		else refCenmanRpRevisionNivel=null;
		ps.close();
		return refCenmanRpRevisionNivel;
	}
	/**
	 * Pasa los datos de la consulta al objeto.
	 * @param _rs El ResultSet con la información para rellenar el objeto
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idNivel = _rs.getLong("ID_NIVEL");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x1L) : (short)(__flagsNul & (0x1L ^ 0xFFFFL));
		if (_rs.getDate("CREATE_DATE")!=null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x2L) : (short)(__flagsNul & (0x2L ^ 0xFFFFL));
		if (_rs.getDate("UPDATE_DATE")!=null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x4L) : (short)(__flagsNul & (0x4L ^ 0xFFFFL));
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x8L) : (short)(__flagsNul & (0x8L ^ 0xFFFFL));
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x10L) : (short)(__flagsNul & (0x10L ^ 0xFFFFL));
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x20L) : (short)(__flagsNul & (0x20L ^ 0xFFFFL));
		idRevision = _rs.getLong("ID_REVISION");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x40L) : (short)(__flagsNul & (0x40L ^ 0xFFFFL));
		numNivel = _rs.getLong("NUM_NIVEL");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x80L) : (short)(__flagsNul & (0x80L ^ 0xFFFFL));
		desNivel = _rs.getString("DES_NIVEL");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x100L) : (short)(__flagsNul & (0x100L ^ 0xFFFFL));
		resetModifiedFlags();
	}
	/**
	 * Realiza una consulta a la base de datos de tipo general, devolviendo todos los registros que coincidan con la condición.
	 * @param _connection La conexión donde se pasará la sentencia.
	 * @param _where La condición que deberán cumplir las tuplas devueltas. Si es nulo o vacío no se aplicará ninguna condición.
	 * @param _sort La cláusula de ordenación. No escribir la palabra ORDER. Si es nulo o vacío no se aplicará ninguna ordenación.
	 * @return Un vector con objetos de tipo CenmanRpRevisionNivel.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
	    String query = "SELECT * FROM CENMAN_RP_REVISION_NIVEL ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanRpRevisionNiveles = new Vector();
		while (ls_rs.next()) {
			CenmanRpRevisionNivel myCenmanRpRevisionNivel = new CenmanRpRevisionNivel();
			myCenmanRpRevisionNivel.loadResultSet(ls_rs);
			myCenmanRpRevisionNiveles.addElement(myCenmanRpRevisionNivel);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanRpRevisionNiveles;
	}
	/**
	 * Realiza una consulta a la base de datos de tipo general, devolviendo un iterador con todos los elementos que coincidan con la condición.
	 * @param _connection La conexión donde se pasará la sentencia.
	 * @param _where La condición que deberán cumplir las tuplas devueltas. Si es nulo o vacío no se aplicará ninguna condición.
	 * @param _sort La cláusula de ordenación. No escribir la palabra ORDER. Si es nulo o vacío no se aplicará ninguna ordenación.
	 * @return Un iterador con objetos de tipo CenmanRpRevisionNivel. Si no se encuentra ninguno, no dará ningún elemento.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
	    String query = "SELECT * FROM CENMAN_RP_REVISION_NIVEL ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement	= _connection.createStatement();
		ResultSet ls_rs			= myStatement.executeQuery(query);
		ISQLIterator itCenmanRpRevisionNiveles= new SQLIterator(ls_rs);
		return itCenmanRpRevisionNiveles;
	}
	/**
	 * Cuenta los registros de la base de datos que coincidan con la condición.
	 * @param _connection La conexión donde se pasará la sentencia.
	 * @param _where La condición que deberán cumplir las tuplas devueltas. Si es nulo o vacío no se aplicará ninguna condición.
	 * @return El número de elementos cumpliendo la condición
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String	query		= "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_REVISION_NIVEL ";
		long	ll_recordCount;
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * Suma por un criterio determinado la columna especificada
	 * @param _connection La conexión donde se pasará la consulta
	 * @param _where El criterio de selección
	 * @param _columnName El nombre de la columna
	 * @return El resultado de la suma
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String	query			= "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_REVISION_NIVEL ";
		double	ld_sumatory	= 0;
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Realiza la función correspondiente según el criterio
	 * @param _connection La conexión donde se pasará la consulta
	 * @param _where Criterio de selección
	 * @param _columnName Nombre de la columna
	 * @param _function Nombre de la función
	 * @return El resultado calculado por la función
	 */
	@SuppressWarnings("all")
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
		String _function) throws SQLException {
		String query		= "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_REVISION_NIVEL ";
		Object	obj_result	= null;
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else
				if (obj_result instanceof Timestamp)
					obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Consulta el mximo de la columna especificada.
	 * @param _connection La conexión donde se pasará la consulta
	 * @param _where El criterio de selección
	 * @param _columnName El nombre de la columna
	 * @return La columna deseada
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Consulta el mnimo de la columna especificada.
	 * @param _connection La conexión donde se pasará la consulta
	 * @param _where El criterio de selección
	 * @param _columnName El nombre de la columna
	 * @return La columna deseada
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Obtiene un nuevo identificador único para la clave primaria de esta
	 * 			entidad
	 * @param _connection La conexión a utilizar si el generador la necesita
	 * @exception SQLException Si durante la ejecución del generador saltó algún
	 * 				fallo se reexpedirá la SQLException
	 **/
	public void newId(Connection _connection) throws SQLException
	{
		setIdNivel(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENMAN_SEQ_RP_REVISION_NIVEL",getClass().getName(),_connection));
	}
	/**
	 * Obtiene un nuevo identificador único para la clave primaria de esta
	 * 			entidad
	 * @exception SQLException Si durante la ejecución del generador saltó algún
	 * 				fallo se reexpedirá la SQLException
	 **/
	public void newId() throws SQLException {
		Pool			refPool	= Pool.getInstance();
		java.sql.Connection conn	= null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanRpRevisionNivel myCenmanRpRevisionNivel = new CenmanRpRevisionNivel();
                myCenmanRpRevisionNivel.loadResultSet(rs);
                ne = rs.next();
                return myCenmanRpRevisionNivel;
            } else
                throw new NoSuchElementException();
        }
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
    }
}
