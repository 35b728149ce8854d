package com.cydenex.ocen.man.qs;

import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;

/**
 * Runs a single query on the dbcenman database that lists the closed cost figures of a budget's
 * concepts. The result is exposed under the logical name CENMAN_PRP_FOLLOW_CONCEPTS.
 */
public class CENMAN_PRP_FOLLOW_UP_CLOSED_BUDGET
	implements isf.domain.gcqs.IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	private java.sql.PreparedStatement ps = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	/**
	 * Stores the method name, the argument blocks and the user language (upper case)
	 * used later by execute.
	 * 
	 */
	public void init(	java.lang.String strMethod,
						java.util.Vector vArgumentsValues,
						long lUserId,
						java.lang.String strUserName,
						long lProfileId,
						java.lang.String strLanguage,
						java.lang.String strCountry
						)
	{	
		strMethodName = strMethod;
        // This language is bound to three placeholders in prepare. A null strLanguage fails here
        // with NullPointerException.
        strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentsValues;
	}

	public void setConnection(java.sql.Connection conn){
		if(conn!=null){
			// Any pooled connection held so far is returned first. After that, openConnections and
			// closeConnections leave the supplied connection alone.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}	
	}

	/**
	 * Return maximum number of records to obtain for each query. The array is sorted by queries order.
	 * <br>For example, the array structure for the next querys is: 
	 * <pre>
	 * Select * from table1
	 * Select * from table2
	 *							
	 * [table1 records,table2 records] 
	 * If Integer value is 0 then all records are obtain.
	 * <br>Any value more than 0 is the value that indicate a maximum number of records.  
	 * 
	 * @returns a Vector, which contains for each query a Integer value
	 */
	public java.util.Vector getMaxNumberOfRecords()
	{
		// Obtain for each query the maximum number of values fetched.
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
			// 0 is unlimited 
			vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Return the resultSet with strQueryName name 
	 * 
	 */	
	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// This name must match the one stored by executeQuerys. Until an execute succeeds,
		// vResultSet is null and this call fails.
		if(strQueryName.equals("CENMAN_PRP_FOLLOW_CONCEPTS")){
			return((java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1)));	
		}
		throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}
	
 	/**
 	* Effect execute-query against dbcenman database. 
 	* 
 	* ResultSet object can be obtain with getResultSet method.
 	*
 	* @return boolean true if operation ends with success.
 	 * @throws GcqsQuerySystemException 
 	*/	
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{ 
 		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			// Execute query to obtain result sets
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		} catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());	
		}
	}

	public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam)throws isf.util.GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode)throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// The previous statement is closed and any pooled connection returned before the
			// arguments are replaced. prepare then obtains a connection again.
			closeStatements();
			// Set new values for strings and arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			// Execute query to obtain result set
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		} catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());	
		}
	}

	public java.util.Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException{
		strError = new String();
		boolean bError = false;
		// Close or release connection 
		try{
			if(ps != null) ps.close();
		}catch(java.sql.SQLException sqlex){
			strError+=  "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// ps is dropped even when close failed. In that case the short-circuit skips
		// closeConnections, so a pooled connection stays held and the next openConnections reuses
		// it.
		ps = null; 
		if((!bError)&&(closeConnections()))
			return;
		else
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode)throws java.sql.SQLException,isf.util.GcqsQuerySystemException{
		String sQuery;
		java.util.Vector vQueryArgument;
		// Exactly one argument block is expected, since there is one query.
		if(vArguments.size()!=1) 
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// If connections is not set ,then obtain connection of connection pool
		if(!openConnections()) throw new java.sql.SQLException(strError);
		sQuery =
"SELECT PRPS_CPTOS.ID_PRPS_CPTOS , " + 
"  \t CONCEPTOS.ID_CONCEPTO , " + 
"  \t CONCEPTOS.COD_CONCEPTO , " + 
"  \t CONCEPTOS.DES_CONCEPTO , " + 
"  \t ( SELECT CONCEPADR.COD_CONCEPTO " + 
"  \t\t FROM CENMAN_PRP_CONCEPTOS CONCEPADR " + 
"  \t\t WHERE CONCEPADR.ID_CONCEPTO = CONCEPTOS.ID_CONCEPTO_PADRE ) " + 
"  \t COD_CONCEPTO_PADRE , " + 
"  \t ( SELECT TIPO_TBJO.DES_TIPO_TBJO " + 
"   \t\t FROM CENMAN_EM_TIPO_TBJO TIPO_TBJO " + 
"  \t\t WHERE TIPO_TBJO.ID_TIPO_TBJO = PRPS_CPTOS.ID_TIPO_TBJO ) " + 
"  \t DES_TIPO_TBJO , " + 
"  \t ( SELECT CENBDT_TRASLATE_TEXT (descripcion,?) as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select p.id_secuencial_elementos " + 
"  \t \t\t from cenman_prp_conceptos p where p.id_concepto= conceptos.id_concepto ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " + 
"  \t where PRPS_CPTOS.COD_SERV_EJEC = CODIGO ) AS DES_SERV_EJEC , " + 
"  \t CENBDT_TRASLATE_VIEWID('M62', 'DES', PRPS_CPTOS.COD_TRABAJO, ?) AS DES_TIPO_TRABAJO, " + 
"  \t CENBDT_TRASLATE_VIEWID('M63', 'DES', PRPS_CPTOS.TIPO_PRESUP, ?) AS DES_TIPO_COSTE, " + 
"  \t NVL ( PRPS_CPTOS.CANT_INI_COSTE_PERSONAL , 0.00 ) CANT_INI_COSTE_PERSONAL , " + 
"  \t NVL ( PRPS_CPTOS.CANT_INI_COSTE_MATERIAL , 0.00 ) CANT_INI_COSTE_MATERIAL , " + 
"  \t NVL ( PRPS_CPTOS.CANT_INI_COSTE_UO , 0.00 ) CANT_INI_COSTE_UO , " + 
"  \t NVL ( PRPS_CPTOS.CANT_INI_COSTE_OTROS , 0.00 ) CANT_INI_COSTE_OTROS , " + 
"  \t NVL ( PRPS_CPTOS.CANTIDAD_EXT , 0.00 ) CANTIDAD_EXT , " + 
"  \t NVL ( PRPS_CPTOS.COSTE_PLANIFICADO_CERRADO , 0.00 ) PLANIFICADO , " + 
"  \t NVL ( PRPS_CPTOS.COSTE_REAL_PERSONAL_CERRADO , 0.00 ) COSTE_PERSONAL , " + 
"  \t NVL ( PRPS_CPTOS.COSTE_REAL_MATERIAL_CERRADO , 0.00 ) COSTE_MATERIAL , " + 
"  \t NVL ( PRPS_CPTOS.COSTE_REAL_UO_CERRADO , 0.00 ) COSTE_UO , " + 
"  \t NVL ( PRPS_CPTOS.COSTE_REAL_OTROS_CERRADO , 0.00 ) COSTE_OTROS " + 
"  FROM CENMAN_PRP_PRPS_CPTOS PRPS_CPTOS , " + 
"  \t CENMAN_PRP_CONCEPTOS CONCEPTOS " + 
"  WHERE PRPS_CPTOS.ID_CONCEPTO = CONCEPTOS.ID_CONCEPTO AND " + 
"  \t PRPS_CPTOS.ID_PRESUP = ? AND " + 
"  \t ( 0 = ? OR CONCEPTOS.COD_CONCEPTO = ? ) AND " + 
"  \t ( 0 = ? OR " + 
"  \t\t \t CONCEPTOS.COD_CONCEPTO IN ( " + 
"   \t\t \t\t SELECT CONCEP_AUX.COD_CONCEPTO " + 
"  \t\t\t\t FROM CENMAN_PRP_CONCEPTOS CONCEP_AUX " + 
"  \t\t\t\t START WITH CONCEP_AUX.COD_CONCEPTO = ? " + 
"  \t\t\t\t CONNECT BY PRIOR CONCEP_AUX.ID_CONCEPTO = CONCEP_AUX.ID_CONCEPTO_PADRE ) " + 
"  \t ) AND " + 
"  \t ( 0 = ? OR PRPS_CPTOS.COD_TRABAJO = ? ) AND " + 
"  \t ( 0 = ? OR PRPS_CPTOS.TIPO_PRESUP = ? ) AND " + 
"  \t ( 0 = ? OR PRPS_CPTOS.COD_SERV_EJEC IN ( ? ) OR PRPS_CPTOS.COD_SERV_EJEC IS NULL ) AND " + 
"  \t ( 0 = ? OR PRPS_CPTOS.ID_TIPO_TBJO IN ( ? ) OR PRPS_CPTOS.ID_TIPO_TBJO IS NULL )" 
;
		// The block holds 12 values. 0 is the budget id. 1 and 2 are flags for the exact-concept
		// and concept-subtree filters, and 3 is the concept code both of them use. 4/5, 6/7, 8/9
		// and 10/11 are flag/value pairs for work code, budget type, executing services and work
		// type. A flag of 0 disables its filter.
		vQueryArgument = (java.util.Vector)vArguments.get(0);
		if(vQueryArgument.size()!=12) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
		// Arguments are bound as parameters; arrays fill the IN lists with one placeholder per element
		boolean bArrayExpected = false;
		try{
			java.util.Vector vValues = new java.util.Vector(16);
			// The flag is set before each cast so that a ClassCastException is reported as 11
			// (array expected) or 12 (plain value expected).
			bArrayExpected = false;
			vValues.add((java.lang.String)vQueryArgument.get(0));
			bArrayExpected = false;
			vValues.add((java.lang.String)vQueryArgument.get(1));
			bArrayExpected = false;
			// Index 3 is added twice because the concept code fills both COD_CONCEPTO = ? and the
			// START WITH of the hierarchy subquery. The adds must follow the placeholder order of
			// the SQL.
			vValues.add((java.lang.String)vQueryArgument.get(3));
	
			bArrayExpected = false;
			vValues.add((java.lang.String)vQueryArgument.get(2));
			bArrayExpected = false;
			vValues.add((java.lang.String)vQueryArgument.get(3));
			bArrayExpected = false;
			vValues.add((java.lang.String)vQueryArgument.get(4));
			bArrayExpected = false;
			vValues.add((java.lang.String)vQueryArgument.get(5));
			bArrayExpected = false;
			vValues.add((java.lang.String)vQueryArgument.get(6));
			bArrayExpected = false;
			vValues.add((java.lang.String)vQueryArgument.get(7));
			bArrayExpected = false;
			vValues.add((java.lang.String)vQueryArgument.get(8));
			bArrayExpected = true;
			java.lang.String[] aServEjec = (java.lang.String[])vQueryArgument.get(9);
			// An empty array would leave the IN list with no placeholder, so it is rejected with
			// code 19.
			if(aServEjec.length==0) 
				throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				for(int i=0;i<aServEjec.length;i++) vValues.add(aServEjec[i]);
			bArrayExpected = false;
			vValues.add((java.lang.String)vQueryArgument.get(10));
			bArrayExpected = true;
			java.lang.String[] aTipoTbjo = (java.lang.String[])vQueryArgument.get(11);
			if(aTipoTbjo.length==0) 
				throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				for(int i=0;i<aTipoTbjo.length;i++) vValues.add(aTipoTbjo[i]);
			// The search text must match the SQL exactly, spaces included. Otherwise nothing is
			// replaced and the bound values outnumber the placeholders. For example, 3 services
			// turn "IN ( ? )" into "IN ( ?, ?, ? )".
			sQuery = replaceLanguage(sQuery, "COD_SERV_EJEC IN ( ? )", "COD_SERV_EJEC IN ( " + placeholders(aServEjec.length) + " )");
			sQuery = replaceLanguage(sQuery, "ID_TIPO_TBJO IN ( ? )", "ID_TIPO_TBJO IN ( " + placeholders(aTipoTbjo.length) + " )");
			ps = conndbcenman.prepareStatement(sQuery);
			ps.setMaxRows(0);
			// Language (i18N) of the user
			int nIndex = 1;
			// The three language placeholders come first in the SELECT list, so they take indexes
			// 1 to 3 and the collected values start at 4.
			for(int i=0;i<3;i++) ps.setString(nIndex++, strLanguageUser);
			for(int i=0;i<vValues.size();i++) ps.setString(nIndex++, (java.lang.String)vValues.get(i));
		}catch(java.lang.ClassCastException ex){
			throw new isf.util.GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value") + " was expected");	
		}
	}
	/**
	 * Builds nCount comma-separated markers. For example, 2 gives "?, ?" and 0 gives an empty
	 * string.
	 */
	private static String placeholders(int nCount){
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<nCount;i++){
			if(i>0) sb.append(", ");
			sb.append("?");
		}
		return sb.toString();
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
       // An empty pattern would match at the same index forever, so the input is returned
       // unchanged. Otherwise every non-overlapping occurrence is replaced from left to right.
       if ( aOldPattern.equals("") ) return aInput;
       final StringBuffer result = new StringBuffer();
       //startIdx and idxOld delimit various chunks of aInput; these 
       //chunks always end where aOldPattern begins  
       int startIdx = 0;
       int idxOld = 0;
       while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
         //grab a part of aInput which does not include aOldPattern
         result.append( aInput.substring(startIdx, idxOld) );
         //add aNewPattern to take place of aOldPattern
         result.append( aNewPattern );
         
         //reset the startIdx to just after the current match, to see 
         //if there are any further matches
         startIdx = idxOld + aOldPattern.length();
       }
       //the final chunk will go to the end of aInput
       result.append( aInput.substring(startIdx) );
       return result.toString();
     }
     
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		// With a supplied connection the pool is never asked, and a connection already held is
		// reused.
		if(!bSetConnection){
			try{
				if(conndbcenman==null) 
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_PRP_FOLLOW_UP_CLOSED_BUDGET");
			}catch(java.lang.Exception excp)
			{
				strError+=  "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

    /***
	 *
	 *  Close the resources (connections) that the method got 
     *
     */
    private boolean closeConnections(){
		boolean bOk = true; 
		strError = new String();
		// A supplied connection is left open and true is returned.
		if(!bSetConnection){
			try{
				if(conndbcenman!=null) 
				refPool.freeConnection("dbcenman","CENMAN_PRP_FOLLOW_UP_CLOSED_BUDGET",conndbcenman);
			}catch(java.lang.Exception excp)
			{
				strError+=  "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		    conndbcenman = null;
	    }
        return bOk;
    }
    
	/**
	 * The result imitates a list of queries with one entry, [logical name, ResultSet].
	 */
	private boolean executeQuerys()throws isf.util.GcqsQuerySystemException{
		// One result set is returned, identified by a logical name (see getResultSet):
		// [logical name, java.sql.ResultSet]
		try{
			// results of this method must be simulate a querys array
			java.util.Vector vResultSetAux;
			java.util.Vector vResultSetQuery;
			vResultSetAux = new java.util.Vector(1);
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_PRP_FOLLOW_CONCEPTS");
			vResultSetQuery.add(1,(java.sql.ResultSet)ps.executeQuery());			
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}catch (java.sql.SQLException sqlex){
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}catch (java.lang.Exception ex){
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
