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

/**
 * Runs the single query CENMAN_EM_WO_QUERY_BY_STOPS_NODEP_QUERY on a "dbcenman" connection. It
 * expects exactly one argument block of 11 values.
 */
public class CENMAN_EM_WO_QUERY_BY_STOPS_NODEP_METHOD implements IExecutorMethod {

		// private to the implementation
		private String strError=null;					// Error message if error during any operation
		private String strMethodName=null;
		
		// input
		private Vector vArguments=null;					// Vector of blocks of input arguments
		
		// output
		private Vector vResultSet=null;					// Vector of blocks of result sets
		
		// DB connection control
		private boolean bSetConnection=false;
		
		// Logic for each query
		private PreparedStatement ps0=null;   	 private Pool refPool=Pool.getInstance(); private Connection conndbcenman=null;

		// Internal methods
		
		/**
		* Initialize the parameters
		*/

		public void init(String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
			strMethodName=strMethod;
			vArguments=vArgumentValues;
		}

		/**
		* Set the connection to the Executor Method. If the input connection is not null, the internal one
		* is closed and the new one is used.
		*/
		public void setConnection(Connection conn){
			// A null connection is ignored, so the current connection and its ownership stay
			// unchanged.
			if(conn!=null){
				// A pool connection is freed before it is replaced. Once bSetConnection is true,
				// this class never opens or frees a connection itself.
				closeConnections();
				conndbcenman=conn; bSetConnection=true;
			}	
		}


		/**
		* Get the maximum number of rows to retrieve in each query
		*/
		public Vector getMaxNumberOfRecords() {
			// Just the maximum number of rows to retrieve, that, as this developer quote implementation, are not restricted
			Vector vMaxNumberOfRecords=new Vector(1); vMaxNumberOfRecords.add(0,new Integer(0));
			// 0 means the row count is not limited. prepare() passes the same value to setMaxRows.
			return vMaxNumberOfRecords;
		}


		// Externally accessed methods
		
