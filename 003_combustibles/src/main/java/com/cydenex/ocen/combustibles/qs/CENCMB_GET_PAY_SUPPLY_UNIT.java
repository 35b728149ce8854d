/*
 * Runs one fixed query that joins supply units with their delivery frames, filters them by six
 * code lists, a single-frame flag and a company code, and returns the open ResultSet through the
 * IExecutorMethod interface. init or the two-argument execute stores the method name and a Vector
 * holding one argument block. prepare checks that block, opens or reuses a connection, binds the
 * arguments through PatternTemplateSQL and prepares ps0. executeQuerys then runs ps0 and keeps the
 * result in vResultSet. A connection given to setConnection is used as it is and never handed to
 * the pool; otherwise one is taken from the pool under this class's name, and closeStatements
 * returns it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_PAY_SUPPLY_UNIT implements IExecutorMethod{

	/////////////////////////////////
	// Atributos de ServantMethod  //
	/////////////////////////////////
	private String strError = null;					// Recoge errores
	private String strMethodName = null;
	/**
	 * Argument blocks, one per query. vResultSet holds one [query name, ResultSet] pair per query
	 * and stays null until executeQuerys succeeds.
	 */
	private Vector	vArguments = null,
                                vResultSet = null;
	/**
	 * Becomes true once setConnection supplies a connection. From then on openConnections and
	 * closeConnections leave conndbcencom alone and do not use the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser=null;

	///////////////////
	// Statements     //
	///////////////////
	private PreparedStatement
                 ps0 = null; /*CENCMB_GET_PAY_SUPPLY_UNIT_QUERY*/

	
	private Pool refPool = Pool.getInstance();

	//////////////////
	// Conexiones  //
	//////////////////
        private Connection conndbcencom = null;
        


	public void	init(	String		strMethod,
						Vector		vArgumentValues,
						long		lUserId,
						String		strUserName,
						long		lProfileId,
						String		strLanguage,
						String		strCountry)
	{
            strMethodName = strMethod;
            // Upper-cased because it replaces the LAN_i18N token in the query text; a null
            // language throws here.
            strLanguageUser = strLanguage.toUpperCase();
            vArguments = vArgumentValues;
	}

	public void	setConnection(Connection	conn)
	{
        	// A null connection is ignored, so pool handling stays as it was.
        	if (conn != null)
        	{
        		// Si hay conexiones abiertas, se cierra
        		closeConnections();
        		// bSetConnection is still false when closeConnections runs just above, so any
        		// pooled connection is released before the caller's connection replaces it.
        		conndbcencom = conn;
        		bSetConnection = true;
        	}
        }
        
        public java.util.Vector getMaxNumberOfRecords() {
            Vector vMaxNumberOfRecords = new Vector(1);
            // Holds a single entry, 0, for the one query; prepare also calls setMaxRows(0), which
            // JDBC reads as no row limit.
            vMaxNumberOfRecords.add(0, new Integer(0)); //CENCMB_GET_PAY_SUPPLY_UNIT_QUERY
            return vMaxNumberOfRecords;
        }
        
        public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {
			if (strQueryName.equals("CENCMB_GET_PAY_SUPPLY_UNIT_QUERY")) {
				// Reads the ResultSet from the first [name, ResultSet] pair built by
				// executeQuerys, so a successful execute must come first.
				return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
			}
			else {
				throw new NameNotFoundException(13L,strQueryName);
			}
        }
        
	public boolean execute()
	throws	GcqsQuerySystemException
	  {
            return execute(ResultSet.TYPE_FORWARD_ONLY);
        }
        
	public boolean execute(int nBrowseMode)
	throws	GcqsQuerySystemException
	{
        	try{
        		// Uses the arguments stored by init. Unlike the three-argument execute, it does
        		// not close an earlier ps0 first.
        		prepare(nBrowseMode);
				return executeQuerys();
        	}
        	catch (GcqsQuerySystemException ex) {
				throw ex;
			}
			catch (SQLException ex) {
				// SQL failures from prepare surface as error code -1; these include a failed
				// connection and a template that lacks an argument.
				throw new GcqsQuerySystemException(-1L,ex.toString());
			}
	}


	public boolean execute(	String		strMethod,
						Vector		vArgumentsParam)
	throws	GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(	String		strMethod,
						Vector		vArgumentsParam,
						int			nBrowseMode)
	throws	GcqsQuerySystemException
	{
		// Se obtiene una conexion para la ejecucion de la query
    	try{
        		// Releases the previous statement and, unless a connection was supplied, the
        		// pooled connection before the new arguments replace the old ones; prepare then
        		// opens a fresh connection.
        		closeStatements();
        		strMethodName = strMethod;
        		vArguments = vArgumentsParam;
        		prepare(nBrowseMode);
        		return executeQuerys();
        	}
        	catch (GcqsQuerySystemException ex) {
				throw ex;
			}
			catch (SQLException ex) {
				throw new GcqsQuerySystemException(-1L,ex.toString());
			}

	}


	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()
	throws SQLException
	{
		strError = new String();
    	boolean bError = false;

    	// Statement ps0
		try
		{
		    // A close error is recorded in strError with its message, vendor code and SQL state
		    // instead of being thrown at once.
		    if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +
					", Error code=" + sqlex.getErrorCode() +
					", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

        	// Cleared even when close failed, so a later prepare always builds a new statement.
        	ps0 = null;


    	// Cierre de conexiones nuevas
    	if(bError || !closeConnections())
    		throw new SQLException(strError);
	}

	
	///////////////////////////////////////////////
	// Metodos PRIVADOS llamados por servidor		//
	///////////////////////////////////////////////

	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted because the method runs a single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// openConnections fills strError, and that text becomes the SQLException message.
		if(!openConnections()) throw new SQLException(strError);

		// Each filter pairs '0' IN (?) with column IN (?), and both placeholders get the same
		// list, so a list holding '0' makes the first test true and turns that filter off. The
		// single-frame test passes every unit when its flag is 1; when the flag is 0 it keeps only
		// units with exactly one delivery frame.
		String sQueryToken0 =
				"SELECT " +
				"  \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " +
				"  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , " +
				"  \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , " +
				"  \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , " +
				"  \tCENCMB_UNIDAD_SUMIN.COD_ESTADO , " +
				"  \tCENCMB_UNIDAD_SUMIN.FEC_ALTA , " +
				"  \tCENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , " +
				"  \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , " +
				"  \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
				"  \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
				"  \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , " +
				"  \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " +
				"  \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED , " +
				"  \tCENCMB_MARCOS_ENTREGA.COD_MODO_EXPED , " +
				"  \tCENCMB_MARCOS_ENTREGA.COD_MARCO, " +
				"  \tCENCMB_MARCOS_ENTREGA.NOM_MARCO AS NOMBRE " +
				"  FROM " +
				"  \tCENCMB_UNIDAD_SUMIN , " +
				"  \tCENCMB_MARCOS_ENTREGA " +
				"  WHERE " +
				"  \tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
				"  \t('0' IN (? ) OR CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN (? ) ) AND " +
				"  \t('0' IN (? ) OR CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? ) ) AND " +
				"  \t('0' IN (? ) OR CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE IN (? ) ) AND " +
				"  \t('0' IN (? ) OR CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE IN (? ) ) AND \t " + 
                                "  \t('0' IN (? ) OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) AND \t " + 
                                "  \t('0' IN (? ) OR CENCMB_UNIDAD_SUMIN.COD_ESTADO IN (? )) AND " +
                                "  \t(? = 1 " +
                                "  \t OR " +
                                "  \t (? = 0 AND (SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA M WHERE M.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) = 1) " +    
                                "  \t ) AND " +
				"  \t CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? " +
				"  ORDER BY " +
				"  \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA";

			// Swaps every LAN_i18N token for the user's upper-cased language; text without the
			// token comes back unchanged.
			sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);


		// Block layout: elements 0 to 5 are String arrays matched against COD_TIPO_MARCO,
		// COD_ALMACEN_ENTREGAS, N_COMBUSTIBLE, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE and
		// COD_ESTADO. Element 6 is the single-frame flag and element 7 is the company code.
		Vector vQueryArgument = (Vector)vArguments.get( 0 );

		// El bloque de argumentos debe tener 8 elementos
		if (vQueryArgument.size() != 8 )
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		// Tracks whether the cast in progress expects an array, so a ClassCastException is
		// reported as error 11 (array expected) or 12 (single value expected).
		boolean bArrayExpected = false;
		try
		{

			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL (sQueryToken0);

				bArrayExpected = true;
				// PatternTemplateSQL positions count from 0. Positions 0 and 1 both take element
				// 0, one for the wildcard test and one for the column test. An empty array is
				// refused with error 19.
				if ((((String[])vQueryArgument.get( 0 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray( 0 , (((String[])vQueryArgument.get( 0 ))),0);

				bArrayExpected = true;
				if ((((String[])vQueryArgument.get( 0 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray( 1 , (((String[])vQueryArgument.get( 0 ))),0);

				bArrayExpected = true;
				if ((((String[])vQueryArgument.get( 1 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray( 2 , (((String[])vQueryArgument.get( 1 ))),0);

				bArrayExpected = true;
				if ((((String[])vQueryArgument.get( 1 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray( 3 , (((String[])vQueryArgument.get( 1 ))),0);

				bArrayExpected = true;
				if ((((String[])vQueryArgument.get( 2 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				// The third argument changes from 0 to 1 for elements 2, 3 and 4, and goes back to
				// 0 for element 5; keep each pair consistent when editing.
				ptSQL0.setArgumentArray( 4 , (((String[])vQueryArgument.get( 2 ))),1);

				bArrayExpected = true;
				if ((((String[])vQueryArgument.get( 2 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray( 5 , (((String[])vQueryArgument.get( 2 ))),1);

				bArrayExpected = true;
				if ((((String[])vQueryArgument.get( 3 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray( 6 , (((String[])vQueryArgument.get( 3 ))),1);

				bArrayExpected = true;
				if ((((String[])vQueryArgument.get( 3 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray(7, (((String[])vQueryArgument.get( 3 ))),1);

				bArrayExpected = true;
				if ((((String[])vQueryArgument.get( 4 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray(8, (((String[])vQueryArgument.get( 4 ))),1);

				bArrayExpected = true;
				if ((((String[])vQueryArgument.get( 4 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray(9, (((String[])vQueryArgument.get( 4 ))),1);

				bArrayExpected = true;
				if ((((String[])vQueryArgument.get( 5 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray( 10 , (((String[])vQueryArgument.get( 5 ))),0);

				bArrayExpected = true;
				if ((((String[])vQueryArgument.get( 5 ))).length == 0)
					throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL0.setArgumentArray( 11 , (((String[])vQueryArgument.get( 5 ))),0);


			bArrayExpected = false;
			// Placeholders 12 and 13 both take the flag. "1" keeps every supply unit, "0" keeps
			// units with one delivery frame, and any other value matches no row.
			ptSQL0.setArgument( 12 , (((String)vQueryArgument.get( 6 ))),1);
			bArrayExpected = false;
			ptSQL0.setArgument( 13 , (((String)vQueryArgument.get( 6 ))),1);
			bArrayExpected = false;
			// Placeholder 14 limits rows to the company given in element 7.
			ptSQL0.setArgument( 14 , (((String)vQueryArgument.get( 7 ))),1);



			try {
				// ps0 gets no parameter bindings, so the text from getCompleteForm must already
				// carry every value. Its NotEnoughArgumentsException is wrapped as an
				// SQLException.
				ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
				ps0.setMaxRows(0);
        	}
    		catch (NotEnoughArgumentsException neaex) {
        		throw new SQLException(neaex.toString());
        	}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
					(bArrayExpected?11L:12L),
					(bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
	}


	/**
	 * Replaces every non-overlapping match, scanning left to right. Example: for "A_LAN_i18N" with
	 * "ES", the token is found at index 2; the loop appends "A_" and then "ES", resumes at 10 and
	 * appends the empty tail, giving "A_ES".
	 */
	public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern)
	{
	    // An empty pattern would match at every start index and the loop would never end, so the
	    // input is returned as it is.
	    if ( aOldPattern.equals("") )
	    {
	      return aInput;
	    }
	    final StringBuffer result = new StringBuffer();
	    
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	    {
	        result.append( aInput.substring(startIdx, idxOld) );
	        result.append( aNewPattern );

    	    startIdx = idxOld + aOldPattern.length();
    	}
    	
    	result.append( aInput.substring(startIdx) );
    	return result.toString();
  	}

	/**
	 * Takes a pool connection only when none was supplied and none is held, so repeated prepares
	 * reuse it. On failure it returns false and leaves the message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			try
			{
			    if (conndbcencom == null) // Sólo se abre si no estaba previamente abierta
					conndbcencom = refPool.getConnection("dbcencom",
						"CENCMB_GET_PAY_SUPPLY_UNIT"
					);

			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}		
		
		return bOk;
	}
	
	/**
	 * Returns a pooled connection and clears conndbcencom even when freeing fails; a supplied
	 * connection is left open and kept.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null) // Sólo se cierra si se habia abierto
					refPool.freeConnection("dbcencom",
                                                "CENCMB_GET_PAY_SUPPLY_UNIT",
                                                conndbcencom
					);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys()
	throws GcqsQuerySystemException
	{
		try
		{
			// Builds the result as a single [query name, ResultSet] pair. vResultSet is replaced
			// only after executeQuery succeeds, so a failure leaves the earlier result in place.
			// SQL errors map to -1 and other exceptions to -2.
			Vector vResultSetAux = new Vector(1);

			// Proceso del resultSet
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_SUPPLY_UNIT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
