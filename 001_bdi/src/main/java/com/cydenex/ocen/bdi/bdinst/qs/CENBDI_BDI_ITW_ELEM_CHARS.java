/*
 * Runs one Oracle query listing the characteristics recorded for an element under a user's
 * configured starting element, and returns the open ResultSet through the IExecutorMethod
 * contract. Callers call init, may hand over their own Connection with setConnection, then call
 * execute, which runs prepare and then executeQuerys. The statement, the connection and the result
 * Vector are instance state kept between calls until closeStatements releases them.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_ITW_ELEM_CHARS implements IExecutorMethod{
//	declaración de variables globales
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenbdi alone, so a caller's
	 * connection is never taken from or returned to the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	// declaración de prepared statements
	private PreparedStatement ps0 = null;

	// Declare Object to get a pool
	private Pool refPool = Pool.getInstance();

	// declaración de conecciones
	private Connection conndbcenbdi = null;
													
													

	/**
	 * strLanguage must be non-null, since it is upper-cased here.
	 */
	public  void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored; otherwise any pooled connection held so far is returned first,
	 * and from then on the caller's connection is used.
	 */
	public void setConnection(Connection conn ){
		if (conn != null){																								 
			closeConnections();
			conndbcenbdi = conn;

			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
			vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, because vResultSet is null until then; any other name
	 * raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{		
		if(strQueryName.equals("CENBDI_BDI_ITW_ELEM_CHARS")){
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}else{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException{

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{

		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{

		try{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults(){
		return vResultSet;
	}	

	/**
	 * If closing ps0 fails, the short-circuit skips closeConnections and the message gathered here
	 * is thrown; otherwise closeConnections resets strError, and any failure it records is thrown
	 * instead.
	 */
	public void closeStatements() throws SQLException{

		strError = new String();
		boolean bError = false;
		
		try
		{
			if (ps0 != null) ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if ((!bError) && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	/**
	 * The query walks CENBDE_ELEMENTOS down from the starting element configured for the login
	 * name. It keeps the element with the given functional code and joins that element's non-null
	 * values from both value tables to their types. ENU types report size 60, with COD_ENU holding
	 * TAMANO as text. An STR type with a DECOD_CONTRA reports 60 and that code; otherwise it
	 * reports TAMANO, because Oracle treats '' as NULL and DECODE matches NULL to NULL.
	 */
	private void prepare(int intMode) throws SQLException ,GcqsQuerySystemException{	
										 
		// control de los argumentos recibidos
		if (vArguments.size() != 1)
	    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// obtain a connection form the pool
		if (!openConnections())
			throw new SQLException(strError);

		// declaración de las cadenas de los queries
			String sQueryToken0 =
			"SELECT    "+
			"T.COD_CARACTERISTICA AS CODIGO_CHAR,    "+
			"T.DES_CARACTERISTICA AS NOMBRE,    "+
			"T.COD_TIPO_DATO AS TIPO_DATO,    "+
			"DECODE(T.COD_TIPO_DATO,    "+
			"'ENU', 60,    "+
			"'STR', DECODE(NVL(DECOD_CONTRA, ''), '', TAMANO, 60),    "+
			"TAMANO) AS TAMANO,    "+
			"DECODE(COD_TIPO_DATO,    "+
			"'ENU', TO_CHAR(TAMANO),    "+
			"'STR', DECOD_CONTRA,    "+
			"NULL) AS COD_ENU,    "+
			"CENBDE_GET_CHAR_VALUE(T.ID_TIPO_RESTO, V.ID_VALOR, '', ',.', UPPER(? )) AS VALOR   "+
			"FROM    "+
			"(    "+
			"SELECT * FROM CENBDE_ELEMENTOS    "+
			"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    "+
			"START WITH ID_SECUENCIAL_EMPRESA = 1 AND ID_SECUENCIAL_ELEMENTOS =    "+
			"(SELECT ELEMENTO_BDI_INI FROM CENBDT_CONFIG_USU_BDI WHERE MODULO_BDI_INI = 'BDI' AND USER_ID = TO_NUMBER((SELECT USER_ID FROM GCSS_USER WHERE LOGIN_NAME = ? ) ))    "+
			") E,    "+
			"CENBDE_INVENTARIO I,    "+
			"CENBDE_TIPO_RESTO T,    "+
			"(SELECT ID_VALOR_CARAC_TIPO AS ID_VALOR, ID_SECUENCIAL_INVENTARIO, ID_TIPO_RESTO, VALOR_CARACTERISTICA, FEC_HOR_CREACION, FEC_HOR_ACT FROM CENBDE_VALOR_CARAC_TIPO UNION ALL    "+
			"SELECT ID_VALOR_CARAC_LARGA AS ID_VALOR, ID_SECUENCIAL_INVENTARIO, ID_TIPO_RESTO, VALOR_CARACTERISTICA, FEC_HOR_CREACION, FEC_HOR_ACT FROM CENBDE_VALOR_CARAC_LARGA) V   "+
			"WHERE E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO (+) AND    "+
			"V.ID_SECUENCIAL_INVENTARIO = E.ID_SECUENCIAL_INVENTARIO AND    "+
			"V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND    "+
			"V.VALOR_CARACTERISTICA IS NOT NULL AND    "+
			"E.COD_FUNCIONAL = ? AND    "+
			"(UPPER(NVL(? ,'NULL')) = 'NULL' OR E.COD_TIPO_ELEMENTO = ? )   "+
			"ORDER BY T.DES_CARACTERISTICA";

			//replace pattern
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
			ps0 = conndbcenbdi.prepareStatement(sQueryToken0, intMode, ResultSet.CONCUR_READ_ONLY);	
			ps0.setMaxRows(0);

	}

	// metodos para harcer el replace
	public static String replaceLanguage (
			final String aInput, 
			final String aOldPattern, 
			final String aNewPattern) 
	{
		// An empty pattern is returned unchanged, because indexOf of an empty string matches at
		// startIdx every time and the loop below would never advance.
		if ( aOldPattern.equals("") ) 
		{
			return aInput;
		}

		final StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these 
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are taken left to right without overlap; for example, replacing "aa" with "b" in
		// "aaaa_aa" yields "bb_b".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
		{
			// grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			// add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
	
			// reset the startIdx to just after the current match, to see 
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
	
		// the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Borrows from the pool only when no caller connection was set and none is held; a pool
	 * failure becomes false, with its message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		//reset message error
		strError = new String();

		if(!bSetConnection){
			try
			{
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_ITW_ELEM_CHARS");
			}
			catch( Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * Clears the field even when freeConnection throws, so the next openConnections borrows
	 * afresh; caller connections stay open.
	 */
	private boolean closeConnections(){
			boolean bOk = true;
	
			//reset message error
			strError = new String();
	
			if(!bSetConnection){
			
				try
				{
					if (conndbcenbdi != null)
						refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ITW_ELEM_CHARS", conndbcenbdi);
				}
				catch( Exception excp)
				{
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
				conndbcenbdi = null;
			}
			return bOk;
		}

// metodo para ejecutar los queries
private boolean executeQuerys() throws GcqsQuerySystemException{
			try{				

				Vector vResultSetAux = new Vector(1);
				Vector vQueryArgument = (Vector)vArguments.get(0);

				Vector vResultSetQuery = null;

				// The single block must carry exactly four values, each read as a String; a
				// non-String raises ClassCastException, which is reported as code -2.
				if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				//seteo de argumentos
				ps0.setString(1, (String)vQueryArgument.get(1));
				// Placeholder 1, bound just above, takes argument 1 as the language for
				// CENBDE_GET_CHAR_VALUE. Placeholder 2 takes argument 0 as the login name that
				// selects the starting element, and placeholder 3 takes argument 2 as the
				// functional code.
				ps0.setString(2, (String)vQueryArgument.get(0));				
				ps0.setString(3, (String)vQueryArgument.get(2));
				// Argument 3 fills both placeholders of the type filter. Null, or "null" in any
				// case, makes UPPER(NVL(?,'NULL')) equal 'NULL' and admits every element type,
				// while "X1" keeps only elements whose COD_TIPO_ELEMENTO is X1.
				ps0.setString(4, (String)vQueryArgument.get(3));				
				ps0.setString(5, (String)vQueryArgument.get(3));

				// Each block is [query name, ResultSet]; the ResultSet stays tied to ps0, so
				// closing ps0 in closeStatements closes it too.
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENBDI_BDI_ITW_ELEM_CHARS");
				vResultSetQuery.add(1,ps0.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
				

				vResultSet = vResultSetAux;
				return true;
			}catch(SQLException sqlex){
				throw new GcqsQuerySystemException(-1L, sqlex.toString());
			}catch(GcqsQuerySystemException ex){
				throw ex;
			}catch(Exception ex){
				throw new GcqsQuerySystemException(-2L, ex.toString());
			}
		}
}
