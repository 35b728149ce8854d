/*
 * Runs one fixed, read-only SQL query that lists the elements of an offer, filtered by an offer id
 * and a contractor status code. It merges three sources with UNION: work-unit lines, hourly
 * administration lines and lump-sum lines, each giving hours, people, units and amounts. A caller
 * supplies a one-entry argument vector through init or execute. prepare then gets a connection,
 * either one given through setConnection or one borrowed from Pool, and compiles the statement;
 * executeQuerys binds nine parameters and stores the ResultSet. Results are read through
 * getResults or getResultSet, and closeStatements releases the statement and any pooled
 * connection.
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

/**
 * Single-query executor: every execute overload goes through prepare and then executeQuerys, and
 * getResultSet or getResults read what executeQuerys stored.
 */
public class CENMAN_RP_offer_following_elements_query implements IExecutorMethod{
	//atributos
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Outer vector of argument blocks; prepare requires exactly one entry, and executeQuerys
	 * requires that entry to be a vector of nine String values.
	 */
	private Vector vArguments=null;
	/**
	 * Null until the first successful query; afterwards a one-entry vector whose element is a
	 * two-entry vector holding the query name and its ResultSet.
	 */
	private Vector vResultSet=null;
	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections leave the connection alone, so the caller manages its lifetime.
	 */
	private boolean bSetConnection=false;
	
	//sentencias preparadas
	private PreparedStatement ps0=null;
	
	/**
	 * Used only when no connection was supplied; connections are borrowed and returned under the
	 * pool name dbcenman.
	 */
	private Pool refPool=Pool.getInstance();
	
	//conexiones a la base de datos
	private Connection conndbcenman=null;
	
	//metodos
	