		/**
		* Get resultset by name
		*/
		public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
			// Only this one name resolves. The result is slot 1 of block 0, so a successful
			// execute must come first; before that vResultSet is null.
			if(strQueryName.equals("CENMAN_EM_WO_QUERY_BY_STOPS_NODEP_QUERY"))
				return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
			else
				throw new NameNotFoundException(13L,strQueryName);
		}


		/**
		* Call the execute() with no arguments: the methods -by query- are stored in the internal data,
		* and executed.
		*
		* The default browse mode is: TYPE_FORWARD_ONLY
		*/
		public boolean execute() throws GcqsQuerySystemException {
			return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

		/**
		* Call the execute() with no arguments: the methods -by query- are stored in the internal data,
		* and executed.
		*/
		public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
			try{
				prepare(nBrowseMode);
				return executeQuerys();
			}catch(GcqsQuerySystemException ex){
			  	throw ex;
			}catch(SQLException ex){
		      	throw new GcqsQuerySystemException(-1L,ex.toString());
			}
		}

		/**
		* Call the execute() with two arguments: both the methods -by argument- and also
		* by query- are setted, and executed.
		*
		* The default browse mode is: TYPE_FORWARD_ONLY
		*/
		public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
			return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
		}


		/**
		* Call the execute() with two arguments: both the methods -by argument- and also
		* by query- are setted, and executed.
		*/
		public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
			try{
				closeStatements();
				strMethodName=strMethod;
				vArguments=vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
			}catch(GcqsQuerySystemException ex){
			  	throw ex;
			}catch(SQLException ex){
		      	throw new GcqsQuerySystemException(-1L,ex.toString());
			}
		}

		/**
		* Get the Vector of ResultSets. The resultset is stored as follows:
		*
		* vResultSet--
		*			 |
		*			 |--vResultBlock--|
		*			 |		 		  |--Query name: String
		*            |				  |--ResultSet: ResultSet
		*			 |
		*			 |--vResultBlock--|
		*			 |				  |--Query name: String
		*            |				  |--ResultSet: ResultSet
		*/
		public Vector getResults() {
			return vResultSet;
		}

		/**
		* Close the statements, and so all the resultsets from the methods.
		*/
		public void closeStatements() throws SQLException {
			strError=new String();
			boolean bError=false;
			try{
				// The result set kept in vResultSet becomes unusable once this statement is
				// closed.
				if(ps0!=null )ps0.close();
			}catch(SQLException sqlex){
				strError+=new String("Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n");
				bError=true;
			}
			// The reference is cleared even if close failed, so a later call does not try to close
			// it again.
			ps0=null;
			
			// Any failure, whether closing the statement or releasing the connection, ends in one
			// SQLException.
			if(bError||!closeConnections())throw new SQLException(strError);
		}

		// Internal private methods
		
		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
			// Validate arguments
			if(vArguments.size()!=1)throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
			
			// Open the connections
			if(!openConnections())throw new SQLException(strError);
			
			// Get from variables
			Vector vQueryArgument=(Vector)vArguments.get(0); 
			// Layout: index 0 is a String; index 1 is a non-empty String[] of state codes; indexes
			// 2 to 10 are nine Strings.
			if(vQueryArgument.size()!=11)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Records which cast is in progress, so a ClassCastException maps to code 11 (array
			// expected) or 12 (single value expected).
			boolean bArrayExpected=false;
			try{
				bArrayExpected=false; String strArg0=(String)vQueryArgument.get(0);
				// An empty array would leave "IN ( )" with no placeholders, which is not valid
				// SQL.
				bArrayExpected=true; String[] astrArg1=(String[])vQueryArgument.get(1); if(astrArg1.length==0)throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				bArrayExpected=false; String[] astrArgs=new String[9]; for(int i=0;i<9;i++)astrArgs[i]=(String)vQueryArgument.get(i+2);
				StringBuffer sbIn=new StringBuffer();
				// One placeholder per state code. For example, 3 codes give "?, ?, ?".
				for(int i=0;i<astrArg1.length;i++)sbIn.append(i==0?"?":", ?");
				ps0=conndbcenman.prepareStatement("SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT, CENMAN_EM_ORDEN_TRABAJO.NUM_OT, CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO,   "+
																"\t CENMAN_EM_OT_LISTA_PARADAS.ID_SECUENCIAL_ELEMENTOS,   "+
																"\t (select nom_funcional from cenbde_v_elementos where id_secuencial_elementos = CENMAN_EM_OT_LISTA_PARADAS.id_secuencial_elementos) nom_funcional,   "+
																"\t\t(select descripcion from cenbdt_v_em_estado_ot where codigo = cenman_em_orden_trabajo.cod_estado) as estado,   "+
																"\t\t(select des_tipo_tbjo from cenman_em_tipo_tbjo where id_tipo_tbjo = cenman_em_orden_trabajo.id_tipo_tbjo) as tipo_trabajo,   "+
																"\t\t(select descripcion from cenbdt_v_em_motivo_ot where codigo = cenman_em_orden_trabajo.COD_MOTIVO) as motivo_ot,   "+
																"\t\tcenman_em_ot_paradas.FEC_PARADA_INICIO_TS,   "+
																"\t\tcenman_em_ot_paradas.FEC_PARADA_fin_TS,   cenman_em_ot_lista_paradas.id_parada,   cenman_em_orden_trabajo.observaciones,   cenman_em_orden_trabajo.COD_MOTIVO,   cenman_em_orden_trabajo.ID_TIPO_TBJO,   (select cod_tipo_tbjo from cenman_em_tipo_tbjo where id_tipo_tbjo = cenman_em_orden_trabajo.id_tipo_tbjo) as cod_tipo_trabajo ,   DECODE(CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , null,    "+
																"(select oe.informe from cenman_em_ot_elementos oe where oe.id_ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT),   "+
																" (select oe2.informe from cenman_em_ot_elementos oe2 where oe2.id_ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT and oe2.num_orden=1) ) as INFORME_FINAL   "+
																"FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS, CENMAN_EM_OT_LISTA_PARADAS, CENMAN_EM_OT_PARADAS   "+
																"WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT   "+
																"\t AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   "+
																"\t AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN ("+sbIn.toString()+" ) OR ? = 0)   "+
																"\t AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   "+
																"\t AND CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA = CENMAN_EM_OT_PARADAS.ID_PARADA   "+
																"\t AND (TO_DATE(TO_CHAR(CENMAN_EM_OT_PARADAS.FEC_PARADA_INICIO_TS, 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) >= TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?') OR ? = 0)   "+
																"\t AND (TO_DATE(TO_CHAR(CENMAN_EM_OT_PARADAS.FEC_PARADA_INICIO_TS, 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) <= TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?') OR ? = 0)   "+
																"\t AND (TO_DATE(TO_CHAR(CENMAN_EM_OT_PARADAS.FEC_PARADA_FIN_TS, 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) >= TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?') OR ? = 0)   "+
																"\t AND (TO_DATE(TO_CHAR(CENMAN_EM_OT_PARADAS.FEC_PARADA_FIN_TS, 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) <= TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?') OR ? = 0)");
				// Binding follows placeholder order: the element id, then each state code, then
				// the nine Strings. With 3 codes that is 1 + 3 + 9 = 13 parameters.
				int nIndex=1;
				ps0.setString(nIndex++,strArg0);
				for(int i=0;i<astrArg1.length;i++)ps0.setString(nIndex++,astrArg1[i]);
				// The nine Strings fill, in order, the "? = 0" switch after the IN list, then a
				// (date, switch) pair for each of the four date bounds. A switch of 0 makes its
				// condition true, so that filter drops out.
				for(int i=0;i<astrArgs.length;i++)ps0.setString(nIndex++,astrArgs[i]);
				ps0.setMaxRows(0);
			}catch(ClassCastException ex){
				// Casts happen before any statement is prepared, so a type error leaves ps0
				// unchanged.
				throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
			}
		}

		/**
		* Open the connections from the pool
		*/
		private boolean openConnections(){
			boolean bOk=true;
			strError=new String();
			if(!bSetConnection){
				try{
					// The pool connection is taken lazily and only when none is held. An existing
					// connection is reused across executions.
					if(conndbcenman==null)conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_WO_QUERY_BY_STOPS_NODEP_METHOD");
				} catch(Exception excp){ strError+="Msg=" + excp.getMessage()+"\r\n"; bOk=false; }
			}
			
			return bOk;
		}

		/**
		* Close the connections from the pool
		*/
		private boolean closeConnections(){
			boolean bOk=true;
			strError=new String();
			// Only a pool-owned connection is released and cleared. A connection supplied through
			// setConnection is kept and left open.
			if(!bSetConnection){
				try{ if(conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_WO_QUERY_BY_STOPS_NODEP_METHOD",conndbcenman); } catch(Exception excp){ strError+="Msg=" + excp.getMessage()+"\r\n"; bOk=false; }
					conndbcenman=null;	
			}
			
			return bOk;
		}

		/**
		* Do all the jobs of execution of the queries, and can be only being called after the
		* prepare() method.
		*/
		private boolean executeQuerys() throws GcqsQuerySystemException {
			try{
				Vector vResultSetAux=new Vector(1);
				Vector vResultSetQuery=new Vector(2);
	
					// vResultBlock
					vResultSetQuery.add(0,"CENMAN_EM_WO_QUERY_BY_STOPS_NODEP_QUERY");
					// The result set is stored without being closed. It stays readable until
					// closeStatements() closes ps0.
					vResultSetQuery.add(1,ps0.executeQuery());
					vResultSetAux.add(0,vResultSetQuery);
				
				// Set the result set of this method
				vResultSet=vResultSetAux;
					
				return true;
			} catch ( SQLException sqlex ) {
			  // Codes: -1 means a database error; -2 means any other failure.
			  throw new GcqsQuerySystemException(-1L,sqlex.toString());
			} catch (Exception ex){
		      throw new GcqsQuerySystemException(-2L,ex.toString());
			}
		}
		
} // End of class
