/*
 * Runs one read-only query that lists the suppliers available for a given element id, on behalf of
 * a query-system caller. init stores the method name and argument blocks, or execute receives them
 * directly. execute checks that exactly one block is present, takes a pooled connection unless one
 * was supplied, prepares the statement, binds the id and runs it. The open result set stays in
 * vResultSet until getResultSet or getResults reads it. closeStatements releases the statement and
 * a pooled connection, and must run before reuse.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

public class CENCMB_BDI_DEL_PETITION_ASSIGN  implements IExecutorMethod
	{
		private String strError = null;
		private String strMethodName = null;
		private Vector vArguments = null;
		private Vector vResultSet = null;
		/**
		 * Set once setConnection receives a connection. From then on the pool is never asked for
		 * or given back a connection, and the caller owns it.
		 */
		private boolean bSetConnection = false;
		private PreparedStatement    psSupplierList = null;
		private Pool refPool = Pool.getInstance();
		private Connection conndbcencom = null;
		
		public CENCMB_BDI_DEL_PETITION_ASSIGN()
		{ 
		}
		
		/**
		 * Keeps only the method name and argument blocks; user, profile and locale are ignored.
		 */
		public void init(String strMethod,Vector vArgumentValues,
									long lUserId,String strUserName,long  lProfileId,
										String strLanguage,String strCountry)
		{
			this.strMethodName 	= strMethod;
			this.vArguments 	= vArgumentValues;
			
		}
		
		/**
		 * Null is ignored. Otherwise a previously pooled connection is freed before the supplied
		 * one replaces it.
		 */
		public void setConnection(Connection conn)
		{
			if (conn != null) 
			{
				this.closeConnections();			
				this.conndbcencom = conn;				
				this.bSetConnection = true;
			}	
		}
			
		/**
		 * Holds a single 0, matching the single query.
		 */
		public Vector getMaxNumberOfRecords()
		{
			Vector vMaxNumberOfRecords = new Vector(1);
				vMaxNumberOfRecords.add(0,new Integer(0));
		  return vMaxNumberOfRecords;
		  
		}
			
		/**
		 * Needs a prior successful execute to have filled vResultSet. Any other name throws
		 * NameNotFoundException with code 13.
		 */
		public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
		{
			if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
				return (java.sql.ResultSet)((Vector)this.vResultSet.get(0)).get(1); 
			else
				throw new isf.domain.gcqs.NameNotFoundException (13L, strQueryName);
		}
		
		public boolean execute() throws isf.util.GcqsQuerySystemException 
			{
				return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);	  
			}
			
		public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException 
			{
				try 
				{
					this.prepare(nBrowseMode);
					return executeQuerys();
				} catch (isf.util.GcqsQuerySystemException ex) {
					throw ex;
				} catch (java.sql.SQLException ex) {
					throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
				} 
		}
		
		public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
											 throws isf.util.GcqsQuerySystemException
			{
				return this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
			}
					
		/**
		 * Releases the old statement and any pooled connection, then stores the new name and
		 * arguments before preparing again. SQL failures become code -1.
		 */
		public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException 
			{
				try 
				{
					this.closeStatements();
					this.strMethodName = strMethod;					
					this.vArguments = vArgumentsParam;
					this.prepare(nBrowseMode);
					return this.executeQuerys();
				} catch (isf.util.GcqsQuerySystemException ex) {
					throw ex;
				} catch (java.sql.SQLException ex) {
					throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
				} 
			}
						
			public Vector getResults() 
			{
				return vResultSet;
			}
			
			/**
			 * The statement field is nulled even if close fails. The connection is then released,
			 * and an SQLException is thrown if either step failed.
			 */
			public void closeStatements() throws java.sql.SQLException
			{
				this.strError        = new String();
		        boolean    bError    = false;
		        try { 
		          if(psSupplierList!= null)
		            psSupplierList.close();
		        }
		        catch(java.sql.SQLException sqlex) { 
		          this.strError += ("Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState() + "\r\n");
		          bError = true;
		        }
		        psSupplierList = null;
				if (bError || !closeConnections())
				{
					throw new java.sql.SQLException(this.strError);
				}			
			}
			
			/**
			 * Exactly one argument block is expected; anything else throws code 6 before a
			 * connection is opened.
			 */
			private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException 
			{
			if (  vArguments.size() != 1)
				  throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
				
			if (!openConnections())
				throw new java.sql.SQLException(strError);
					
				// NOMBRE is the description, followed by '-' and the external code when the
				// company's SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S'. Rows are sorted by
				// description ignoring case, and no rows come back when that parameter is missing
				// for the company.
				psSupplierList = conndbcencom.prepareStatement(
"SELECT TEMP_TABLE.CODIGO,  " +
"   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S', " +
" 		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,  " +
" 		 TEMP_TABLE.DESCRIPCION) AS NOMBRE,  " +
"   TEMP_TABLE.DESCRIPCION AS DESCRIPCION,  " +
" 		TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +
"   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " +
"   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,  " +
" 			 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, " +
"			 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, " +
"			 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,  " +
" 			 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)  " +
" 			 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB  " +
" 			 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
"  		AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " +
"  		AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' " +
"			 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA "+
"															FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
"															WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
"															AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
" 			) AS COD_CONTRATA_INFORMES " +
"   	 FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB " +
"  WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
"   	 AND CD.COD_DELEGACION = CEB.COD_DELEGACION " +
"   	 AND CEB.COD_MODULO = 'CMB' " +
"   	 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS " +
"			 		FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP  " +
" 			WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
" 			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
"		 IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM  " +
" 					 (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,  " +
"  COD_FUNCIONAL_PADRE " +
" 				 FROM CENBDE_ELEMENTOS ELEM_DOWN " +
"						) ELEMENTOS_VIRTU " +
"  					 START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI " +
" 				 CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
"				 )  " +
" 		) TEMP_TABLE, " +
"  CENCMB_PARAM_FUNC_COMB  " +
"  WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'  " +
"  AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
"  				 							 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
"  											 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
"  											 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
" 	ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)"
,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
// A limit of 0 lets JDBC return every row.
psSupplierList.setMaxRows(0);
 
			}
				
			/**
			 * Reuses a held connection and asks the pool only when none was supplied or held.
			 * Failures turn into strError text and false.
			 */
			private boolean openConnections()
			{
				boolean bOk = true;
				strError = new String();
				 
				if (!bSetConnection)
				{
					try {
						if (conndbcencom == null)
							conndbcencom = refPool.getConnection("dbcencom","CENCMB_BDI_DEL_PETITION_ASSIGN");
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
			 * Returns true without action for a supplied connection. Otherwise it frees the pooled
			 * one and always clears the field.
			 */
			private boolean closeConnections()
			{
				boolean bOk = true;
				strError = new String();
				if (!bSetConnection)
				{
					try 
					{
					if (conndbcencom != null)
						refPool.freeConnection("dbcencom","CENCMB_BDI_DEL_PETITION_ASSIGN",conndbcencom);						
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
			
			/**
			 * Wraps the result in a [query name, ResultSet] pair at index 0, where getResultSet
			 * reads it. vResultSet changes only when the query succeeds.
			 */
			private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
		  {
		    
			try 
			{
				Vector vResultSetAux = new Vector(1);
				Vector vQueryArgument = (Vector)vArguments.get(0);
				// The block needs exactly one String value, else code 1. It is parsed as a Double
				// and truncated, so "7.8" binds 7.
				if (vQueryArgument.size() != 1)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");
					// the same element id fills all three placeholders
					psSupplierList.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
					psSupplierList.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
					psSupplierList.setLong(3,(new Double((String)vQueryArgument.get(0))).longValue());
				Vector vResultSetQuery = new Vector(2);
			    vResultSetQuery.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
                vResultSetQuery.add(1,psSupplierList.executeQuery());
                vResultSetAux.add(0,vResultSetQuery);
								
			vResultSet = vResultSetAux;
					 
			}			
			catch (java.sql.SQLException	sqlex)
			{
				throw new GcqsQuerySystemException(-1L, sqlex.toString());
			}
			catch (GcqsQuerySystemException	ex)
			{
				throw ex;
			}
			catch (Exception ex)
			{
				// Non-numeric text or a non-String argument lands here as code -2.
				throw new GcqsQuerySystemException(-2L, ex.toString());
			}
			
			return true;
		}
}
