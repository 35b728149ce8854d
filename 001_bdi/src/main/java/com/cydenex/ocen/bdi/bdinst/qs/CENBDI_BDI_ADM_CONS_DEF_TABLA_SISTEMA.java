/*
 * Fetches a table's definition with three parameterized SELECTs on one connection: the descriptor
 * row from CENBDT_TABLA_DESCRIPTOR, the distinct fields linked through CENBDT_TABLA_MTO, and each
 * module's operation type and fields for the same table. Every execute first closes earlier
 * statements. prepare then checks for three argument blocks, gets a pooled connection unless
 * setConnection supplied one, substitutes the upper-cased language and prepares ps0 to ps2.
 * executeQuerys binds one value per query and stores each ResultSet under its own name.
 * closeStatements closes all three statements and hands a pooled connection back.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Implementation of the interface IExecutorMethod for the method CENBDI_BDI_ADM_CONS_DEF_TABLA_SISTEMA.
 */
public class CENBDI_BDI_ADM_CONS_DEF_TABLA_SISTEMA implements IExecutorMethod {

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	/**
	 * Three entries in query order, each a pair of query name and ResultSet, read by getResultSet
	 * at indexes 0, 1 and 2.
	 */
	private Vector vResultSet=null;
	/**
	 * Once true, the connection belongs to the caller and is never fetched from or returned to the
	 * pool here.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	private PreparedStatement ps0=null;
	private PreparedStatement ps1=null;
	private PreparedStatement ps2=null;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		// The language is placed inside a quoted SQL literal, so quotes are escaped
		strLanguageUser=strLanguage.toUpperCase().replace("'", "''");
		vArguments=vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored; otherwise a pooled connection still held is freed before
		// the caller's takes its place.
		if(conn!=null){
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// One zero per query, in the same order as the statements.
		Vector vMaxNumberOfRecords=new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The names must match those set in executeQuerys; any other name raises code 13, and
		// calling before a successful execute hits a null vResultSet.
		if(strQueryName.equals("CENBDI_BDI_ADM_INFO_TABLA_SISTEMA"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENBDI_BDI_ADM_CONS_CAMPOS_TABLA_SISTEMA"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if(strQueryName.equals("CENBDI_BDI_ADM_PERMISOS_CAMPOS_TABLA"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			// Statements from an earlier run are closed, and a pooled connection released, before
			// new ones are prepared into the same fields.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			closeStatements();

			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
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
		// Each statement is closed in its own try so one failure does not stop the others;
		// messages accumulate in strError and each reference is nulled regardless.
		try{
			if(ps0!=null)
				ps0.close();
		}
		catch(SQLException sqlex){
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		ps0=null;
		try{
			if(ps1!=null)
				ps1.close();
		}
		catch(SQLException sqlex){
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		ps1=null;
		try{
			if(ps2!=null)
				ps2.close();
		}
		catch(SQLException sqlex){
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		ps2=null;
		// closeConnections resets strError, so the statement messages are saved here and joined
		// with its own before deciding whether to throw.
		String strStatementsError=strError;
		boolean bConnectionsOk=closeConnections();
		strError=strStatementsError + strError;
		// For example, if only ps1 fails to close, strError holds that one line and the
		// SQLException is thrown after all three statements are nulled and the connection
		// released.
		if(bError||!bConnectionsOk)
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		String sQuerysAux=null;
		int nNumQ=0;	//Number of queries

		// Each query takes one ? for the table id. The second computes NUM_ENTEROS as LONGITUD
		// minus NUM_DECIMALES, so length 10 with 2 decimals gives 8, and uses DISTINCT because the
		// join repeats a field once per matching CENBDT_TABLA_MTO row; the third keeps those
		// repeats, one per module row.
		String [] aQuerys = new String [] {
			"SELECT    D.IDTAB ,    D.NOMBRE_TABLA ,    CENBDT_TRASLATE_TEXT (D.DESCRIPCION,'LAN_i18N') AS DESCRIPCION ,    D.NOMBRE_OBJETO AS VISTA ,    D.MODULO_PROPIETARIO ,    D.GESTION ,    D.METODO_DESC ,    D.OPTIMIST_LOCK,    D.MULTILANGUAGE   FROM CENBDT_TABLA_DESCRIPTOR D   WHERE D.IDTAB = ?",
			"SELECT DISTINCT   \t C.ID_TABLA_CAMPO ,   \t C.NOMBRE_CAMPO ,   \t C.TIPO_DATO AS TIPO ,   \t C.LONGITUD ,   \t C.LONGITUD - C.NUM_DECIMALES AS NUM_ENTEROS ,   \t C.NUM_DECIMALES ,   \t CENBDT_TRASLATE_TEXT (C.DESCRIPCION_CAMPO,'LAN_i18N') AS DESCRIPCION_CAMPO ,   \t C.ID_TABLA_CAMPO ,   \t C.ORDEN ,   \t C.DECODIFICA ,   \t C.DECODIFICA_VISTA,   \t C.OPTIMIST_LOCK AS CAMPO_OPTIMIST_LOCK   FROM CENBDT_TABLA_MTO M , CENBDT_TABLA_CAMPOS C   WHERE M.IDTAB = ?   \t AND M.ID_TABLA_CAMPO = C.ID_TABLA_CAMPO",
			"SELECT     M.MODULO,     M.TIPO_OPERACION_MTO AS PERMISOS,     M.F_INFORME,     M.OPTIMIST_LOCK AS MTO_OPTIMIST_LOCK,     C.ID_TABLA_CAMPO,    C.NOMBRE_CAMPO,    CENBDT_TRASLATE_TEXT (C.DESCRIPCION_CAMPO,'LAN_i18N') AS DESCRIPCION_CAMPO     FROM CENBDT_TABLA_MTO M, CENBDT_TABLA_CAMPOS C     WHERE     M.IDTAB = ?    AND M.ID_TABLA_CAMPO = C.ID_TABLA_CAMPO"
		};
		nNumQ=aQuerys.length;

		// Three argument blocks are required, one per query, and this is checked before any
		// connection is opened.
		if(vArguments.size()!=nNumQ) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections()) throw new SQLException(strError);

		int nI=0;

		sQuerysAux=aQuerys[nI];
		// Every LAN_i18N inside a CENBDT_TRASLATE_TEXT call becomes the language, so with ES the
		// literal reads 'ES'.
		sQuerysAux=replaceLanguage(sQuerysAux,"LAN_i18N",strLanguageUser);
		ps0=conndbcenbdi.prepareStatement(sQuerysAux,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		// All three statements share the one connection and browse mode; if a later prepare fails,
		// those already built stay in their fields until closeStatements.
		nI=1;
		sQuerysAux=aQuerys[nI];
		sQuerysAux=replaceLanguage(sQuerysAux,"LAN_i18N",strLanguageUser);
		ps1=conndbcenbdi.prepareStatement(sQuerysAux,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		nI=2;
		sQuerysAux=aQuerys[nI];
		sQuerysAux=replaceLanguage(sQuerysAux,"LAN_i18N",strLanguageUser);
		ps2=conndbcenbdi.prepareStatement(sQuerysAux,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
	{
		// Without this guard indexOf would keep matching an empty pattern at startIdx and the loop
		// would never advance.
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result= new StringBuffer();
		int startIdx= 0;
		int idxOld = 0;

		// Matches are replaced left to right without overlap; replacing aa in aaa gives one
		// replacement plus the trailing a.
		while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 )
	    	{
	      		result.append(aInput.substring(startIdx,idxOld));
	      		result.append(aNewPattern);
			startIdx= idxOld + aOldPattern.length();
		}

		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		// The pool is used only when no caller connection exists and none is held yet.
		if(!bSetConnection){
			try{
				if(conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_BDI_ADM_CONS_DEF_TABLA_SISTEMA");
			}
			catch(Exception excp){
				strError=strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		// A caller-supplied connection is neither freed nor cleared; a pooled one is forgotten
		// even if freeing it failed.
		if(!bSetConnection){
			try{
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_ADM_CONS_DEF_TABLA_SISTEMA",conndbcenbdi);
			}
			catch(Exception excp){
				strError=strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
			conndbcenbdi=null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			int nI=0;
			Vector vResultSetAux=new Vector(3);
			Vector vQueryArgument=(Vector)vArguments.get(nI);
			// Each block must hold exactly one String, the table id; a wrong size stops with code
			// 1, but queries before it have already run.
			if(vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps0.setString(1,(String)vQueryArgument.get(0));
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_ADM_INFO_TABLA_SISTEMA");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(nI,vResultSetQuery);

			// The index used here is also the slot getResultSet reads, so query order and names
			// must stay in step with it.
			nI=1;
			vQueryArgument=(Vector)vArguments.get(nI);
			if(vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps1.setString(1,(String)vQueryArgument.get(0));
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_ADM_CONS_CAMPOS_TABLA_SISTEMA");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(nI,vResultSetQuery);

			nI=2;
			vQueryArgument=(Vector)vArguments.get(nI);
			if(vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps2.setString(1,(String)vQueryArgument.get(0));
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_ADM_PERMISOS_CAMPOS_TABLA");
			vResultSetQuery.add(1, ps2.executeQuery());
			vResultSetAux.add(nI,vResultSetQuery);

			// Published only after all three queries succeed; any failure leaves the previous
			// results.
			vResultSet=vResultSetAux;

			return true;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			// Other runtime failures, such as a non-String argument failing its cast, are wrapped
			// as code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
