package com.cydenex.ocen.man.maint_exec.domain;

import isf.db.Pool;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Data Access Object (Helper) for view CENBDE_V_ELEMENTOS<br>
 */
 
 
public class CenManElementosHelper {
    
  				
	/**
	 * Attribute 'codFuncional' 
	 */
	private String codFuncional;
	
	/**
	 * Attribute 'codFuncional' null value
	 */
	private boolean codFuncionalNull = true;
	   	   	
	/**
	 * Attribute 'nomFuncional' 
	 */
	private String nomFuncional;
	
	/**
	 * Attribute 'nomFuncional' null value
	 */
	private boolean nomFuncionalNull = true;
	   	   	
	/**
	 * Attribute 'numNivel' 
	 */
	private long numNivel;
	
	/**
	 * Attribute 'numNivel' null value
	 */
	private boolean numNivelNull = true;
	   	   	
	/**
	 * Attribute 'codFuncionalPadre' 
	 */
	private String codFuncionalPadre;
	
	/**
	 * Attribute 'codFuncionalPadre' null value
	 */
	private boolean codFuncionalPadreNull = true;
	   	   	
	/**
	 * Attribute 'idSecuencialElementos' 
	 */
	private long idSecuencialElementos;
	
	/**
	 * Attribute 'idSecuencialElementos' null value
	 */
	private boolean idSecuencialElementosNull = true;
	   	   	
	/**
	 * Attribute 'idSecuencialInventario' 
	 */
	private long idSecuencialInventario;
	
	/**
	 * Attribute 'idSecuencialInventario' null value
	 */
	private boolean idSecuencialInventarioNull = true;
	   	   	
	/**
	 * Attribute 'idSecuencialEmpresa' 
	 */
	private long idSecuencialEmpresa;
	
	/**
	 * Attribute 'idSecuencialEmpresa' null value
	 */
	private boolean idSecuencialEmpresaNull = true;
	   	
	/** WHERE STATEMENT */
	private static final String _WHERE = "WHERE ";

	
	/**
	 * Method 'getCodFuncional'
	 * 
	 * @return String
	 */
	public String getCodFuncional() {
		String strRetorno = null;
		if(this.codFuncional == null) {
			strRetorno = "";
		} else if(this.codFuncional.compareTo("null") == 0) {
			strRetorno = ""; 
		}
		if(strRetorno == null) {
			strRetorno =  this.codFuncional;
		}
		return strRetorno;
	}
	
	/**
	 * Method 'setCodFuncional'
	 * 
	 * @param pCodFuncional
	 */
	public void setCodFuncional(String pCodFuncional) 
	{
		this.codFuncional = pCodFuncional;
		this.codFuncionalNull = false;
	}
	
	/**
	 * Method 'setNullCodFuncional'
	 * 
	 */
	public void setNullCodFuncional() 
	{
		this.codFuncional = null;
		this.codFuncionalNull = true;
	}

	/**
	 * Method 'isNullCodFuncional'
	 * 
	 * @return boolean
	 */
	public boolean isNullCodFuncional() 
	{
		return this.codFuncionalNull;
	}
   	
	
	/**
	 * Method 'getNomFuncional'
	 * 
	 * @return String
	 */
	public String getNomFuncional() {
		String strRetorno = null;
		if(this.nomFuncional == null) {
			strRetorno = "";
		} else if(this.nomFuncional.compareTo("null") == 0) {
			strRetorno = ""; 
		}
		if(strRetorno == null) {
			strRetorno =  this.nomFuncional;
		}
		return strRetorno;
	}
	
	/**
	 * Method 'setNomFuncional'
	 * 
	 * @param pNomFuncional
	 */
	public void setNomFuncional(String pNomFuncional) 
	{
		this.nomFuncional = pNomFuncional;
		this.nomFuncionalNull = false;
	}
	
	/**
	 * Method 'setNullNomFuncional'
	 * 
	 */
	public void setNullNomFuncional() 
	{
		this.nomFuncional = null;
		this.nomFuncionalNull = true;
	}

	/**
	 * Method 'isNullNomFuncional'
	 * 
	 * @return boolean
	 */
	public boolean isNullNomFuncional() 
	{
		return this.nomFuncionalNull;
	}
   	
	
	/**
	 * Method 'getNumNivel'
	 * 
	 * @return long
	 */
	public long getNumNivel() {
		return this.numNivel;
	}
	