	public CENMAN_RP_offer_following_elements_query(){
		
	}
	/**
	 * Only the method name and the argument vector are stored; the user, profile and locale values
	 * are not kept. Must come before the no-argument execute, because prepare reads vArguments.
	 */
	public void init (String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String strCountry){
		
		strMethodName=strMethod;
		vArguments=vArgumentValues;
		
	}
	public void setConnection(Connection conn){
		
		// A null connection is ignored, and any pooled connection stays in use.
		if(conn!=null){
			// Runs while bSetConnection is still false, so a connection borrowed from the pool
			// earlier is returned to it before the field is overwritten.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
		
	}
	/**
	 * Reports a limit of 0 for the single query, matching setMaxRows(0) in prepare, which under
	 * JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords(){
		
		Vector vMaxNumberOfRecords=new Vector(1);
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;
		
	}
	/**
	 * Valid only after a successful execute, since vResultSet is null before then. Index 0 is the
	 * only query block, and index 1 inside it holds the ResultSet; any other name, even one
	 * differing only in case, throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		
		if(strQueryName.equals("CENMAN_RP_OFFER_FOLLOWING_ELEMENTS_QUERY")==true)
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
		
	}
	public boolean execute() throws GcqsQuerySystemException{
		
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		
	}
	/**
	 * Reuses the arguments given to init. nBrowseMode becomes the JDBC result set type; the
	 * no-argument overload passes ResultSet.TYPE_FORWARD_ONLY. SQL errors are wrapped with code
	 * -1, while query-system errors such as a wrong argument count keep their own codes.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		
		try{
			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
		
	}
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
		
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
		
	}
	/**
	 * Closes the previous statement and returns any pooled connection before taking the new
	 * arguments, so each call works on a freshly prepared statement. A failure while closing
	 * surfaces as code -1 before anything new is prepared.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
		
		try{
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;

			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
		
	}
	/**
	 * Returns the field itself; the ResultSet inside stays open until closeStatements closes its
	 * statement.
	 */
	public Vector getResults(){
		
		return vResultSet;
		
	}
	/**
	 * Closes the statement first and then the connection, and throws an SQLException if either
	 * step failed.
	 */
	public void closeStatements() throws SQLException{
		
		strError=new String();
		boolean bError=false;
		
		try{
			if(ps0!=null)ps0.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Cleared even when close failed, so a later call never reuses the old statement.
		ps0=null;
		
		if((bError)||!closeConnections())
			throw new SQLException(strError);
		
	}
	/**
	 * Builds one statement from three SELECTs joined by UNION, which also drops duplicate rows
	 * across them. Each SELECT takes three placeholders in the order document type code, offer id,
	 * contractor status code, nine in all. The first prices work units by contractor unit amounts,
	 * the second prices summed hours by contractor hourly rates, and the third reads lump-sum
	 * values directly. Columns a branch does not supply come back as 0, and NVL turns missing sums
	 * into 0.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		
		//comprobando que el numero de arguments y queries coincida
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		
		//obteniendo las conexiones a la base de datos necesarias
		if(!openConnections())
			throw new SQLException(strError);
		
		//--------------------------------------------------------------------------------------------------------------
		// QUERY 1: CENMAN_RP_OFFER_FOLLOWING_ELEMENTS_QUERY
		//--------------------------------------------------------------------------------------------------------------
		//preparando la primera sentencia
		//--------------------------------------------------------------------------------------------------------------
		ps0=conndbcenman.prepareStatement(
				"SELECT *   "+
				"FROM ("+
				" ( SELECT DISTINCT  "+
				" \t CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM ,  "+
				" \t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,  "+
				" \t DECODE ( CENMAN_RP_OFER_ELEMENTOS.ID_OT , NULL , 'ACC_MT' , 'OT' ) AS TIPO ,  "+
				" \t CENMAN_EM_ORDEN_TRABAJO.NUM_OT AS CODIGO ,  "+
				" \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESCRIPCION ,  "+
				" \t ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO  "+
				" \t\t FROM  "+
				" \t\t CENMAN_EM_OT_DOC_INT ,  "+
				" \t\t CENMAN_EM_DOCUMENTO_INT ,  "+
				" \t\t CENBDT_V_EM_TIPO_DOC_INT  "+
				" \t\t WHERE  "+
				" \t\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )  "+
				" \t\t AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )  "+
				" \t\t AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + )  "+
				" \t\t AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ? ) AS GAMA ,  "+
				" \t\t NVL ( CENMAN_RP_OFER_UNIDADES_OBRA.NUM_HORAS , 0 ) AS NUM_HORAS ,  "+
				" \t\t NVL ( CENMAN_RP_OFER_UNIDADES_OBRA.NUM_PERSONAS , 0 ) AS NUM_PERSONAS ,  "+
				" \t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO )  "+
				" \t\t FROM CENMAN_EM_OT_PR_UNIDADES_OBRA  "+
				" \t\t WHERE CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) AS NUM_UNIDADES ,  "+
				" \t\t 0 AS IMPORTE_RRHH ,  "+
				" \t\t 0 AS IMPORTE_MATERIALES ,  "+
				" \t\t NVL ( ( ( SELECT SUM ( CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO * CENMAN_RP_OFER_UUOO_CONTR.IMP_UNIDAD )  "+
				" \t\t \t FROM CENMAN_EM_OT_PR_UNIDADES_OBRA ,  "+
				" \t\t\t \t\tCENMAN_RP_OFER_UUOO_CONTR ,  "+
				" \t\t\t\t\tCENMAN_RP_OFER_UUOO  "+
				" \t\t\t WHERE CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  "+
				" \t\t\t AND CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENMAN_RP_OFER_UUOO.COD_UNIDAD_OBRA  "+
				" \t\t\t AND CENMAN_RP_OFER_UUOO.ID_OFER_UUOO = CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_UUOO  "+
				" \t\t\t AND CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_CONTRAT = CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_CONTRAT  "+
				" \t\t\t AND CENMAN_RP_OFER_UUOO.ID_OFERTA = CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA ) \t\t\t  "+
				" \t\t\t ) , 0 ) AS IMPORTE_UUOO , \t \t  "+
				" \t\t\t 0 AS IMPORTE_OTROS  "+
				" FROM  "+
				" \t CENMAN_RP_OFER_ELEMENTOS ,  "+
				" \t CENMAN_RP_OFER_UNIDADES_OBRA ,  "+
				" \t CENMAN_RP_OFER_CONTRATISTAS ,  "+
				" \t CENMAN_EM_ORDEN_TRABAJO  "+
				" WHERE  "+
				" \t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = ? ) AND  "+
				" \t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM = CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_ELEM ) AND  "+
				" \t ( CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_CONTRAT = CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT ) AND  "+
				" \t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? ) AND  "+
				" \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_RP_OFER_ELEMENTOS.ID_OT ) AND  "+
				" \t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA ) )  "+
				" UNION   "+
				" ( SELECT DISTINCT  "+
				" \t CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM ,  "+
				" \t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,  "+
				" \t DECODE ( CENMAN_RP_OFER_ELEMENTOS.ID_OT , NULL , 'ACC_MT' , 'OT' ) AS TIPO ,  "+
				" \t CENMAN_EM_ORDEN_TRABAJO.NUM_OT AS CODIGO ,  "+
				" \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESCRIPCION ,  "+
				" \t ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO  "+
				" \t\t FROM  "+
				" \t\t CENMAN_EM_OT_DOC_INT ,  "+
				" \t\t CENMAN_EM_DOCUMENTO_INT ,  "+
				" \t\t CENBDT_V_EM_TIPO_DOC_INT  "+
				" \t\t WHERE  "+
				" \t\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )  "+
				" \t\t AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )  "+
				" \t\t AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + )  "+
				" \t\t AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ? ) AS GAMA ,  "+
				" \t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS )  "+
				" \t\t FROM CENMAN_EM_OT_PR_RRHH_ADMIN  "+
				" \t\t WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) AS NUM_HORAS ,  "+
				" \t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_PERSONAS )  "+
				" \t\t FROM CENMAN_EM_OT_PR_RRHH_ADMIN  "+
				" \t\t WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) AS NUM_PERSONAS , \t\t  "+
				" \t\t 0 AS NUM_UNIDADES ,  "+
				" \t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS * CENMAN_RP_OFER_CUADRO_CONTR.IMP_HORA )  "+
				" \t\t \t FROM CENMAN_EM_OT_PR_RRHH_ADMIN ,  "+
				" \t\t\t \t\tCENMAN_RP_OFER_CUADRO_CONTR ,  "+
				" \t\t\t\t\tCENMAN_RP_OFER_CUADRO  "+
				" \t\t\t WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  "+
				" \t\t\t AND CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA = CENMAN_RP_OFER_CUADRO.COD_CATEGORIA  "+
				" \t\t\t AND CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA = CENMAN_RP_OFER_CUADRO.TIPO_HORA  "+
				" \t\t\t AND CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO = CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO  "+
				" \t\t\t AND CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_CONTRAT = CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CONTRAT  "+
				" \t\t\t AND CENMAN_RP_OFER_CUADRO.ID_OFERTA = CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA )   "+
				" \t\t\t , 0 ) AS IMPORTE_RRHH ,  "+
				" \t\t CENMAN_RP_OFER_RRHH_ADMIN.IMP_MATERIAL AS IMPORTE_MATERIALES ,  "+
				" \t\t 0 AS IMPORTE_UUOO ,  "+
				" \t\t CENMAN_RP_OFER_RRHH_ADMIN.IMP_OTROS AS IMPORTE_OTROS\t \t  "+
				" FROM  "+
				" \t CENMAN_RP_OFER_ELEMENTOS , \t  "+
				" \t CENMAN_RP_OFER_CONTRATISTAS ,  "+
				" \t CENMAN_EM_ORDEN_TRABAJO ,  "+
				" \t CENMAN_RP_OFER_RRHH_ADMIN\t  "+
				" WHERE  "+
				" \t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = ? ) AND  "+
				" \t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM = CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_ELEM ) AND  "+
				" \t ( CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_CONTRAT = CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT ) AND  "+
				" \t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? ) AND  "+
				" \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_RP_OFER_ELEMENTOS.ID_OT ) AND  "+
				" \t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA ) )  "+
				" UNION   "+
				" ( SELECT  "+
				" \t CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM ,  "+
				" \t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,  "+
				" \t DECODE ( CENMAN_RP_OFER_ELEMENTOS.ID_OT , NULL , 'ACC_MT' , 'OT' ) AS TIPO ,  "+
				" \t CENMAN_EM_ORDEN_TRABAJO.NUM_OT AS CODIGO ,  "+
				" \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESCRIPCION ,  "+
				" \t ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO  "+
				" \t\t FROM  "+
				" \t\t CENMAN_EM_OT_DOC_INT ,  "+
				" \t\t CENMAN_EM_DOCUMENTO_INT ,  "+
				" \t\t CENBDT_V_EM_TIPO_DOC_INT  "+
				" \t\t WHERE  "+
				" \t\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )  "+
				" \t\t AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )  "+
				" \t\t AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + )  "+
				" \t\t AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ? ) AS GAMA ,  "+
				" \t\t NVL ( CENMAN_RP_OFER_TANTO_ALZADO.NUM_HORAS , 0 ) AS NUM_HORAS ,  "+
				" \t\t NVL ( CENMAN_RP_OFER_TANTO_ALZADO.NUM_PERSONAS , 0 ) AS NUM_PERSONAS ,  "+
				" \t\t NVL ( CENMAN_RP_OFER_TANTO_ALZADO.NUM_UNIDADES , 0 ) AS NUM_UNIDADES ,  "+
				" \t\t NVL ( CENMAN_RP_OFER_TANTO_ALZADO.IMP_MANO_OBRA , 0 ) AS IMPORTE_RRHH ,  "+
				" \t\t 0 AS IMPORTE_MATERIALES ,  "+
				" \t\t 0 AS IMPORTE_UUOO , \t \t  "+
				" \t\t 0 AS IMPORTE_OTROS  "+
				" FROM  "+
				" \t CENMAN_RP_OFER_ELEMENTOS , \t  "+
				" \t CENMAN_RP_OFER_CONTRATISTAS ,  "+
				" \t CENMAN_EM_ORDEN_TRABAJO ,  "+
				" \t CENMAN_RP_OFER_TANTO_ALZADO  "+
				" WHERE  "+
				" \t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = ? ) AND  "+
				" \t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM = CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_ELEM ) AND  "+
				" \t ( CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_CONTRAT = CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT ) AND  "+
				" \t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? ) AND  "+
				" \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_RP_OFER_ELEMENTOS.ID_OT ) AND  "+
				" \t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA ) ) ) AUX"
				,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means the driver returns every matching row.
		ps0.setMaxRows(0);
		
	}
	/**
	 * Borrows a connection only when none was supplied and none is held yet, so repeated calls
	 * reuse the same one. Returns false with the message in strError instead of throwing; prepare
	 * turns that into an SQLException.
	 */
	private boolean openConnections(){
		
		boolean bOk=true;
		strError=new String();
		
		//si no se ha indicado las connections entonces se crean
		if(!bSetConnection){
		
			//obteniendo la conexion dbcenman conection
			try{
				if(conndbcenman==null){
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_RP_offer_following_elements_query");
				}
			}
			catch (Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				
				bOk=false;
			}
		
		}
		
		return bOk;
		
	}
	/**
	 * Counterpart of openConnections: returns the pooled connection and clears the field, so the
	 * next open borrows again; a supplied connection is not closed here. Failures are reported
	 * through the return value and strError.
	 */
	private boolean closeConnections(){
		
		boolean bOk=true;
		strError=new String();
		
		//si no se indicaron la connection entonces se tiene que liberar
		if(!bSetConnection){
		
			//liberando la conexion conndbcenman
			try{
				if(conndbcenman!=null){
					refPool.freeConnection("dbcenman","CENMAN_RP_offer_following_elements_query",conndbcenman);
				}
			}
			catch (Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				
				bOk=false;
			}
			// Cleared even when freeing failed, so that connection is not released a second time.
			conndbcenman=null;
		}
		
		return bOk;
		
	}
	/**
	 * Binds the nine arguments and runs the query. vResultSet is replaced only after executeQuery
	 * succeeds, so when it fails the previous results remain.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		
		try{
			//creando el Vector de retorno
			Vector vResultSetAux=new Vector(1);
			
			//--------------------------------------------------------------------------------------------------------------
			// QUERY 1: CENMAN_RP_OFFER_FOLLOWING_ELEMENTS_QUERY
			//--------------------------------------------------------------------------------------------------------------
			//obteniendo el Vector de los arguments
			Vector vQueryArgument=(Vector)(vArguments.get(0));
			
			//comprobando que tenga el numero de argumentos correcto
			if(vQueryArgument.size()!=9)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			//valorando los arguments
			ps0.setString(1,(String)vQueryArgument.get(0));
			// Positions 1, 4 and 7 take the document type code, positions 2, 5 and 8 the offer id,
			// and positions 3, 6 and 9 the contractor status code, one triple per UNION branch.
			ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setString(3,(String)vQueryArgument.get(2));
			ps0.setString(4,(String)vQueryArgument.get(3));
			// Offer ids arrive as text and are parsed through Double, so "15" and "15.0" both bind
			// 15, while "15.9" binds 15 after truncation. Text that is not a number, or null, ends
			// in the generic handler with code -2.
			ps0.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
			ps0.setString(6,(String)vQueryArgument.get(5));
			ps0.setString(7,(String)vQueryArgument.get(6));
			ps0.setLong(8,new Double((String)vQueryArgument.get(7)).longValue());
			ps0.setString(9,(String)vQueryArgument.get(8));
			
			//creando el Vector que representara cada uno de los scrolls
			Vector vResultSetQuery=new Vector(2);
			
			//almacenando el nombre del scroll
			vResultSetQuery.add(0,"CENMAN_RP_OFFER_FOLLOWING_ELEMENTS_QUERY");
			
			//almacenando el ResultSet
			vResultSetQuery.add(1,ps0.executeQuery());
			
			//actualizando la coleccion de scrolls
			vResultSetAux.add(0,vResultSetQuery);
			
			//valorando el Vector de retorno
			vResultSet=vResultSetAux;
			
			// Always true on success; failures are thrown, never returned as false.
			return true;
		}
		catch (SQLException sqlex){
			throw new GcqsQuerySystemException (-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
            // Caught before the generic handler, so the argument-count error keeps code 1 instead
            // of becoming -2.
            throw ex;
        }
        catch (Exception ex) {
			// Covers any other failure, such as an argument that is not a String or an offer id
			// that cannot be parsed, reported with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
        }
		
	}
	
}
