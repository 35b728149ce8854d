/*
 * Runs three read-only queries against the dbcencom database as one batch: a currency list, a list
 * of measures with type code 9 or 10, and a supplier list filtered by one element id. Arguments
 * come from init or from the three-argument execute, and execute then runs prepare followed by
 * executeQuerys. prepare takes a pooled connection, or the one given through setConnection, and
 * builds the three statements. executeQuerys stores name and result set pairs at fixed positions 0
 * to 2 of vResultSet, which getResultSet and getResults read. closeStatements closes the
 * statements and returns a pooled connection to the pool, but it does not close a connection
 * supplied by the caller.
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

public class CENCMB_BDI_PAY_FACT_PRE implements IExecutorMethod
{
/**
 * Collects error text for the SQLException thrown after an open or close step; openConnections,
 * closeConnections and closeStatements each reset it before they start.
 */
private 	String          	strError 		= null;
private 	String           	strMethodName 	= null;
/**
 * Holds three vectors, one per query in the order currency, quality, supplier; the first two must
 * be empty and the third must hold exactly one String.
 */
private  	Vector            	vArguments  	= null;
/**
 * Holds three two-element vectors of query name and ResultSet; it stays null until the first
 * successful execute.
 */
private  	Vector            	vResultSet 		= null;
/**
 * Set only by setConnection and never reset, so after that call openConnections and
 * closeConnections never fetch or free a pooled connection.
 */
