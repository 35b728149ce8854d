/*
 * Finds spare parts, with their codes, descriptions, translated status and warehouse, that appear
 * in the inventory breakdown of an element hierarchy, narrowed by optional filters. init stores
 * the arguments and the upper-cased user language. prepare checks that there is one argument
 * block, obtains a connection and prepares the SQL after replaceLanguage has substituted the
 * language token. executeQuerys then binds 31 placeholders from a 30-entry argument block and
 * stores the ResultSet under the one name getResultSet accepts. Connections come from the shared
 * Pool unless setConnection supplied one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_CHILD_METHOD implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	/**
	 *  Language specified for the user calling this method, in upper case.
	 */
	private String strLanguageUser = null;
	private  java.sql.PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	public CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_CHILD_METHOD (){
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
			String strUserName, long lProfileId, String strLanguage, String strCountry){
		this.strMethodName      = strMethod;
		// strLanguage must not be null; upper-casing means a language of "es" is written into the
		// SQL as "ES".
		strLanguageUser         = strLanguage.toUpperCase();
		vArguments 		= vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn){
		if(conn!=null){
			// Any pooled connection still held is returned first, because once the flag below is
			// set closeConnections never frees the connection.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

        /**
         *  No limits for the number of records retrieved by the queries in this
         *  class.
         *
         *@return    A vector of integers.
         */
	public Vector getMaxNumberOfRecords(){
                Vector vMaxNumberOfRecords = new Vector(1);
                vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException{
		if(strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIESCH_QUERY")){
			// vResultSet holds one entry, a two-element Vector of query name and ResultSet; it is
			// null until an execute succeeds.
			return(java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else{
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute()
		throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) 
			throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){throw ex;}
		catch (java.sql.SQLException ex){throw new GcqsQuerySystemException(-1, ex.toString());}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
			throws GcqsQuerySystemException{
		try{
			// Releases the previous statement and any pooled connection before the new arguments
			// replace the old ones.
			closeStatements();
			this.strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){throw ex;}
		catch (java.sql.SQLException ex){throw new GcqsQuerySystemException(-1, ex.toString());}
	}

	public Vector getResults(){
		return vResultSet;
	}
	public void closeStatements() throws java.sql.SQLException{
		strError 	= new String();
		boolean bError 	= false;
		
		try{if(ps!=null) ps.close(); } 
		catch(java.sql.SQLException sqlex){
			strError 	+= "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError   	= true;
		}

		ps 		= null;
	
		if(bError || !this.closeConnections())
			throw new java.sql.SQLException(strError);

	}

	private void prepare (int nBrowseMode) throws java.sql.SQLException, 
			GcqsQuerySystemException {

		// Only the number of blocks is checked here; the size of the block is checked in
		// executeQuerys.
		if(this.vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		
		if(!openConnections()){
			throw new java.sql.SQLException(strError);
		}
		// Método no dinámico => asume que hay un solo argumento
		String sQuery = "SELECT   " +
		"\t CENMAN_REPUESTO.ID_RPTO ,   " +
		"\t CENMAN_REPUESTO.COD_RPTO_ALT ,   " +
		"\t CENMAN_REPUESTO.DES_RPTO_ALT ,   " +
		"\t CENMAN_REPUESTO.COD_RPTO ,   " +
		"\t CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO ,   " +
		"\t CENMAN_REPUESTO.DES_RPTO ,    " +
                "\t(SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN) AS ALMACEN,   "+
                "\tCENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN\t   "+
		"FROM   " +
		"\t CENMAN_REPUESTO ,   " +
		"\t CENMAN_RPTO_NODO ,   " +
		"\t CENMAN_INV_DESPIECES ,   " +
		"\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO   " +
		"\t\tFROM CENBDE_V_ELEMENTOS   " +
		"\t\tWHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND   " +
		"\t\t\t ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )   " +
		"\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
		"\t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE UNION   " +
		"\t\t SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO   " +
		"\t\tFROM CENBDE_V_ELEMENTOS   " +
		"\t\tWHERE 0 <> ?   " +
		"\t\tSTART WITH COD_FUNCIONAL = ?   " +
		"\t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS ,   " +
		"\t CENMAN_RPTO_ALMACEN\t\t   " +
		"WHERE   " +
		"\t ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND   " +
		"\t ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND\t   " +
		"\t ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND   " +
		"\t ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND   " +
		"\t ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND   " +
		"\t ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND   " +
		"\t ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND   " +
		"\t ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND   " +
		"\t ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND   " +
		"\t ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND   " +
		"\t ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND   " +
		"\t ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND   " +
		"\t ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND   " +
		"\t ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO   " +
		"\t\t\t\t\t\t FROM CENMAN_RPTO_KIT   " +
		"\t\t\t\t\t\t WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )   " +
		"\t\t\t\t\t\t ) OR 0=? ) AND   " +
		"\t\t\t\t\t\t ( ( CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND   " +
		"\tCENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) ) )";
			
		// In the query above, each optional filter is written as (condition OR 0=?) or (0 = ? OR
		// condition), so binding 0 to the flag placeholder turns the condition off and any other
		// number enforces it. The ELEMENTOS subquery walks the element tree with CONNECT BY from
		// COD_FUNCIONAL to COD_FUNCIONAL_PADRE. Its first branch starts at a given
		// ID_SECUENCIAL_ELEMENTOS; its second, guarded by 0 <> ?, starts at a given COD_FUNCIONAL
		// and adds rows only when its flag is non-zero.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

		// The language goes into the text as a literal inside the translation call rather than as
		// a bound parameter; the 31 placeholders are bound later in executeQuerys.
		this.ps = conndbcenman.
			prepareStatement	(sQuery,
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit in JDBC, matching getMaxNumberOfRecords.
		this.ps.setMaxRows(0);
	}
	
     /**
        Replaces every occurrence of aOldPattern in aInput with aNewPattern.

        @param aInput The original input String on which the substitutions will be done.
        @param aOldPattern The String that will be substituted.
        @param aNewPattern The String that must replace aOldPattern.
        @return The modified String.
        */
       public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
       {
            // With an empty pattern, indexOf would match at startIdx every time and startIdx would
            // never advance, so the loop would not end.
            if ( aOldPattern.equals( "" ) )  // an empty aOldPattern makes no sense
                {
                return aInput;
                }
            StringBuffer result = new StringBuffer();
            // startIdx and idxOld delimit various chunks of aInput; these
            // chunks always end where aOldPattern begins
            int startIdx = 0;
            int idxOld = 0;
            // For aInput "'LAN_i18N'", aOldPattern "LAN_i18N" and aNewPattern "EN", the match is
            // at index 1, so "'" and "EN" are appended and startIdx becomes 9. No further match
            // exists, and the trailing "'" gives "'EN'". Matches are found left to right and never
            // overlap.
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

	private boolean openConnections(){

		boolean bOk = true;
		strError 	= new String();

		// A pool connection is taken only when no caller connection was set and none is held, so
		// repeated prepare calls reuse the same one.
		if(!bSetConnection){
			try{
				if(this.conndbcenman==null)
					this.conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_CHILD_METHOD"); 
			}catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections(){

		boolean bOk = true;
		strError 	= new String();

		if(!bSetConnection){
		try{
			if(this.conndbcenman!=null) 
				refPool.freeConnection("dbcenman","CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_CHILD_METHOD",conndbcenman); 
		}catch(Exception excp){

			strError += "Msg="+excp.getMessage()+"\r\n";
			bOk = false;
		}
		conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try{

			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			// Método no dinámico => asume que hay solo un argumento
			Vector vQueryArgument = null;
			vQueryArgument = (Vector)vArguments.get(0);
			// This check runs after prepare has already taken a connection and prepared the
			// statement; the resulting code-1 exception is rethrown as is by the catch below, not
			// wrapped as -2.
			if(vQueryArgument.size()!=30) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
			
			// Numeric arguments arrive as strings and are parsed through Double, so "12.0" is
			// accepted and longValue truncates "12.7" to 12. A non-numeric string raises
			// NumberFormatException, which is reported as code -2. Placeholders 1 to 7 belong to
			// the ELEMENTOS subquery, and argument 5 is bound twice: as the COD_FUNCIONAL pattern
			// at 2 and as the start code at 7.
			ps.setLong(1, ( new Double ( (String)vQueryArgument.get(0) ) ).longValue()   );
			ps.setString(2, (String)vQueryArgument.get(5) );
			ps.setLong(3, ( new Double ( (String)vQueryArgument.get(1) ) ).longValue()   );
			ps.setString(4, (String)vQueryArgument.get(2) );
			ps.setLong(5, ( new Double ( (String)vQueryArgument.get(3) ) ).longValue()   );
			ps.setLong(6, ( new Double ( (String)vQueryArgument.get(4) ) ).longValue()   );
			ps.setString(7, (String)vQueryArgument.get(5) );
			// From placeholder 8 on, each filter takes its value and then its flag, so string
			// values sit at even positions and long flags at odd ones, ending with 28 and 29 for
			// COD_FABRICANTE.
			ps.setString(8, (String)vQueryArgument.get(6) );
			ps.setLong(9, ( new Double ( (String)vQueryArgument.get(7) ) ).longValue()   );
			ps.setString(10, (String)vQueryArgument.get(8) );
			ps.setLong(11, ( new Double ( (String)vQueryArgument.get(9) ) ).longValue()   );
			ps.setString(12, (String)vQueryArgument.get(10) );
			ps.setLong(13, ( new Double ( (String)vQueryArgument.get(11) ) ).longValue()   );
			ps.setString(14, (String)vQueryArgument.get(12) );
			ps.setLong(15, ( new Double ( (String)vQueryArgument.get(13) ) ).longValue()   );
			ps.setString(16, (String)vQueryArgument.get(14) );
			ps.setLong(17, ( new Double ( (String)vQueryArgument.get(15) ) ).longValue()   );
			ps.setString(18, (String)vQueryArgument.get(16) );
			ps.setLong(19, ( new Double ( (String)vQueryArgument.get(17) ) ).longValue()   );
			ps.setString(20, (String)vQueryArgument.get(18) );
			ps.setLong(21, ( new Double ( (String)vQueryArgument.get(19) ) ).longValue()   );
			ps.setString(22, (String)vQueryArgument.get(20) );
			ps.setLong(23, ( new Double ( (String)vQueryArgument.get(21) ) ).longValue()   );
			ps.setString(24, (String)vQueryArgument.get(22) );
			ps.setLong(25, ( new Double ( (String)vQueryArgument.get(23) ) ).longValue()   );
			ps.setString(26, (String)vQueryArgument.get(24) );
			ps.setLong(27, ( new Double ( (String)vQueryArgument.get(25) ) ).longValue()   );
			ps.setString(28, (String)vQueryArgument.get(26) );
			ps.setLong(29, ( new Double ( (String)vQueryArgument.get(27) ) ).longValue()   );
			// Placeholder 30 is the numeric ID_GRUPO_RPTO for the kit subquery and 31 is its flag.
			ps.setLong(30, ( new Double ( (String)vQueryArgument.get(28) ) ).longValue()   );
			ps.setLong(31, ( new Double ( (String)vQueryArgument.get(29) ) ).longValue()   );

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIESCH_QUERY");
			// The ResultSet is stored unread, and its statement stays open until closeStatements.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0 , vResultSetQuery);

			this.vResultSet = vResultSetAux;
			return true;
		}catch (java.sql.SQLException sqlex) {throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch (GcqsQuerySystemException ex){throw ex;
		}catch(Exception ex){throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
