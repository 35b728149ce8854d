/*
 * Runs two read-only queries for one request: a fixed list of measures with type code 10 or 9, and
 * a list of suppliers for one element id. The caller stores a method name and argument blocks
 * through init, or passes them to execute. execute checks the blocks, opens or reuses a
 * connection, prepares both statements and runs them. getResultSet or getResults then return the
 * open result sets. Statements, the connection and the last results live in fields shared across
 * calls, so closeStatements must run before the instance is reused or dropped.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

public class CENCMB_BDI_DEL_LOT_REGUL_DETAIL  implements IExecutorMethod
	{
		/**
		 * Holds error text from closing statements or getting and freeing the connection. It is
		 * reset at the start of each of those steps and becomes the message of the thrown
		 * SQLException.
		 */
		private String strError = null;
		private String strMethodName = null;
		private Vector vArguments = null;
		private Vector vResultSet = null;
		/**
		 * Set once a caller supplies a connection. After that, openConnections and
		 * closeConnections leave the pool alone and the caller keeps ownership of the connection.
		 */
		private boolean bSetConnection = false;
		private PreparedStatement    psQualityParameter = null;
		private PreparedStatement    psSupplierList = null;
		private Pool refPool = Pool.getInstance();
		private Connection conndbcencom = null;
		
		public CENCMB_BDI_DEL_LOT_REGUL_DETAIL()
		{ 
		}
		
		/**
		 * Only the method name and argument blocks are kept; user, profile and locale values are
		 * ignored.
		 */
		public void init(String strMethod,Vector vArgumentValues,
									long lUserId,String strUserName,long  lProfileId,
										String strLanguage,String strCountry)
		{
			this.strMethodName 	= strMethod;
			this.vArguments 	= vArgumentValues;
			
		}
		
		/**
		 * A null connection is ignored. Otherwise any pooled connection held so far is freed
		 * first, so it is not lost when the field is overwritten.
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
		 * Holds one entry per query, in the order the queries are stored (quality first, supplier
		 * second), each set to 0.
		 */
		public Vector getMaxNumberOfRecords()
		{
			Vector vMaxNumberOfRecords = new Vector(2);
				vMaxNumberOfRecords.add(0,new Integer(0));
				vMaxNumberOfRecords.add(1,new Integer(0));
		  return vMaxNumberOfRecords;
		  
		}
			
		/**
		 * Valid only after a successful execute has filled vResultSet. Indexes 0 and 1 follow the
		 * order executeQuerys stores the pairs in, and any other name throws NameNotFoundException
		 * with code 13.
		 */
		public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
		{
			if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
				return (java.sql.ResultSet)((Vector)this.vResultSet.get(0)).get(1); 
			else
			if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
				return (java.sql.ResultSet)((Vector)this.vResultSet.get(1)).get(1); 
			else
				throw new isf.domain.gcqs.NameNotFoundException (13L, strQueryName);
		}
		
		public boolean execute() throws isf.util.GcqsQuerySystemException 
			{
				return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);	  
			}
			
		/**
		 * Uses the name and arguments init stored. nBrowseMode becomes the result set type of both
		 * statements, and SQL errors are wrapped with code -1.
		 */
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
		 * Closes the previous statements and frees a pooled connection before preparing again, so
		 * a repeat call starts from a fresh statement pair.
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
			 * Each statement is closed in its own try, so a failure on the first still closes the
			 * second, and both fields are nulled even when close fails. The connection is then
			 * released, and the method throws if a step failed.
			 */
			public void closeStatements() throws java.sql.SQLException
			{
				this.strError        = new String();
		        boolean    bError    = false;
		        try { 
		          if(psQualityParameter!= null)
		            psQualityParameter.close();
		        }
		        catch(java.sql.SQLException sqlex) { 
		          this.strError += ("Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState() + "\r\n");
		          bError = true;
		        }
		        psQualityParameter = null;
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
			 * Requires exactly two argument blocks, one per query, before any connection is taken;
			 * a mismatch throws code 6.
			 */
			private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException 
			{
			if (  vArguments.size() != 2)
				  throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
				
			if (!openConnections())
				throw new java.sql.SQLException(strError);
					
				// DESYUNIDAD joins description and unit with a CR LF pair, so they show on two
				// lines. Rows are ordered by measure code.
				psQualityParameter = conndbcencom.prepareStatement(
"SELECT " +
"  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , " +
"  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , " +
"  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , " +
"  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , " +
"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , " +
"  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO, " +
" CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD " +
" FROM " +
"  CENBDM_V_MEDIDAS " +
"  WHERE " +
"  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 " +
"  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 " +
"  ORDER BY " +
"  CENBDM_V_MEDIDAS.COD_MEDIDA"
,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
// In JDBC, a max-rows value of 0 means no row limit.
psQualityParameter.setMaxRows(0);
 
// Picks distinct suppliers of delegations linked to a 'CMB' element whose ancestor chain, walked
// from CEB.COD_ELEM_BDI through COD_FUNCIONAL_PADRE, contains the id looked up for the given
// element. NOMBRE appends '-' and the external code when the company's
// SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S'. If the company has no such parameter row, the
// join returns nothing.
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
psSupplierList.setMaxRows(0);
 
			}
				
			/**
			 * Gets a pooled connection only when none was supplied and none is held, so repeated
			 * calls reuse it. Any exception becomes text in strError and a false result.
			 */
			private boolean openConnections()
			{
				boolean bOk = true;
				strError = new String();
				 
				if (!bSetConnection)
				{
					try {
						if (conndbcencom == null)
							conndbcencom = refPool.getConnection("dbcencom","CENCMB_BDI_DEL_LOT_REGUL_DETAIL");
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
			 * Does nothing and returns true when a connection was supplied. Otherwise it returns
			 * the pooled connection and clears the field even if freeing failed.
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
						refPool.freeConnection("dbcencom","CENCMB_BDI_DEL_LOT_REGUL_DETAIL",conndbcencom);						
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
			 * Builds [query name, ResultSet] pairs in the order getResultSet reads them.
			 * vResultSet is replaced only after both queries run, so a failure keeps the earlier
			 * results.
			 */
			private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
		  {
		    
			try 
			{
				Vector vResultSetAux = new Vector(2);
				Vector vQueryArgument = (Vector)vArguments.get(0);
				if (vQueryArgument.size() != 0)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				Vector vResultSetQuery = new Vector(2);
			    vResultSetQuery.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
                vResultSetQuery.add(1,psQualityParameter.executeQuery());
                vResultSetAux.add(0,vResultSetQuery);
								
			vQueryArgument = (Vector)vArguments.get(1);
				// The single value must be a String. It is parsed as a Double and truncated, so
				// "12" and "12.9" both bind 12. A wrong count throws code 1.
				if (vQueryArgument.size() != 1)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");
					// the same element id fills all three placeholders
					psSupplierList.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
					psSupplierList.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
					psSupplierList.setLong(3,(new Double((String)vQueryArgument.get(0))).longValue());
				Vector vResultSetQuery1 = new Vector(2);
			    vResultSetQuery1.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
                vResultSetQuery1.add(1,psSupplierList.executeQuery());
                vResultSetAux.add(1,vResultSetQuery1);
								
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
				// Any other failure, such as a non-numeric string or a non-String argument, is
				// reported with code -2.
				throw new GcqsQuerySystemException(-2L, ex.toString());
			}
			
			return true;
		}
}