	/**
	 * Method 'setNumNivel'
	 * 
	 * @param pNumNivel
	 */
	public void setNumNivel(long pNumNivel) 
	{
		this.numNivel = pNumNivel;
		this.numNivelNull = false;
	}
	
	/**
	 * Method 'setNullNumNivel'
	 * 
	 */
	public void setNullNumNivel() 
	{
		this.numNivel = 0;
		this.numNivelNull = true;
	}

	/**
	 * Method 'sumNumNivel'
	 * 
	 * @param connection JDBC connection to use
	 * @param where where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumNumNivel(Connection connection, String where) 
		throws SQLException	
	{
		return sumByCriteria(connection, where, "NUM_NIVEL");
	}
	
	/**
	 * Method 'isNullNumNivel'
	 * 
	 * @return boolean
	 */
	public boolean isNullNumNivel() 
	{
		return this.numNivelNull;
	}

	
	/**
	 * Method 'getCodFuncionalPadre'
	 * 
	 * @return String
	 */
	public String getCodFuncionalPadre() {
		String strRetorno = null;
		if(this.codFuncionalPadre == null) {
			strRetorno = "";
		} else if(this.codFuncionalPadre.compareTo("null") == 0) {
			strRetorno = ""; 
		}
		if(strRetorno == null) {
			strRetorno =  this.codFuncionalPadre;
		}
		return strRetorno;
	}
	
	/**
	 * Method 'setCodFuncionalPadre'
	 * 
	 * @param pCodFuncionalPadre
	 */
	public void setCodFuncionalPadre(String pCodFuncionalPadre) 
	{
		this.codFuncionalPadre = pCodFuncionalPadre;
		this.codFuncionalPadreNull = false;
	}
	
	/**
	 * Method 'setNullCodFuncionalPadre'
	 * 
	 */
	public void setNullCodFuncionalPadre() 
	{
		this.codFuncionalPadre = null;
		this.codFuncionalPadreNull = true;
	}

	/**
	 * Method 'isNullCodFuncionalPadre'
	 * 
	 * @return boolean
	 */
	public boolean isNullCodFuncionalPadre() 
	{
		return this.codFuncionalPadreNull;
	}
   	
	
	/**
	 * Method 'getIdSecuencialElementos'
	 * 
	 * @return long
	 */
	public long getIdSecuencialElementos() {
		return this.idSecuencialElementos;
	}
	
	/**
	 * Method 'setIdSecuencialElementos'
	 * 
	 * @param pIdSecuencialElementos
	 */
	public void setIdSecuencialElementos(long pIdSecuencialElementos) 
	{
		this.idSecuencialElementos = pIdSecuencialElementos;
		this.idSecuencialElementosNull = false;
	}
	
	/**
	 * Method 'setNullIdSecuencialElementos'
	 * 
	 */
	public void setNullIdSecuencialElementos() 
	{
		this.idSecuencialElementos = 0;
		this.idSecuencialElementosNull = true;
	}

	/**
	 * Method 'sumIdSecuencialElementos'
	 * 
	 * @param connection JDBC connection to use
	 * @param where where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdSecuencialElementos(Connection connection, String where) 
		throws SQLException	
	{
		return sumByCriteria(connection, where, "ID_SECUENCIAL_ELEMENTOS");
	}
	
	/**
	 * Method 'isNullIdSecuencialElementos'
	 * 
	 * @return boolean
	 */
	public boolean isNullIdSecuencialElementos() 
	{
		return this.idSecuencialElementosNull;
	}

	
	/**
	 * Method 'getIdSecuencialInventario'
	 * 
	 * @return long
	 */
	public long getIdSecuencialInventario() {
		return this.idSecuencialInventario;
	}
	
	/**
	 * Method 'setIdSecuencialInventario'
	 * 
	 * @param pIdSecuencialInventario
	 */
	public void setIdSecuencialInventario(long pIdSecuencialInventario) 
	{
		this.idSecuencialInventario = pIdSecuencialInventario;
		this.idSecuencialInventarioNull = false;
	}
	
	/**
	 * Method 'setNullIdSecuencialInventario'
	 * 
	 */
	public void setNullIdSecuencialInventario() 
	{
		this.idSecuencialInventario = 0;
		this.idSecuencialInventarioNull = true;
	}

