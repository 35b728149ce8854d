/*
 * Runs two fixed Oracle queries for one executor call and hands back their open result sets by
 * query name. The first returns the latest CENCMB_MERM_TRAN_RECH_VIRT row for each supply unit and
 * period in a date range, joined with unit, fuel and contract data. The second returns
 * aggregation-level fuel settings for the elements above a company in the element tree. Callers
 * set arguments through init or execute, may lend a connection with setConnection, call execute,
 * read results with getResultSet or getResults, and then call closeStatements. prepare binds both
 * argument blocks into statements, and executeQuerys runs them.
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

public class CENCMB_BUS_EXIS_CONTRACT_UDSUMIN_NOTREAL implements IExecutorMethod
{
	/**
	 * Message buffer shared by openConnections, closeConnections and closeStatements; each one
	 * resets it, so it holds only the messages of the latest such call.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null; 
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller lends a connection, and no shown code sets it back; while it is
	 * true the pool is never asked for a connection and never given one back.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psContratos	=	null;
	private PreparedStatement psNivelAgr	=	null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Both statements are prepared on this connection, which is either the lent one or one taken
	 * from the pool under the name dbcencom.
	 */
	private Connection conndbcencom = null;

	public CENCMB_BUS_EXIS_CONTRACT_UDSUMIN_NOTREAL()
	{
		super();
	}
	
	public void init( String strMethod,
					  Vector vArgumentValues,
					  long lUserId,
					  String strUserName,
					  long lProfileId,
					  String strLanguage,
					  String strCountry )
	{
		strMethodName = strMethod;
		// Upper-cased here and later passed to replaceLanguage as the replacement text; a null
		// strLanguage throws NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) 
	{
		if(conn != null)
		{
			// Any pooled connection is released first so it is not lost when the field is
			// overwritten; a null conn is ignored and changes nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;	
		}
	}

	// the maximum number of registers for a query is 0
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));		

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName )
		   throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_EXIS_CONTRACT_UDSUMIN_NOTREAL_QUERY"))
		{
			// Each entry of vResultSet is a two-element Vector holding the query name and its
			// ResultSet, in the order executeQuerys builds them, so this works only after a
			// successful execute.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}		
		else if(strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR"))
		{
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}		
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(1003);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{			
			// Reuses the arguments given to init and does not close statements from an earlier
			// run; an SQLException raised while preparing becomes code -1.
			this.prepare(nBrowseMode);				
			return executeQuerys();	
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}		
	}
		
	public boolean execute( String strMethod, Vector vArgumentsParam )
		   throws GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, 1003);		
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
		   throws GcqsQuerySystemException
	{
		try
		{			
			// Closing the statements also closes the ResultSets they returned, so results from the
			// previous run become unusable. When no connection was lent, the pooled one is
			// released here and prepare takes it again. A failed close throws SQLException, which
			// is wrapped as code -1 and stops this run.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
		
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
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
				
		try
		{
			if(psContratos != null)
			{		
				psContratos.close();			
			}		
		}
		catch (SQLException sqlex)
		{
			// Each statement is closed in its own try so that one failure still lets the other
			// close; the message is collected and the field is nulled either way.
			strError += "Msg=" + sqlex.getMessage()+ ", Error code=" +sqlex.getErrorCode()+ ", State="+sqlex.getSQLState()+"\r\n";	
			bError = true;
		}	
		psContratos = null;
		try
		{
			if(psNivelAgr != null)
			{		
				psNivelAgr.close();			
			}		
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage()+ ", Error code=" +sqlex.getErrorCode()+ ", State="+sqlex.getSQLState()+"\r\n";	
			bError = true;
		}	
		psNivelAgr = null;
		// closeConnections resets strError, so the thrown message holds the statement messages
		// only when bError short-circuits that call; otherwise it holds the pool release message.
		if(bError || !closeConnections())
		{
			throw new SQLException(strError);
		}		
	}

	private void prepare(int nBrowseMode) 
			throws SQLException
					,GcqsQuerySystemException
	{
		// vArguments holds one block per query: index 0 for the contract query and index 1 for the
		// aggregation query.
		if(vArguments.size() != 2)
		{
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");
		}
		if(!this.openConnections())
		{
			throw new SQLException(strError);
		}	
		
// SQL query 1...
		String sQueryContratos = 		
				"SELECT   " +
				"\tCENCMB_MERM_TRAN_RECH_VIRT.CANT_RECHAZ ,   " +
				"\tCENCMB_MERM_TRAN_RECH_VIRT.CANT_VIRTUAL ,   " +
				"\tCENCMB_MERM_TRAN_RECH_VIRT.COD_UNIDAD ,   " +
				"\tCENCMB_MERM_TRAN_RECH_VIRT.COD_TERM_EN ,   " +
				"\tDECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ,   " +
				"\t'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'MM/YYYY' ) ,   " +
				"\t'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'DD/MM/YYYY' ) ) FECHA ,   " +
				"\tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN ,   " +
				"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   " +
				"\tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   " +
				"\tCENCMB_CONTRATOS.COD_CONTRATO ,   " +
				"\tCENCMB_CONTRATOS.N_SUMIN   " +
				"FROM   " +
				"\tCENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN , CENCMB_CONTRATOS_COMB , CENCMB_CONTRATOS   " +
				"WHERE   " +
				"\t( CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO ) IN   " +
				"\t( SELECT CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , MAX ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO )   " +
				"\tFROM CENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN   " +
				"\tWHERE CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN IN (? )   " +
				"\tAND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   " +
				"\tAND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? )   " +
				"\tAND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
				"\tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
				"\tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
				"\tGROUP BY CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN ,   " +
				"\tDECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ,   " +
				"\t'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) ,   " +
				"\t'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM-DD' ) ) )   " +
				"\tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
				"\tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN   " +
				"\tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
				"\tAND CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   " +
				"\tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS";


			sQueryContratos = replaceLanguage(sQueryContratos, "LAN_i18N", strLanguageUser);
			// The six placeholders, in text order, are the period code used by both DECODEs (0 and
			// 5), the supply unit list (1), the date bounds as YYYY-MM-DD strings (2 and 3) and
			// the warehouse list (4). The subquery keeps the latest FEC_REGISTRO in range for each
			// unit and period: the year for ANU, the month for MEN, the day for DIA. The outer
			// query returns the rows that match those unit and date pairs. For example, with MEN
			// and two rows for one unit in the same month, only the later row is returned.
			Vector vArgumentsContratos = (Vector)vArguments.get(0);
			
			if(vArgumentsContratos.size() != 6)
			{
				throw new GcqsQuerySystemException(1L,
												   "Invalid number of arguments");
			}		
			
			// Set just before each cast so the ClassCastException handler can report whether an
			// array (code 11) or a single String (code 12) was expected at the failing position.
			boolean bArrayExpectedContratos = false;			
			try
			{
				PatternTemplateSQL ptSQLContratos = new PatternTemplateSQL(sQueryContratos);			
				bArrayExpectedContratos = false;
				// A period code other than ANU, MEN or DIA makes both DECODEs return NULL, so the
				// grouping keeps only the latest date per unit over the whole range.
				ptSQLContratos.setArgument(0, (String)vArgumentsContratos.get(0), 0);
				bArrayExpectedContratos = true;
			// An empty list is rejected with code 19. A value that is not a String[] throws
			// ClassCastException here and is reported as code 11, because the flag is already
			// true.
			if(((String[]) vArgumentsContratos.get(1)).length == 0)
			{
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}			
				ptSQLContratos.setArgumentArray(1, (String[])vArgumentsContratos.get(1), 1);
				bArrayExpectedContratos = false;
				ptSQLContratos.setArgument(2, (String)vArgumentsContratos.get(2), 0);
				bArrayExpectedContratos = false;
				ptSQLContratos.setArgument(3, (String)vArgumentsContratos.get(3), 0);
				bArrayExpectedContratos = true;
			if(((String[]) vArgumentsContratos.get(4)).length == 0)
			{
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}			
				ptSQLContratos.setArgumentArray(4, (String[])vArgumentsContratos.get(4), 1);
				bArrayExpectedContratos = false;
				ptSQLContratos.setArgument(5, (String)vArgumentsContratos.get(5), 0);									
				try
				{
					// The statement is prepared from getCompleteForm and later run with no
					// parameters set on it. A NotEnoughArgumentsException from getCompleteForm
					// becomes an SQLException, which execute reports as code -1.
					psContratos = conndbcencom.prepareStatement(ptSQLContratos.getCompleteForm());
					// Zero means no row limit in JDBC, in line with the zeros that
					// getMaxNumberOfRecords reports.
					psContratos.setMaxRows(0);
				}
				catch (NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}
			} 
			catch(ClassCastException ex)
			{
				throw new GcqsQuerySystemException(   ((bArrayExpectedContratos)?
															   11L:
															   12L),
															    ((bArrayExpectedContratos)? "An array value" : "A primitive value") + " was expected" );
			}	
			
// SQL query 2...
		String sQueryNivelAgr = 		
				"SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON," + 
				"   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,   " +
				"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,   " +
				"CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG,   " +
				"CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG,   " +
				"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC,   " +
				"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   " +
				"CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   " +
				"CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   " +
				"FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE ,   ( " +
				"  SELECT    ID_SECUENCIAL_ELEMENTOS   " +
				"FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
				"\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \t" +
				"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? )   \t" +
				"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
				") ELEMENTOS   WHERE   " +
				"CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
				"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   " +
				"AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) )  " +
				"  OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";


			sQueryNivelAgr = replaceLanguage(sQueryNivelAgr, "LAN_i18N", strLanguageUser);
			// The four placeholders, in text order, are the company code whose element starts the
			// tree walk (0), the fuel types accepted at aggregation level 1 (1), a switch (2) and
			// the fuel subtypes (3). CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks
			// from the company's element up through its parents, and only CENCMB_DATOS_NIVEL_AGR
			// rows on those elements are kept. At level 2 a switch of 1 accepts every subtype; any
			// other value limits rows to the subtype list.
			Vector vArgumentsNivelAgr = (Vector)vArguments.get(1);
			
			if(vArgumentsNivelAgr.size() != 4)
			{
				throw new GcqsQuerySystemException(1L,
												   "Invalid number of arguments");
			}		
			
			boolean bArrayExpectedNivelAgr = false;			
			try
			{
				PatternTemplateSQL ptSQLNivelAgr = new PatternTemplateSQL(sQueryNivelAgr);			
				bArrayExpectedNivelAgr = false;
				ptSQLNivelAgr.setArgument(0, (String)vArgumentsNivelAgr.get(0), 1);
				bArrayExpectedNivelAgr = true;
			if(((String[]) vArgumentsNivelAgr.get(1)).length == 0)
			{
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}			
				ptSQLNivelAgr.setArgumentArray(1, (String[])vArgumentsNivelAgr.get(1), 1);
				bArrayExpectedNivelAgr = false;
				ptSQLNivelAgr.setArgument(2, (String)vArgumentsNivelAgr.get(2), 1);
				bArrayExpectedNivelAgr = true;
			// The subtype list must not be empty, even when a switch value of 1 makes it
			// irrelevant to the result.
			if(((String[]) vArgumentsNivelAgr.get(3)).length == 0)
			{
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}			
				ptSQLNivelAgr.setArgumentArray(3, (String[])vArgumentsNivelAgr.get(3), 1);									
				try
				{
					psNivelAgr = conndbcencom.prepareStatement(ptSQLNivelAgr.getCompleteForm());
					psNivelAgr.setMaxRows(0);
				}
				catch (NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}
			} 
			catch(ClassCastException ex)
			{
				throw new GcqsQuerySystemException(   ((bArrayExpectedNivelAgr)?
															   11L:
															   12L),
															    ((bArrayExpectedNivelAgr)? "An array value" : "A primitive value") + " was expected" );
			}	

	}
	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
	{
		// An empty pattern would match at every index without advancing and the loop would never
		// end, so the input is returned unchanged.
		if ( aOldPattern.equals("")) {
		  return aInput;
		}
		StringBuffer result = new StringBuffer();
		
		// startIdx and idxOld delimit various chunks of aInput; these 
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
		{			
			// grab a part of aInput up to the beginning of aOldPattern 
			result.append( aInput.substring(startIdx, idxOld) );
			// For example, replacing ab with X in aabab finds matches at 1 and 3, appends a, X, an
			// empty chunk and X, and finishes with an empty tail, giving aXX.
			result.append( aNewPattern );
			
			// move past the aOldPattern to begin the next chunk
			startIdx = idxOld + aOldPattern.length();
		}
		// finish with the final chunk
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A lent connection is used as it is. A pooled one is requested only when none is held, so
		// repeated prepare calls reuse it. Failures go into strError and are reported as false
		// instead of being thrown.
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null)
				{
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_CONTRACT_UDSUMIN_NOTREAL");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}	
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
				{
					refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_CONTRACT_UDSUMIN_NOTREAL", conndbcencom);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;	
			}	
			// Cleared even when freeing fails, so a later openConnections asks the pool again; a
			// lent connection is neither freed nor cleared.
			conndbcencom = null;	
		}	
		
		return bOk;
	}	

	private boolean executeQuerys() 
			throws GcqsQuerySystemException
	{
		try
		{
			// Both queries run before vResultSet is replaced, so a failure in either leaves the
			// previous results in place. getResultSet relies on this index and name order.
			Vector vResultSetAux = new Vector(2);
			Vector vResultSetQuery;

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_EXIS_CONTRACT_UDSUMIN_NOTREAL_QUERY");
			vResultSetQuery.add(1, psContratos.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);			

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_EXIS_DATOS_NIVEL_AGR");
			vResultSetQuery.add(1, psNivelAgr.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);			

			vResultSet = vResultSetAux;
					
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString() );
		}
		catch(Exception ex)
		{
			// Any non-SQL failure maps to code -2, which keeps -1 for database errors.
			throw new GcqsQuerySystemException(-2L, ex.toString() );	
		}
	}
}
