/*
 * Runs two read-only queries against the dbcenman database and returns their result sets by name.
 * Each execute call prepares both statements on a connection, which is either one supplied through
 * setConnection or one taken from the pool. It then binds each query's argument block, runs the
 * query and stores a name and ResultSet pair per query in vResultSet, which getResults and
 * getResultSet read. The first query lists work types in ORDEN order, with the description
 * translated into the user's language. The second walks the element hierarchy down from a LIKE
 * pattern and keeps only the elements whose type code appears under a given parameter key.
 * closeStatements closes both statements and gives a pooled connection back to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_loadFiltersRequestQuery implements IExecutorMethod {

		/**
		 * Collects the messages from failed open and close steps; each such step resets it, and
		 * the caller throws it as the text of a SQLException.
		 */
		private String strError=null;
		private String strMethodName=null;
		private Vector vArguments=null;
		private Vector vResultSet=null;
		/**
		 * Becomes true once a caller supplies a connection; after that openConnections and
		 * closeConnections never touch the pool, so the caller manages that connection.
		 */
		private boolean bSetConnection=false;
		private String strLanguageUser=null;
		private PreparedStatement ps0=null;
		private PreparedStatement ps1=null;
		private Pool refPool=Pool.getInstance();
		private Connection conndbcenman = null;

		public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
		{
			strMethodName=strMethod;
			// Uppercased so that the translation placeholder becomes, for example, "ES" when the
			// language is "es".
			strLanguageUser=strLanguage.toUpperCase();
			vArguments=vArgumentValues;
		}

		public void setConnection (Connection conn)
		{
			if (conn!=null)
			{
				// Any connection still held from the pool is returned first, while bSetConnection
				// is still false.
				closeConnections();
				conndbcenman=conn;
				bSetConnection=true;
			}
		}



		/**
		 * Holds one zero for each of the two queries.
		 */
		public Vector getMaxNumberOfRecords()
		{
			Vector vMaxNumberOfRecords=new Vector(2);
			vMaxNumberOfRecords.add(0,new Integer(0));
			vMaxNumberOfRecords.add(1,new Integer(0));
			return vMaxNumberOfRecords;
		}

		/**
		 * Each vResultSet entry is a two-element Vector of [name, ResultSet], so the names map to
		 * indexes 0 and 1. Before a successful execute, vResultSet is null and this lookup throws
		 * NullPointerException.
		 */
		public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
		{
			if(strQueryName.equals("CENMAN_EM_TYPE_WORK") )
				return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			if(strQueryName.equals("CENMAN_EM_BDI_CENTRALQUERY") )
				return (ResultSet)((Vector)vResultSet.get(1)).get(1);
			throw new NameNotFoundException(13L,strQueryName);
		}

		public boolean execute() throws GcqsQuerySystemException
		{
			return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

		/**
		 * Unlike the overload that takes a method and arguments, this one does not call
		 * closeStatements first; it runs with the arguments from init or from the last execute.
		 */
		public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
		{
			try
			{
				prepare(nBrowseMode);
				return executeQuerys();
			}
			catch (GcqsQuerySystemException ex)
			{
				throw ex;
			}
			catch (SQLException ex)
			{
				throw new GcqsQuerySystemException(-1L,ex.toString());
			}
		}

		public boolean execute(String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException
		{
			return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
		}

		public boolean execute(String strMethod , Vector vArgumentsParam ,int nBrowseMode ) throws GcqsQuerySystemException
		{
			try
			{
				// Closing first also closes the previous result sets, as JDBC closes a statement's
				// result set with it, and frees any pooled connection; prepare then opens a new
				// one.
				closeStatements();
				strMethodName=strMethod;
				vArguments=vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
			}
			catch (GcqsQuerySystemException ex)
			{
				throw ex;
			}
			catch (SQLException ex)
			{
				throw new GcqsQuerySystemException(-1L,ex.toString());
			}
		}

		public Vector getResults()
		{
			return vResultSet;
		}

		public void closeStatements() throws SQLException
		{
			strError=new String();
			boolean bError=false;
			// Each close is tried on its own, so a failure on one statement still lets the other
			// close; the messages add up in strError.
			try{ if (ps0!=null)ps0.close(); }catch(SQLException sqlex){ strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
			ps0=null;
			try{ if (ps1!=null)ps1.close(); }catch(SQLException sqlex){ strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
			ps1=null;

			if (bError) throw new SQLException(strError);
			// Runs only when both statements closed; with a supplied connection, closeConnections
			// frees nothing and returns true.
			if (!closeConnections()) throw new SQLException(strError);
		}

		private void prepare(int nBrowseMode)  throws SQLException,GcqsQuerySystemException
		{
			// Needs exactly one argument block per query: block 0 for the work-type query and
			// block 1 for the element query.
			if (vArguments.size()!=2) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
			if (!openConnections()) throw new SQLException(strError);
			String sQueryToken0;
			String sQueryToken1;
			sQueryToken0 = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO "
 + ",    CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO "
 + ",    CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, 'LAN_i18N') AS DES_TIPO_TBJO"
 + ",    CENMAN_EM_TIPO_TBJO.ORDEN "
 + ",   CENMAN_EM_TIPO_TBJO.FLG_INSPECCION"
 + ",   CENMAN_EM_TIPO_TBJO.TIPO_PRESUP "
 + " FROM CENMAN_EM_TIPO_TBJO "
 + "  ORDER BY ORDEN";
			sQueryToken0 =replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser );
			// nBrowseMode sets the scroll type, and every statement is read-only; setMaxRows(0)
			// means no row limit under JDBC.
			ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
			// The first ? is the LIKE pattern for the root COD_FUNCIONAL. CONNECT BY then adds the
			// children whose COD_FUNCIONAL_PADRE equals a parent's COD_FUNCIONAL, and the second ?
			// is the COD_CLAVE key.
			sQueryToken1 = "SELECT DISTINCT "
 + "  \t\tELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,"
 + "   \t\tELEMENTOS.NOM_FUNCIONAL ,"
 + "   \t\tELEMENTOS.COD_FUNCIONAL "
 + "  FROM \t \t "
 + "  \t\tCENBDT_V_REF_COD_PARAM ,"
 + "   \t\t ( SELECT ID_SECUENCIAL_ELEMENTOS ,"
 + "   \t\t\t\tCOD_TIPO_ELEMENTO ,"
 + "   \t\t\t\tCOD_FUNCIONAL ,"
 + "   \t\t\t\tNOM_FUNCIONAL "
 + "  \t \t\t FROM CENBDE_V_ELEMENTOS "
 + "  \t\t\t START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? "
 + "  \t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ELEMENTOS "
 + "   WHERE "
 + "  \t ( CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) AND "
 + "   \t ( CENBDT_V_REF_COD_PARAM.CODIGO=ELEMENTOS.COD_TIPO_ELEMENTO )";
			sQueryToken1 =replaceLanguage(sQueryToken1,"LAN_i18N", strLanguageUser );
			ps1 = conndbcenman.prepareStatement( sQueryToken1, nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
			ps1.setMaxRows(0);
		}

	/**
	 * Replaces each non-overlapping match from left to right. For ("x LAN_i18N y", "LAN_i18N",
	 * "ES") it copies "x ", adds "ES", moves past the pattern and adds " y", giving "x ES y". An
	 * empty pattern must return early, because indexOf would match at startIdx forever without
	 * moving on.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
    	if ( aOldPattern.equals("") )
    	{
    		return aInput;
    	}
    	StringBuffer result = new StringBuffer();
    	int startIdx = 0;
    	int idxOld = 0;
    	while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
    	{
    		result.append( aInput.substring(startIdx, idxOld) );
    		result.append( aNewPattern );
    		startIdx = idxOld + aOldPattern.length();
    	}
    	result.append( aInput.substring(startIdx) );
    	return result.toString();
	}

		private boolean openConnections()
		{
			boolean bOk = true;
			strError=new String();

		if (!bSetConnection)
		{
			try
			{
				// Reuses a connection already held and asks the pool only when there is none; any
				// exception becomes a false return plus a message in strError.
				if (conndbcenman==null)conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_loadFiltersRequestQuery");
			} catch (Exception excp){ strError+="Msg="+excp.getMessage()+"\r\n"; bOk = false; }
		}
			return bOk;
		}

		private boolean closeConnections()
		{
			boolean bOk = true;
			strError=new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_loadFiltersRequestQuery",conndbcenman);
			} catch (Exception excp){ strError+="Msg="+excp.getMessage()+"\r\n"; bOk = false; }
			// Cleared even when freeing fails, so the next openConnections asks the pool again.
			conndbcenman=null;
		}
			return bOk;
		}

		private boolean executeQuerys() throws GcqsQuerySystemException
		{
			try
			{
				// vResultSet is replaced only after both queries succeed, so a failure leaves the
				// earlier results in place.
				Vector vResultSetAux=new Vector(2);
				Vector vQueryArgument;
				Vector vResultSetQuery;
// CENMAN_EM_TYPE_WORK
				vQueryArgument=(Vector)vArguments.get(0);
				// The work-type query has no placeholders, so its block must be empty.
				if (vQueryArgument.size()!=0)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
				vResultSetQuery=new Vector(2);
				vResultSetQuery.add(0,"CENMAN_EM_TYPE_WORK");
				vResultSetQuery.add(1,ps0.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
// CENMAN_EM_BDI_CENTRALQUERY
				vQueryArgument=(Vector)vArguments.get(1);
				if (vQueryArgument.size()!=2)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
				ps1.setString(1,(String)vQueryArgument.get(0));
				// The key arrives as a numeric string and is parsed through Double, so "12" and
				// "12.7" both bind 12. A non-numeric string throws NumberFormatException, which
				// the last catch turns into code -2.
				ps1.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
				vResultSetQuery=new Vector(2);
				vResultSetQuery.add(0,"CENMAN_EM_BDI_CENTRALQUERY");
				vResultSetQuery.add(1,ps1.executeQuery());
				vResultSetAux.add(1,vResultSetQuery);
				vResultSet=vResultSetAux;
				return true;
			} catch(SQLException sqlex){throw new GcqsQuerySystemException(-1L,sqlex.toString());} 
			  catch(GcqsQuerySystemException ex) { throw ex;} 
			  catch(Exception ex) {throw new GcqsQuerySystemException(-2L,ex.toString());}
		}

}