	/**
	 * Method 'sumIdSecuencialInventario'
	 * 
	 * @param connection JDBC connection to use
	 * @param where where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdSecuencialInventario(Connection connection, String where) 
		throws SQLException	
	{
		return sumByCriteria(connection, where, "ID_SECUENCIAL_INVENTARIO");
	}
	
	/**
	 * Method 'isNullIdSecuencialInventario'
	 * 
	 * @return boolean
	 */
	public boolean isNullIdSecuencialInventario() 
	{
		return this.idSecuencialInventarioNull;
	}

	
	/**
	 * Method 'getIdSecuencialEmpresa'
	 * 
	 * @return long
	 */
	public long getIdSecuencialEmpresa() {
		return this.idSecuencialEmpresa;
	}
	
	/**
	 * Method 'setIdSecuencialEmpresa'
	 * 
	 * @param pIdSecuencialEmpresa
	 */
	public void setIdSecuencialEmpresa(long pIdSecuencialEmpresa) 
	{
		this.idSecuencialEmpresa = pIdSecuencialEmpresa;
		this.idSecuencialEmpresaNull = false;
	}
	
	/**
	 * Method 'setNullIdSecuencialEmpresa'
	 * 
	 */
	public void setNullIdSecuencialEmpresa() 
	{
		this.idSecuencialEmpresa = 0;
		this.idSecuencialEmpresaNull = true;
	}

	/**
	 * Method 'sumIdSecuencialEmpresa'
	 * 
	 * @param connection JDBC connection to use
	 * @param where where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdSecuencialEmpresa(Connection connection, String where) 
		throws SQLException	
	{
		return sumByCriteria(connection, where, "ID_SECUENCIAL_EMPRESA");
	}
	
	/**
	 * Method 'isNullIdSecuencialEmpresa'
	 * 
	 * @return boolean
	 */
	public boolean isNullIdSecuencialEmpresa() 
	{
		return this.idSecuencialEmpresaNull;
	}

	
	/**
	 * Method 'read'
	 * 
	 * @param connection JDBC connection to use
	 * @param lIdSecuencialElementos identification
	 * @return CenManElementosHelper, or null if not found
	 * @throws SQLException
	 */
	public static CenManElementosHelper read(Connection connection,long lIdSecuencialElementos)
		throws SQLException {
		String lsWhere = null;
		ResultSet lsRs = null;
		CenManElementosHelper lsCenbdeElementos = new CenManElementosHelper();

		lsWhere = "ID_SECUENCIAL_ELEMENTOS  =  "+lIdSecuencialElementos;
		java.sql.Statement myStatement = connection.createStatement();
		lsRs = myStatement.executeQuery("SELECT * FROM CENBDE_V_ELEMENTOS "+_WHERE+lsWhere);
		if(lsRs.next()) {
			lsCenbdeElementos.loadResultSet(lsRs);
		} else {
			lsCenbdeElementos = null;
		}

		lsRs.close();
		myStatement.close();
		return lsCenbdeElementos;
	}
	
	/**
	 * Method 'loadResultSet'
	 * 
	 * @param rs ResultSet to load data from
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet rs) 
		throws SQLException {
		
		this.codFuncional = rs.getString("COD_FUNCIONAL");
		this.codFuncionalNull = rs.wasNull();
		
		this.nomFuncional = rs.getString("NOM_FUNCIONAL");
		this.nomFuncionalNull = rs.wasNull();
		
		this.numNivel = rs.getLong("NUM_NIVEL");
		this.numNivelNull = rs.wasNull();
		
		this.codFuncionalPadre = rs.getString("COD_FUNCIONAL_PADRE");
		this.codFuncionalPadreNull = rs.wasNull();
		
		this.idSecuencialElementos = rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = rs.wasNull();
		
		this.idSecuencialInventario = rs.getLong("ID_SECUENCIAL_INVENTARIO");
		this.idSecuencialInventarioNull = rs.wasNull();
		
		this.idSecuencialEmpresa = rs.getLong("ID_SECUENCIAL_EMPRESA");
		this.idSecuencialEmpresaNull = rs.wasNull();
	} 
	
	/**
	 * Method 'search'
	 * 
	 * @param connection JDBC connection to use
	 * @param where where clause
	 * @param sort order clause
	 * @return Vector of CenManElementosHelper
	 * @throws SQLException
	 */
	public static Vector search(Connection connection, String where, String sort) 
		throws SQLException {
		StringBuffer query = new StringBuffer("");

		query.append("SELECT * FROM CENBDE_V_ELEMENTOS ");
		if(where != null && where.trim().compareTo("") != 0) {
			query.append(_WHERE + where+" ");
		}
		if(sort != null && sort.trim().compareTo("") != 0) {
			query.append(" ORDER BY "+sort+" ");
		}
		java.sql.Statement myStatement = connection.createStatement();
		ResultSet lsRs = myStatement.executeQuery(query.toString());
		Vector myCenbdeElementoses = new Vector();
		while(lsRs.next()) {
			CenManElementosHelper myCenbdeElementos = new CenManElementosHelper();
			myCenbdeElementos.loadResultSet(lsRs);
			myCenbdeElementoses.addElement(myCenbdeElementos);
		}

		lsRs.close();
		myStatement.close();
		return myCenbdeElementoses;
	}
	