private 	boolean 			bSetConnection	= false;
private		PreparedStatement 	psCurrency 		= null;
private		PreparedStatement 	psQuality 		= null;
private		PreparedStatement 	psSupplier 		= null;
private  	Pool            	refPool 		= Pool.getInstance ();
private  	Connection        	conndbcencom 	= null;


	/**
	 * Only stores the method name and arguments; the user, profile and locale values are ignored
	 * and no query runs until execute.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
		long lProfileId, String strLanguage, String strCountry)
	{
	 	strMethodName = strMethod;
	  	vArguments = vArgumentValues;
	}



	public void setConnection (Connection conn)
	{
		if  (conn  != null)
		{
			// Returns any pooled connection held so far; once the flag is already true, a later
			// call just overwrites the field. A null connection is ignored.
			closeConnections ();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}



	/**
	 * Returns one Integer zero per query in query order, so its size matches the three argument
	 * blocks that prepare requires.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (3);

	    // Block maximum number of records.
	    vMaxNumberOfRecords.add (0, new Integer (0));
	  	vMaxNumberOfRecords.add (1, new Integer (0));
	  	vMaxNumberOfRecords.add (2, new Integer (0));
	    return (vMaxNumberOfRecords);
	}



	/* Return result set associated to the named query. */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// Needs a successful execute first, because vResultSet is null before that; each name maps
		// to a fixed position, and an unknown name raises NameNotFoundException with code 13.
		if (strQueryName.equals ("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
		{
			return  ((ResultSet) ((Vector) vResultSet.get (0)).get (1));
		}
  		if (strQueryName.equals ("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
  		{
    		return  ((ResultSet) ((Vector) vResultSet.get (1)).get (1));
  		}
  		if (strQueryName.equals ("CENCMB_GET_SUPPLIER_LIST_QUERY"))
  		{
    		return  ((ResultSet) ((Vector) vResultSet.get (2)).get (1));
  		}

  		throw (new NameNotFoundException (13, strQueryName));
	}



	public boolean execute () throws GcqsQuerySystemException
	{
		// Uses a forward-only cursor for all three statements.
		return (execute (ResultSet.TYPE_FORWARD_ONLY));
	}



	/* Used to instantiate the query using a database connection.*/
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the vArguments set by init or by an earlier execute call.
			prepare (nBrowseMode);
			return (executeQuerys ());
		} // end try

		// Throw exception directly if it is already an GcqsQuerySystemException.
		catch (GcqsQuerySystemException ex)
		{
  			throw (ex);
		} // end catch

		// Throw exception as GcqsQuerySystemException.
		catch (SQLException ex)
		{
			// Turns connection and prepare failures into GcqsQuerySystemException code -1 carrying
			// the SQL message.
			throw (new GcqsQuerySystemException (-1, ex.toString ()));
		} // end catch

	  } // end execute



	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}



  	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  	{
	    try
	    {
	      	// Closes the old statements and returns the pooled connection before the new arguments
	      	// are stored; if closing fails, it throws code -1 and the new arguments are never
	      	// stored.
	      	closeStatements ();
	     	strMethodName = strMethod;
	     	vArguments = vArgumentsParam;
	     	prepare (nBrowseMode);
	     	return (executeQuerys ());
	    } // end try

	    // Throw exception directly if it is already an GcqsQuerySystemException.
	    catch (GcqsQuerySystemException ex)
	    {
  			throw (ex);
	    } // end catch

	    // Throw exception as GcqsQuerySystemException.
	    catch (SQLException ex)
	    {
	     	throw (new GcqsQuerySystemException (-1, ex.toString ()));
	    } // end catch

 	} // end execute



  	public Vector getResults ()
  	{
    	return (vResultSet);
  	}



  	/**
  	 * Each statement is closed in its own try block, so one failure does not stop the others, and
  	 * every field is set to null whether or not its close succeeded.
  	 */
  	public void closeStatements () throws SQLException
  	{
    	strError = new String();
    	boolean bError = false;

		try
		{
			if (psCurrency != null)
			{
				psCurrency.close ();
			}
		}
	  	catch (SQLException sqlex)
	  	{
	    	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
	       		", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
	  	}
		psCurrency = null;
		try
		{
			if (psQuality != null)
			{
				psQuality.close ();
			}
		}
	  	catch (SQLException sqlex)
	  	{
	    	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
	       		", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
	  	}
		psQuality = null;
		try
		{
			if (psSupplier != null)
			{
				psSupplier.close ();
			}
		}
  		catch (SQLException sqlex)
  		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psSupplier = null;

		// Because of the short circuit, closeConnections runs only when all three closes
		// succeeded; otherwise the collected statement messages are thrown.
		if (bError || !closeConnections ())
		{
	    	throw (new SQLException (strError));
	  	}
	}



  	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
  	{
	 	// Checks for exactly three argument blocks, one per statement, before any connection is
	 	// opened; a mismatch throws code 6.
	 	if (vArguments.size () != 3)
	 	{
			throw (new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match"));
	 	}

		if (!openConnections ())
		{
	    	throw (new SQLException (strError));
		}

 		psCurrency = conndbcencom.prepareStatement
			 ("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA ," +
			  " CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " +
			  "FROM CENBDT_V_MONEDAS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
 		// A max-rows value of zero means JDBC applies no row limit.
 		psCurrency.setMaxRows (0);
		// Selects measures of type 9 or 10 ordered by code; DESYUNIDAD joins the description and
		// unit with a carriage return and line feed.
		psQuality = conndbcencom.prepareStatement
 			("SELECT " +
			  	"  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ," +
			  	"  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ," +
		      	"  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ," +
			  	"  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ," +
			  	"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ," +
	      	  "  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO," +
			    " " +
			    "  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD" +
				" " +
			  	" FROM " +
			  	"  CENBDM_V_MEDIDAS " +
	     		" WHERE " +
	     		"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 " +
	     		"  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 " +
			  	" ORDER BY " +
			  	"  CENBDM_V_MEDIDAS.COD_MEDIDA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  		psQuality.setMaxRows (0);
	
		// Each of the three placeholders takes the same element id. The element's company chooses
		// the rows of CENCMB_PARAM_FUNC_COMB: if its SUPPLIER_LIST_INVEST_DESCRIPTION value is
		// 'S', NOMBRE is description-external code, otherwise just the description. Suppliers must
		// be linked through a delegation to a 'CMB' row of CENBDT_CONTRATA_ELEM_BDI whose CONNECT
		// BY hierarchy passes the element test. COD_CONTRATA_INFORMES is the trimmed external code
		// whose type matches the company's TIPO_EXT_INF_COMB value. Rows are sorted by upper-cased
		// description.
		psSupplier = conndbcencom.prepareStatement
			("SELECT TEMP_TABLE.CODIGO, " +
			  "   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S', " +
			  "   		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, " +
		      "   		 TEMP_TABLE.DESCRIPCION) AS NOMBRE, " +
			  "   TEMP_TABLE.DESCRIPCION AS DESCRIPCION, " +
			  "   	TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +
			  "   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " +
			  "   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, " +
			  "   		 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, " +
			  "  		 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, " +
			  "  		 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, " +
			  "   		 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) " +
			  "   		 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB " +
			  "   		 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
			  "   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " +
			  "   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' " +
			  "  		 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
			  "   									 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
			  "   									 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
			  "  										 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
			  "   ) AS COD_CONTRATA_INFORMES " +
			  "   	 FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB " +
			  "   WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
			  "   	 AND CD.COD_DELEGACION = CEB.COD_DELEGACION " +
			  "   	 AND CEB.COD_MODULO = 'CMB' " +
		      "   	 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS " +
			  "    	 	 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
			  "  			WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
			  "  			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
			  "  		 IN (SELECT ID_SECUENCIAL_ELEMENTOS " +
			  "   		 	FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " +
			  "   		 		   COD_FUNCIONAL_PADRE " +
			  "   				FROM CENBDE_ELEMENTOS ELEM_DOWN " +
			  "  					) ELEMENTOS_VIRTU " +
			  "  				START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI " +
			  "  				CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
			  "  				) " +
			  "   		) TEMP_TABLE, " +
			  "   	CENCMB_PARAM_FUNC_COMB " +
			  "   WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' " +
	     	  " 		 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
			  "  									 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
			  "  									 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
	     	  "  									 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
	     		"  ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  		psSupplier.setMaxRows (0);
  	}


  	/**
  	 * Fetches a pooled connection only when none was supplied and none is held; a failure is
  	 * recorded in strError and reported as false, and prepare then throws it as an SQLException.
  	 */
  	private boolean openConnections ()
  	{
    	boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try
			{
        		if (conndbcencom == null)
        		{
          			conndbcencom = refPool.getConnection ("dbcencom","CENCMB_BDI_PAY_FACT_PRE");
        		}
      		}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
    	return (bOk);
  	}


  	/**
  	 * Sets the field to null even when freeConnection throws, so the next openConnections asks the
  	 * pool for a new connection; it does nothing for a supplied connection.
  	 */
  	private boolean closeConnections ()
  	{
    	boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try
			{
        		if (conndbcencom != null)
        		{
          			refPool.freeConnection ("dbcencom","CENCMB_BDI_PAY_FACT_PRE", conndbcencom);
        		}
      		}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
        	conndbcencom = null;
		}
    	return (bOk);
  	}


  	/* Execute queries. Call to this method is done by obtening information from vector */
  	/* arguments and using arguments and file pointer into querys. */
  	private boolean executeQuerys () throws GcqsQuerySystemException
  	{
    	try
    	{
      		// Each block is checked just before its query runs, and vResultSet is assigned only at
      		// the end, so any failure leaves the previous results in place.
      		Vector vResultSetAux = new Vector (3);
      		Vector vQueryArgument = (Vector) vArguments.get (0);
			if (vQueryArgument.size () != 0)
			{
	  			throw (new GcqsQuerySystemException (1, "Invalid number of arguments"));
			}
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery.add (1, psCurrency.executeQuery ());
      		vResultSetAux.add (0, vResultSetQuery);
      		vQueryArgument = (Vector) vArguments.get (1);
			if (vQueryArgument.size () != 0)
			{
	  			throw (new GcqsQuerySystemException (1, "Invalid number of arguments"));
			}
			vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery.add (1, psQuality.executeQuery ());
      		vResultSetAux.add (1, vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get (2);
			if (vQueryArgument.size () != 1)
			{
	  			throw (new GcqsQuerySystemException (1, "Invalid number of arguments"));
			}
			// Parses the string as a Double and truncates it to a long, so "125.9" binds 125 to
			// all three placeholders; a non-numeric or non-String value fails here and is reported
			// as code -2.
			psSupplier.setLong (1, (new Double ((String) vQueryArgument.get (0))).longValue ());
			psSupplier.setLong (2, (new Double ((String) vQueryArgument.get (0))).longValue ());
			psSupplier.setLong (3, (new Double ((String) vQueryArgument.get (0))).longValue ());
	  		vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery.add (1, psSupplier.executeQuery ());
			vResultSetAux.add (2, vResultSetQuery);
			vResultSet = vResultSetAux;
			return (true);
    	} // end try
		// Throw execption as GcqsQuerySystemExcepion
    	catch (SQLException sqlex)
    	{
      		// Errors are mapped as follows: SQL failures become code -1, existing
      		// GcqsQuerySystemExceptions pass through unchanged, and anything else, such as a parse
      		// or cast error, becomes code -2.
      		throw (new GcqsQuerySystemException (-1, sqlex.toString ()));
    	}
		// Throw exception directly if it is already an GcqsQuerySystemException.
    	catch (GcqsQuerySystemException ex)
    	{
      		throw (ex);
    	}
		// Throw exception as GcqsQuerySystemExcepion
    	catch (Exception ex)
    	{
      		throw (new GcqsQuerySystemException (-2, ex.toString ()));
    	}
  	} // end executeQuerys

} // end class
