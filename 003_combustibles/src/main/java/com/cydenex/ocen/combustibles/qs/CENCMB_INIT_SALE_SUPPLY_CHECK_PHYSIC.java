/*
 * Runs two read-only lookups for one supply unit on the dbcencom database and returns their open
 * result sets through the IExecutorMethod interface. A caller first calls init, or the execute
 * overload that takes a method name and arguments, and then execute. Execute closes the previous
 * statements, opens or reuses a connection, prepares both statements and runs them, storing each
 * result set in vResultSet next to its query name. getResultSet and getResults read that shared
 * vector, and closeStatements releases the statements and returns the connection to the pool
 * unless setConnection supplied it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_SALE_SUPPLY_CHECK_PHYSIC implements IExecutorMethod { 
	 
        private String strError  = null;            					// Error message//

        //Code Fields
        private String strMethodName = null;	// Name of method executed
        /**
         * Expected to hold two Vectors, one argument block per query in query order, each with a
         * single numeric string.
         */
        private Vector vArguments = null;		// Vector of propagated arguments
        /**
         * Holds two entries in query order, each a two-element Vector of query name then
         * ResultSet; it is replaced only after both queries succeed.
         */
        private Vector vResultSet = null;		// Vector of the result set
         /**
          * Once true it is never reset, so from then on openConnections and closeConnections leave
          * the connection untouched.
          */
         private boolean bSetConnection = false;     // Indicate if the connection received from pool or outside  //
        
		// USER CONTEXT
        private String strLanguageUser = null;
        
        
        /**
         * Both statements are prepared anew on every execute, bound and run by executeQuerys, and
         * closed by closeStatements.
         */
        private PreparedStatement  psSupplyUnit = null;
        
        private PreparedStatement  psUsOrigin = null;
        
        /**
         * The pool is used only while no outside connection has been set.
         */
        private Pool refPool = Pool.getInstance();
        private Connection conndbcencom = null;
       

	
	public CENCMB_INIT_SALE_SUPPLY_CHECK_PHYSIC()
	 {
 
	 }
	 
	public void init (String strMethod, 
		Vector vArgumentValues, 
		long  lUserId, 
		String strUserName, 
		long  lProfileId, 
        String strLanguage, 
        String strCountry) 

	 {
		// Initialize attributes
		strMethodName = strMethod;
                // The language must be non-null; it is upper-cased here before prepare substitutes
                // it into the query text.
                strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

 
	 }
	
        /**
         * This method is used to receive a connection
         */
        public void setConnection(Connection conn)
         {
                // A null connection is ignored and the current connection state is kept.
                if (conn!=null)
                {
                    // Any pooled connection is freed first, while bSetConnection is still false,
                    // so it goes back to the pool instead of being lost when replaced.
                    closeConnections();
                    this.conndbcencom = conn;
                    this.bSetConnection = true;
                }	
         }
   
	public Vector getMaxNumberOfRecords()
	{  
	
	Vector vMaxNumberOfRecords = new Vector(2);
	
	// There is one zero per query, in the same order as the entries of vResultSet.
	vMaxNumberOfRecords.add(0, (new Integer(0)));
	vMaxNumberOfRecords.add(1, (new Integer(0)));

	
	return vMaxNumberOfRecords;
	}

	
        public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
        {
                // Each query name maps to a fixed position in vResultSet, and element 1 of that
                // pair is the ResultSet, so the results exist only after a successful execute.
                if(strQueryName.equals ("CENCMB_GET_SUPPLY_UNIT_QUERY") )
                {
                   return(ResultSet) ((Vector)vResultSet.get(0)).get(1);

                }
                
                else if(strQueryName.equals ("CENCMB_GET_US_ORIGIN_TO_SALE_US_QUERY") )
                {
                   return(ResultSet) ((Vector)vResultSet.get(1)).get(1);

                }

                else
                         throw new NameNotFoundException (13, strQueryName);

         }

        
        /**
         * The browse mode 1003 ends up as the result set type argument of prepareStatement.
         */
        public boolean execute() throws GcqsQuerySystemException {
                // Call next function and return the result
                return(this.execute(1003));

        }

        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

                // Statements from the previous run are closed before new ones are prepared; SQL
                // errors are wrapped with code -1, while query-system errors pass through
                // unchanged.
                try {
                        // Close the connections and statements
                        this.closeStatements();
                        // Prepare the connections and statments
                        prepare(nBrowseMode);
                        // Execute the querys
                        return(executeQuerys());

                } catch (GcqsQuerySystemException ex) {
                        throw ex;

                } catch (SQLException ex) {
                        throw new GcqsQuerySystemException(-1, ex.toString());

                }
        }

        public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
                // Call next function and return the result
                return(this.execute(strMethod, vArgumentsParam, 1003));


        }

        public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
                try {
                        // Close the connections and statements
                        this.closeStatements();
                        // Initialize atributes
                        strMethodName = strMethod;
                        // The new argument vector replaces the one stored by init, and later calls
                        // to execute() reuse it.
                        vArguments = vArgumentsParam;
                        // Prepare the connections and statments
                        this.prepare(nBrowseMode);

                        // Execute the querys
                        return(executeQuerys());

                } catch (GcqsQuerySystemException ex) {
                        throw ex;

                } catch ( SQLException ex ) {
                        throw new GcqsQuerySystemException(-1, ex.toString() );

                }
        }

        public Vector getResults()  {
                return vResultSet;
        }

        public void closeStatements( )
                throws SQLException
        {
                // Failures from each close are collected, so a failing statement does not stop the
                // other one from being closed and nulled.
                strError = new String();
                boolean bError = false;

            
            try {if (psSupplyUnit!= null) {psSupplyUnit.close();}} catch (SQLException x) {bError = true; strError = strError+"Msg="+x.getMessage()+", Error code="+x.getErrorCode()+", State="+x.getSQLState()+"\r\n";} psSupplyUnit = null;
            
            try {if (psUsOrigin!= null) {psUsOrigin.close();}} catch (SQLException x) {bError = true; strError = strError+"Msg="+x.getMessage()+", Error code="+x.getErrorCode()+", State="+x.getSQLState()+"\r\n";} psUsOrigin = null;
            
                
                // The connection is released only when both statements closed; closeConnections
                // resets strError, so if it fails the thrown message holds only the connection
                // error.
                if (bError==false)
                {
                        if (this.closeConnections()==true)
                                return;
                }

                throw new SQLException(strError);
        }

        /**
         * Requires exactly two argument blocks (otherwise code 6), then opens the connection,
         * throwing the pool's message as an SQLException if that fails, and prepares both
         * statements with the given browse mode.
         */
        private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
            {
// Verify that the arguments and the methods  match

                if (vArguments.size() != 2) 
                        throw new GcqsQuerySystemException (6,  "Arguments blocks and number queries do not match");

                // Open the connections
                if (this.openConnections()==false)
                        throw new SQLException(strError);
             
                
        // MODIFICA_PUERTO is 1 when the unit has no contract or when the contract has a loading
        // port. It is 0 only when the contract's port is null and COD_ESTADO is 'BOR'.
        // REGUL_MERMAS is always returned as 0.
        String sQuerySupplyUnit = 
        		"SELECT   \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO,   \t CENCMB_UNIDAD_SUMIN.FEC_ALTA,   \t CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK,   \t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,   \t CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   \t CENCMB_UNIDAD_SUMIN.OBSERVACIONES,   \t CENCMB_UNIDAD_SUMIN.MERMAS,   \t CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS,   \t 0 AS REGUL_MERMAS,   \t CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,   \t CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES,   \t CENCMB_UNIDAD_SUMIN.COD_NAVIO,   \t CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA,    CENCMB_UNIDAD_SUMIN.DEFINICION_MERMAS,    CENCMB_UNIDAD_SUMIN.VALOR_MAX_MERMAS,    CENCMB_UNIDAD_SUMIN.FEC_INI_PREVISTA_VINCULANTE,    CENCMB_UNIDAD_SUMIN.FEC_FIN_PREVISTA_VINCULANTE,    CENCMB_UNIDAD_SUMIN.CANTIDAD_PREVISTA_VINCULANTE,   \t DECODE(CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,NULL,1,   \t DECODE((SELECT COD_PUERTO_CARGA FROM CENCMB_CONTRATOS_COMB WHERE CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),NULL,DECODE(COD_ESTADO,'BOR',0,1),1))   \t AS MODIFICA_PUERTO,    CENCMB_UNIDAD_SUMIN.COD_MINA,    CENCMB_UNIDAD_SUMIN.TIPO_SALIDA ,   CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS,   CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO,   CENCMB_UNIDAD_SUMIN.USO_CANTIDAD_MERMAS,   CENCMB_UNIDAD_SUMIN.TIPO_ENTRADA   FROM CENCMB_UNIDAD_SUMIN   WHERE   \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=?";
        	
        	String strTmpLan = this.strLanguageUser;
        	sQuerySupplyUnit = replaceLanguage(sQuerySupplyUnit,"LAN_i18N",strTmpLan);
            
            // The value 1007 is passed as the concurrency argument, and setMaxRows(0) places no
            // limit on the rows returned.
            psSupplyUnit = conndbcencom.prepareStatement(sQuerySupplyUnit, nBrowseMode, 1007);
            psSupplyUnit.setMaxRows(0);
            
            // Takes the sale unit's delivery frames of the type read from CENBDT_GLOBAL_CTE,
            // follows each frame's N_MARCO_ANT to an earlier frame, and returns every column of
            // that frame's supply unit when its type matches the second constant.
            String sQueryUsOrigin =  					
                    "SELECT    US_COMPRA.*   "+
            		"FROM    CENCMB_UNIDAD_SUMIN US_COMPRA,    CENCMB_MARCOS_ENTREGA MARCO_VENTAS,    CENCMB_MARCOS_ENTREGA MARCO_COMPRA   "+
            		"WHERE    US_COMPRA.N_UNIDAD_SUMIN = MARCO_COMPRA.N_UNIDAD_SUMIN AND    US_COMPRA.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_buy') AND    MARCO_VENTAS.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_sale') AND    MARCO_VENTAS.N_UNIDAD_SUMIN = ? AND    MARCO_VENTAS.N_MARCO_ANT = MARCO_COMPRA.N_MARCOS_ENTREGA";
            
                    strTmpLan = this.strLanguageUser;
                    sQueryUsOrigin = replaceLanguage(sQueryUsOrigin,"LAN_i18N",strTmpLan);
                
            psUsOrigin = conndbcencom.prepareStatement(sQueryUsOrigin, nBrowseMode, 1007);
            psUsOrigin.setMaxRows(0);
            }
        
        /**
         * Replaces every occurrence of the old pattern, for example ("a LAN_i18N b LAN_i18N",
         * "LAN_i18N", "ES") gives "a ES b ES". An empty pattern returns the input at once, because
         * indexOf would match it at startIdx forever without advancing.
         */
        public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
        {
                  if ( aOldPattern.equals("") )
                  {
                     return aInput;
                  }

                  final StringBuffer result = new StringBuffer();
                  int startIdx = 0;
                  int idxOld = 0;
                  // startIdx moves past each match, so inserted text is never rescanned; replacing
                  // "ab" with "ab" in "abab" finds matches at 0 and 2 and stops.
                  while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
            {
                    result.append( aInput.substring(startIdx, idxOld) );
                    result.append( aNewPattern );

                    startIdx = idxOld + aOldPattern.length();
                  }

                  // The text after the last match, or the whole input when nothing matched, is
                  // appended here.
                  result.append( aInput.substring(startIdx) );

                  return result.toString();
        }

        /**
         * This function opens the connections
         * @return Boolean. All the connections have successfully opened.
         */
        private boolean openConnections( ) 
        {
                boolean bOk = true;
                strError = new String();
                
                // A pooled connection is fetched only when none came from outside, and an existing
                // one is reused instead of fetched again.
                if (!this.bSetConnection)
                {
                    try { if (conndbcencom == null) {conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SALE_SUPPLY_CHECK_PHYSIC");} } catch (Exception excp) {
                            strError = strError+"Msg="+excp.getMessage()+"\r\n";
                            bOk=false;}
                    
                }   

                return bOk;

        }
         

        /**
         * This function closes the connections
         * @return Boolean. All the connections have successfully closed.
         */
        private boolean closeConnections( )
        {
                boolean bOk = true;
                strError = new String(); 

                if (!this.bSetConnection)
                {
                    try { if (conndbcencom != null) {refPool.freeConnection("dbcencom", "CENCMB_INIT_SALE_SUPPLY_CHECK_PHYSIC",conndbcencom);}} catch (Exception excp) {
                    strError = strError+"Msg="+excp.getMessage()+"\r\n";
                    bOk=false;}
                    // Nulling the field after the release makes the next openConnections fetch a
                    // fresh connection from the pool.
                    conndbcencom = null;
                    
                }

                return bOk;
        }

        /**
         * Binds one value into each prepared statement and runs them in order, returning true or
         * throwing; prepare must have run first so both statements exist.
         */
        private boolean executeQuerys( ) throws GcqsQuerySystemException
        {
                try {
                        // Create the result vector
                        Vector vResultSetAux = new Vector(2);
                        
                        // Arguments
                        Vector vQueryArgument = (Vector) vArguments.get(0);
                        // Each block must hold exactly one value, whose string is parsed as a
                        // Double and truncated, so "42" and "42.9" both bind 42, while a
                        // non-numeric string ends in code -2.
                        if(vQueryArgument.size() != 1)
                                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
                                
                        // Pass the query parameters
                        psSupplyUnit.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
                        
                        // Execute the querys
                        Vector vResultSetQuery = new Vector(2);
                                vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_UNIT_QUERY");
                                vResultSetQuery.add(1, psSupplyUnit.executeQuery() );
                                // The supply unit result goes at index 0 and the origin result at
                                // index 1, matching the positions getResultSet reads.
                                vResultSetAux.add(0, vResultSetQuery);
                                
                        // Arguments
                        Vector vQueryArgumentOrigin = (Vector) vArguments.get(1);
                        if(vQueryArgumentOrigin.size() != 1)
                                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
                                
                        // Pass the query parameters
                        psUsOrigin.setLong(1, (new Double((String) vQueryArgumentOrigin.get(0))).longValue());     
                        
                        // Execute the querys
                        Vector vResultSetQueryOrigin = new Vector(2);
                                vResultSetQueryOrigin.add(0, "CENCMB_GET_US_ORIGIN_TO_SALE_US_QUERY");
                                vResultSetQueryOrigin.add(1, psUsOrigin.executeQuery() );
                                vResultSetAux.add(1, vResultSetQueryOrigin);
                                
                        // vResultSet is swapped in only after both queries ran, so a failure keeps
                        // the previous results in place.
                        vResultSet = vResultSetAux;
                        return(true);

                } catch ( SQLException sqlex ) {
                        throw new GcqsQuerySystemException(-1, sqlex.toString() );

                } catch ( GcqsQuerySystemException ex ) {
                        throw ex;

                } catch ( Exception ex ) {
                        // Any other failure, such as a parse error or a wrong cast of an argument,
                        // is reported with code -2.
                        throw new GcqsQuerySystemException(-2, ex.toString() );

                }
            

        }

}