	/**
	 * Method 'countByCriteria'
	 * 
	 * @param connection JDBC connection to use
	 * @param where where clause
	 * @return long
	 * @throws SQLException
	 */
	public static long countByCriteria(Connection connection, String where) 
		throws SQLException {
		StringBuffer query = new StringBuffer("");

		query.append("SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_V_ELEMENTOS ");
		if(where != null && where.trim().compareTo("") != 0) {
			query.append(_WHERE + where+" ");
		}
		java.sql.Statement myStatement = connection.createStatement();
		ResultSet lsRs = myStatement.executeQuery(query.toString());
		lsRs.next();
		long llRecordCount = lsRs.getLong("RECORD_COUNT");
		
		lsRs.close();
		myStatement.close();
		return llRecordCount;
	}
	
	/**
	 * Method 'sumByCriteria'
	 * 
	 * @param connection JDBC connection
	 * @param where where clause
	 * @param columnName colum to make the sumatory of
	 * @return double
	 * @throws SQLException
	 */
	private static double sumByCriteria(Connection connection, String where, String columnName) 
		throws SQLException {
		StringBuffer query = new StringBuffer("");

		query.append("SELECT SUM("+columnName+") AS SUMATORY FROM CENBDE_V_ELEMENTOS ");
		if(where != null && where.trim().compareTo("") != 0) {
			query.append(_WHERE + where+" ");
		}
		java.sql.Statement myStatement = connection.createStatement();
		ResultSet lsRs = myStatement.executeQuery(query.toString());
		lsRs.next();
		double ldSumatory = lsRs.getDouble("SUMATORY");
		
		lsRs.close();
		myStatement.close();
		return ldSumatory;
	}
	
	/**
	 * Method 'functionByCriteria'
	 * 
	 * @param connection JDBC connection to use
	 * @param where where clause
	 * @param columnName colum to take the function
	 * @param function to apply on column
	 * @return Object
	 * @throws SQLException
	 */
	private static Object functionByCriteria(Connection connection, String where, String columnName, String function) 
		throws SQLException {
		StringBuffer query = new StringBuffer("");

		query.append("SELECT "+function+"("+columnName+") AS CALCULATION FROM CENBDE_V_ELEMENTOS ");
		if(where != null && where.trim().compareTo("") != 0) {
			query.append(_WHERE + where+" ");
		}
		java.sql.Statement myStatement = connection.createStatement();
		ResultSet lsRs = myStatement.executeQuery(query.toString());
		Object objResult = null;
		if(lsRs.next()) {
			objResult = lsRs.getObject("CALCULATION");
			if(objResult instanceof BigDecimal) {
				objResult = new Double(((BigDecimal)objResult).doubleValue());
			} else if(objResult instanceof java.sql.Timestamp) {
				objResult = new java.sql.Date(((java.sql.Timestamp)objResult).getTime());
			}
		}
		
		lsRs.close();
		myStatement.close();
		return objResult;
	}
	
	/**
	 * Method 'maxByCriteria'
	 * 
	 * @param connection JDBC connection to use
	 * @param where where clause
	 * @param columnName colum to make the max of
	 * @return Object
	 * @throws SQLException
	 */
	public static Object maxByCriteria(Connection connection, String where, String columnName) 
		throws SQLException {
		return functionByCriteria(connection, where, columnName, "MAX");
	}
	
	/**
	 * Method 'minByCriteria'
	 * 
	 * @param connection JDBC connection to use
	 * @param where where clause
	 * @param columnName colum to make the min of
	 * @return Object
	 * @throws SQLException
	 */
	public static Object minByCriteria(Connection connection, String where, String columnName) 
		throws SQLException {
		return functionByCriteria(connection, where, columnName, "MIN");
	}
	
	/** 
	 * Method 'newId'
	 * 
	 * Assigns the next value of the database sequence as identifier
	 */
	public void newId() throws SQLException 
	{	
		Pool myPool = Pool.getInstance();
		setIdSecuencialElementos(myPool.getSequence(getClass().getName()));		
	}
}
