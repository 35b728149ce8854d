/*
 * Runs five read-only SQL queries on one database connection and returns their open result sets,
 * each tagged with a query name. A caller gives a Vector of five argument blocks, either through
 * init and then execute(), or directly through execute(method, args). prepare checks the block
 * count, borrows a pooled connection unless one was injected through setConnection, and prepares
 * the five statements. executeQuerys then checks each block's size, binds its values and runs the
 * statements in order. Results are read by position through getResults or by name through
 * getResultSet, and closeStatements closes the statements and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

public class CENCMB_INIT_FISCAL_INFORMATION implements IExecutorMethod
{
	/**
	 * Holds the messages from the last open, close or free attempt; openConnections and
	 * closeConnections reset it to empty before they work.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Five Vectors, one argument block per query, in the order executeQuerys runs the queries.
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until a run finishes; then it holds five two-element Vectors, each a query name
	 * followed by its ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so an injected
	 * connection is never taken from or returned to the pool here.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement fiscalStatement = null;
	private java.sql.PreparedStatement agrLevelStatement = null;
	private java.sql.PreparedStatement unitStatement = null;
	private java.sql.PreparedStatement supplierStatement = null;
	private java.sql.PreparedStatement subtypeFuelStatement = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcencom = null;

	/**
	 * Stores only the method name and the argument blocks, for a later no-argument execute call.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		// When a connection is held, it is handed back to the pool first, because bSetConnection
		// is still false at that point; a null argument changes nothing.
		if (conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one zero per query, matching the setMaxRows(0) calls in prepare, which under JDBC
	 * means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(5);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Reads vResultSet, so it must follow a successful execute; the name picks the slot, for
	 * example the supplier query is slot 3.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
	throws isf.domain.gcqs.NameNotFoundException
	{

		if ((strQueryName.equals("CENCMB_PARAM_FISCAL_INFORMATION_QUERY") == true))
		{
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else if ((strQueryName.equals("CENCMB_GET_DATOS_NIVEL_AGR_BY_COMP_QUERY") == true))
		{
			return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		else if ((strQueryName.equals("CENCMB_GET_CENBDT_UNIDAD") == true))
		{
			return (java.sql.ResultSet) ((Vector) vResultSet.get(2)).get(1);
		}
		else if ((strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY") == true))
		{
			return (java.sql.ResultSet) ((Vector) vResultSet.get(3)).get(1);
		}
		else if ((strQueryName.equals("CENCMB_GET_SUBTYPE_AND_FUEL_LIST") == true))
		{
			return (java.sql.ResultSet) ((Vector) vResultSet.get(4)).get(1);
		}

		// Any name outside the five known ones fails with code 13.
		throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	}

	public boolean execute()
	throws isf.util.GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * nBrowseMode becomes the result set type of every prepared statement; the no-argument form
	 * uses forward-only.
	 */
	public boolean execute(int nBrowseMode)
	throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			// SQL errors from prepare are wrapped with code -1, while query system errors pass
			// through unchanged.
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closing first also returns a pooled connection, so prepare borrows a fresh one for
			// this run.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// prepare checks the block count of the new arguments, because they are assigned
			// above. vArgumentsParam must hold five blocks.
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Tries every statement even after a failed close, collects each message, and nulls every
	 * field so the next prepare starts from scratch.
	 */
	public void closeStatements()
	throws java.sql.SQLException
	{
		boolean bError = false;
		strError = new String();

		if(fiscalStatement != null)
		{
			try
			{
				fiscalStatement.close();
			}
			catch (java.sql.SQLException sqlex)
			{
				// Each failure adds a line such as "Msg=..., Error code=..., State=..." ending in
				// CRLF.
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
		}

		fiscalStatement = null;

		if(agrLevelStatement != null)
		{
			try
			{
				agrLevelStatement.close();
			}
			catch (java.sql.SQLException sqlex)
			{
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
		}

		agrLevelStatement = null;

		if(unitStatement != null)
		{
			try
			{
				unitStatement.close();
			}
			catch (java.sql.SQLException sqlex)
			{
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
		}

		unitStatement = null;

		if(supplierStatement != null)
		{
			try
			{
				supplierStatement.close();
			}
			catch (java.sql.SQLException sqlex)
			{
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
		}

		supplierStatement = null;

		if(subtypeFuelStatement != null)
		{
			try
			{
				subtypeFuelStatement.close();
			}
			catch (java.sql.SQLException sqlex)
			{
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
		}

		subtypeFuelStatement = null;

		// A failed close throws here, before closeConnections, so the connection is still held
		// after this exception.
		if(bError == true)
		{
			throw new java.sql.SQLException(strError);
		}

		if(closeConnections() != true)
		{
			// closeConnections has reset strError, so this message holds only the pool error.
			throw new java.sql.SQLException(strError);
		}
	}

	/**
	 * Prepares all five statements as read-only, with the type given by nBrowseMode; nothing is
	 * bound or run yet.
	 */
	private void prepare(int nBrowseMode)
	throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		if (vArguments.size() != 5)
		{
			// Code 6 marks a block count other than five.
			throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if(openConnections() != true)
		{
			// strError holds the pool message that openConnections recorded.
			throw new java.sql.SQLException(strError);
		}


		String strQuery1 = new String("SELECT * FROM CENCMB_LIBRO_FISCAL");
		fiscalStatement = conndbcencom.prepareStatement(strQuery1, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		fiscalStatement.setMaxRows(0);

		// Takes three values: a company code, then the same language twice. NVL(COD_IDIOMA, ?) = ?
		// also keeps rows with no language, since with 'ES' a null becomes 'ES' and matches, while
		// an 'EN' row fails.
		String strAux2 ="SELECT N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION, CENCMB_DATOS_NIVEL_AGR.*, " +
				" CENBDT_UNIDAD.DES_UNIDAD, " +
				" CENBDT_UNIDAD.ARV_UNIDAD, " +
				" CENBDT_UNIDAD.DESCRIPCION " +  
				" FROM " +
				" CENBDT_V_TIPO_COMBUSTIBLE, " +
				" CENCMB_DATOS_NIVEL_AGR, " +
				" CENBDT_UNIDAD " +
				" WHERE  " +
				" COD_EMPRESA = ? AND " +//aqui va cod empresa//
				" CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND  " +   
				" NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA ,"+" ? "+") = "+" ? "+ " " +
				" AND COD_UNIDAD_CON = COD_UNIDAD";

    agrLevelStatement = conndbcencom.prepareStatement(strAux2, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		agrLevelStatement.setMaxRows(0);

		String strQueryMore	= new String("SELECT * FROM CENBDT_UNIDAD");
		unitStatement = conndbcencom.prepareStatement(strQueryMore, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		unitStatement.setMaxRows(0);


		// All three placeholders take the same element id, and each one resolves that element's
		// company through CENBDE_ELEMENTOS and CENBDE_EMPRESA. NOMBRE is "description-external
		// code" when the SUPPLIER_LIST_INVEST_DESCRIPTION parameter is 'S', and the plain
		// description otherwise. A supplier is kept when the company element is among those
		// reached upward from the delegation's BDI element through COD_FUNCIONAL_PADRE. Rows are
		// sorted by upper-cased description, so the order ignores case.
		String strAux4lib="SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',    " +
				" 		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    " +
				" 		 TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    " +
				" 		TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +   
				" FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    " +
				" 			 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,    " +
				" 			 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   " +
				" 			 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    " +
				" 			 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    " +
				" 			 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    " +
				" 			 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " + 
				" 			 AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM" + 
				" 			 AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' " +  
				" 			 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +  //Aqui va el codigo de la empresa//
				" 			 	 	 								 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   " +
				" 			 	 								 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " + //A quí va idElements//
				" 			 	 							 	AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    " +
  				" 	FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    " +
 				" 		 AND CD.COD_DELEGACION = CEB.COD_DELEGACION    " +
				" 		 AND CEB.COD_MODULO = 'CMB'   " +
				" 		 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS  " +  
				" 				FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    " +
				" 				WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " + //Aqui va idElements//
				" 				AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)  " + 
				" 			IN (SELECT ID_SECUENCIAL_ELEMENTOS    " +
				" 						FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " +   
				" 									 COD_FUNCIONAL_PADRE    " +
				" 																 FROM CENBDE_ELEMENTOS ELEM_DOWN  "+ 
				" 																 ) ELEMENTOS_VIRTU    " +
  				" 																	 START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    " +
				" 																	 CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
				" 																	 ) " +
				" 		 ) TEMP_TABLE, " +

				" CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' " +  
				" AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   " + 
				" 												FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    " +
				" 												WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +  //Aqui va idElements// 
				" 														AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " + 
				" ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
		supplierStatement = conndbcencom.prepareStatement(strAux4lib, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		supplierStatement.setMaxRows(0);

		// Its four placeholders all take the same language, and the NVL rule lets rows with no
		// language through for both the subtype and the fuel view.
		String strAux5="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
				" CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
				" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION DESC_SUBTIPO, " +
				" CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +  
				" FROM CENBDT_V_COMBUSTIBLES," +
				"CENBDT_V_SUBTIPO_COMBUSTIBLE " +
				" WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = " +
				"CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND  " +
				" NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, "+" ? "+") =" +
				" ? AND  " +
				" NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, "+" ? "+") = " +
				" ?";
    subtypeFuelStatement = conndbcencom.prepareStatement(strAux5, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		subtypeFuelStatement.setMaxRows(0);
	}

	/**
	 * Reuses a connection that is already held and borrows one under "dbcencom" only when none is
	 * held; any pool error is stored in strError and gives false instead of an exception.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(bSetConnection == false)
		{
			try
			{
				if (conndbcencom == null)
				{
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_FISCAL_INFORMATION");
				}
			}
			catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * With an injected connection this does nothing and returns true.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(bSetConnection == false)
		{
			try
			{
				if (conndbcencom != null)
				{
					refPool.freeConnection("dbcencom", "CENCMB_INIT_FISCAL_INFORMATION", conndbcencom);
				}
			}
			catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeing failed, so a later call cannot free the same connection
			// again.
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Expects block sizes 0, 2, 0, 1 and 1, in that order. A size mismatch fails with code 1 after
	 * the earlier queries have already run, and it leaves their result sets open and vResultSet
	 * unchanged.
	 */
	private boolean executeQuerys()
	throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(5);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			if(vQueryArgument.size() != 0)
			{
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_PARAM_FISCAL_INFORMATION_QUERY");
			vResultSetQuery.add(1, fiscalStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);


			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			if(vQueryArgument1.size() != 2)
			{
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Numbers arrive as Strings and go through Double before truncation, so "12" and
			// "12.0" both bind 12 and "7.9" binds 7; a non-numeric string lands in the generic
			// catch with code -2.
			agrLevelStatement.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
			// The one language value fills both sides of the NVL comparison.
			agrLevelStatement.setString(2, (String) vQueryArgument1.get(1));
			agrLevelStatement.setString(3, (String) vQueryArgument1.get(1));

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_DATOS_NIVEL_AGR_BY_COMP_QUERY");
			vResultSetQuery1.add(1, agrLevelStatement.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument2 = (Vector) vArguments.get(2);
			if(vQueryArgument2.size() != 0)
			{
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_CENBDT_UNIDAD");
			vResultSetQuery2.add(1, unitStatement.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			Vector vQueryArgument3 = (Vector) vArguments.get(3);
			if(vQueryArgument3.size() != 1)
			{
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// The same element id fills all three placeholders of the supplier query.
			supplierStatement.setLong(1, (new Double((String) vQueryArgument3.get(0))).longValue());
			supplierStatement.setLong(2, (new Double((String) vQueryArgument3.get(0))).longValue());
			supplierStatement.setLong(3, (new Double((String) vQueryArgument3.get(0))).longValue());
			

			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery3.add(1, supplierStatement.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);


			Vector vQueryArgument4 = (Vector) vArguments.get(4);
			if(vQueryArgument4.size() != 1)
			{
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The single language value fills all four placeholders.
			subtypeFuelStatement.setString(1, (String) vQueryArgument4.get(0));
			subtypeFuelStatement.setString(2, (String) vQueryArgument4.get(0));
			subtypeFuelStatement.setString(3, (String) vQueryArgument4.get(0));
			subtypeFuelStatement.setString(4, (String) vQueryArgument4.get(0));

			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_GET_SUBTYPE_AND_FUEL_LIST");
			vResultSetQuery4.add(1, subtypeFuelStatement.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);

			// Assigned only after all five queries succeed, so callers never see a partial set
			// from a failed run.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
			// Driver errors from binding or running a query are reported with code -1.
			throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other failure, such as a cast or number format error in an argument, is reported
			// with code -2.
			throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
