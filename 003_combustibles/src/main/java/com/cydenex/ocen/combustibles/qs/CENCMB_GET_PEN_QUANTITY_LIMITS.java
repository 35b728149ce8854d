/*
 * Fetches the latest-version quantity limits of one fuel contract and limit type whose period
 * ranks after a given reference period, and returns the open ResultSet through the IExecutorMethod
 * interface. init or the two-argument execute stores one argument block. prepare opens or reuses a
 * connection and prepares ps0 with the caller's browse mode. executeQuerys checks and binds the
 * ten arguments, runs ps0 and stores the [name, ResultSet] pair in vResultSet, so the arguments
 * are validated only after the statement is prepared.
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

public class CENCMB_GET_PEN_QUANTITY_LIMITS implements IExecutorMethod{

	/////////////////////////////////
	// Atributos de ServantMethod  //
	/////////////////////////////////
	private String strError = null;					// Recoge errores
	private String strMethodName = null;
	private Vector	vArguments = null,
                                vResultSet = null;
	/**
	 * Becomes true once setConnection supplies a connection; from then on the pool is no longer
	 * used for opening or closing.
	 */
	private boolean bSetConnection = false;


	///////////////////
	// Statements     //
	///////////////////
	private PreparedStatement
                 ps0 = null; /*CENCMB_GET_PEN_QUANTITY_LIMITS_QUERY*/

	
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
            vArguments = vArgumentValues;
	}

	public void	setConnection(Connection	conn)
	{
        	if (conn != null)
        	{
        		// Si hay conexiones abiertas, se cierra
        		closeConnections();
        		// closeConnections runs while bSetConnection is still false, so a pooled
        		// connection is returned before the supplied one takes its place.
        		conndbcencom = conn;
        		bSetConnection = true;
        	}
        }
        
        public java.util.Vector getMaxNumberOfRecords() {
            Vector vMaxNumberOfRecords = new Vector(1);
            vMaxNumberOfRecords.add(0, new Integer(0)); //CENCMB_GET_PEN_QUANTITY_LIMITS_QUERY
            return vMaxNumberOfRecords;
        }
        
        public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {
			if (strQueryName.equals("CENCMB_GET_PEN_QUANTITY_LIMITS_QUERY")) {
				// Needs a successful execute, which fills the first [name, ResultSet] pair.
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
        		// Releases the old statement and any pooled connection before the new arguments
        		// are stored and prepare reopens.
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
		    if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +
					", Error code=" + sqlex.getErrorCode() +
					", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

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
		// Exactly one argument block is allowed because the method runs a single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections()) throw new SQLException(strError);

		
			// DECODE ranks COD_PERIODO by its position among the seven period codes in parameters
			// 3 to 9. It ranks parameter 10 by the same codes in parameters 11 to 17, and only
			// rows ranked strictly higher are kept. An unlisted code yields NULL, and a comparison
			// with NULL is never true, so that row, or every row if parameter 10 is unlisted, is
			// dropped.
			ps0=conndbcencom.prepareStatement(
					"SELECT " +
					"   N_CONTCANT_LIMITES, " +
					"   COD_PERIODO, "+
					"   COD_TIPO_PENALIZ, "+
					"   VALOR, "+
					"   COD_FORMULA, "+
					"   VAL_MAX, "+
					"   VAL_MIN, "+
					"   COD_UNIDAD "+
					"  FROM "+
					"   CENCMB_CONTCANT_LIMITES "+
					"  WHERE " +
					"   N_CONTRATOS_COMB=? " +
					"   AND " +
					"   COD_TIPO_LIMITE = ? " +
					"   AND "+
					"   DECODE(COD_PERIODO, " +
					"   ? ,1, "+
					"   ? ,2, "+
					"  \t ? ,3, "+
					"  \t ? ,4, "+
					"  \t ? ,5, "+
					"  \t ? ,6, "+
					"  \t ? ,7) > "+ 
					"   DECODE(? , " +
					"   ? ,1, "+
					"   ? ,2, "+
					"  \t ? ,3, "+
					"  \t ? ,4, "+
					"  \t ? ,5, "+
					"  \t ? ,6, "+
					"  \t ? ,7) " +
					"   AND " +
					"   ULTIMA_VERSION=1",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit in JDBC.
		ps0.setMaxRows(0);

	}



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
						"CENCMB_GET_PEN_QUANTITY_LIMITS"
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
                                                "CENCMB_GET_PEN_QUANTITY_LIMITS",
                                                conndbcencom
					);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections takes a new connection.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys()
	throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			// Layout: element 0 is the contract number, 1 the limit type, 2 the reference period,
			// and 3 to 9 the seven period codes in rank order.
			Vector vQueryArgument = (Vector)vArguments.get( 0 );

			// El bloque de argumentos debe tener 10 elementos
			if (vQueryArgument.size() != 10 )
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

				// The string is parsed as a Double and truncated, so "42" and "42.9" both bind 42.
				// A non-numeric string throws NumberFormatException and is reported as -2.
				ps0.setLong( 1 ,  new Double ((String)vQueryArgument.get( 0 )).longValue() );
				ps0.setString( 2 , ((String)vQueryArgument.get( 1 )) );
				ps0.setString( 3 , ((String)vQueryArgument.get( 3 )) );
				ps0.setString( 4 , ((String)vQueryArgument.get( 4 )) );
				ps0.setString( 5 , ((String)vQueryArgument.get( 5 )) );
				ps0.setString( 6 , ((String)vQueryArgument.get( 6 )) );
				ps0.setString( 7 , ((String)vQueryArgument.get( 7 )) );
				ps0.setString( 8 , ((String)vQueryArgument.get( 8 )) );
				ps0.setString( 9 , ((String)vQueryArgument.get( 9 )) );
				// Element 2 is the period being ranked; elements 3 to 9 follow again so both
				// DECODEs use the same order. Example: with codes A to G, reference C ranks 3, so
				// a row with period E (rank 5) is kept and one with B (rank 2) is dropped.
				ps0.setString( 10 , ((String)vQueryArgument.get( 2 )) );
				ps0.setString( 11 , ((String)vQueryArgument.get( 3 )) );
				ps0.setString( 12 , ((String)vQueryArgument.get( 4 )) );
				ps0.setString( 13 , ((String)vQueryArgument.get( 5 )) );
				ps0.setString( 14 , ((String)vQueryArgument.get( 6 )) );
				ps0.setString( 15 , ((String)vQueryArgument.get( 7 )) );
				ps0.setString( 16 , ((String)vQueryArgument.get( 8 )) );
				ps0.setString( 17 , ((String)vQueryArgument.get( 9 )) );

			// Proceso del resultSet
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PEN_QUANTITY_LIMITS_QUERY");
		    vResultSetQuery.add(1, ps0.executeQuery());
		    vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown as it is, so the argument-count error keeps code 1 and does not fall into
			// the -2 branch.
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures map to -2; these include a wrong element type and a missing argument
			// block.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
